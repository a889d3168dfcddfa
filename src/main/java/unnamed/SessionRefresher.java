package unnamed;

import org.greenrobot.eventbus.EventBus;

/** Tells the app's pages that the logged-in user changed: posts the kept user info on EventBus. */
public class SessionRefresher {
    private static final SessionRefresher INSTANCE = new SessionRefresher();

    public static SessionRefresher getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        EventBus.getDefault().post(UserSession.getInstance().getUserInfo());
    }
}
