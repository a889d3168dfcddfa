package unnamed;

public final class ScreenLockerServiceNames {

    public static final String SCREEN_LOCKER_SERVICE = "scene.screenlocker.OOService";

}
