package unnamed;

import android.content.Context;

/** Starts the keep-alive parts of the main process: the quiet audio player and its volume watch, the screen watch that plays it on screen off, and the wake-up job. */
public class KeepAliveHelper implements PollingScreenStateMonitor.ScreenStateListener {
    public static final KeepAliveHelper instance = new KeepAliveHelper();
    private AliveAudioKeeper player;
    // the volume receiver holds its observer weakly: the helper keeps it alive
    private VolumeObserver volumeObserver;

    public void start() {
        Context context = KeepAliveContextHolder.getContext();
        player = new AliveAudioKeeper(context);
        volumeObserver = new VolumeObserver(context);
        volumeObserver.setVolumeListener(player::updateVolumeScale);
        volumeObserver.register();
        PollingScreenStateMonitor.getInstance().addListener(this, null);
        KeepAliveManager.scheduleKeepAlive(context);
    }

    public AlarmPlayer getPlayer() {
        return player;
    }

    @Override
    public void onScreenOff() {
        player.keepAlive();
    }

    @Override
    public void onScreenOn() {
    }

    @Override
    public void onUserPresent() {
    }
}
