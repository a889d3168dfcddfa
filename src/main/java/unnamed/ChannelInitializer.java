package unnamed;

import android.app.Application;

/** Sets up the Umeng wake-up channel of the main process. */
public class ChannelInitializer {
    public static WakeupChannel channel;

    public static void init(Application application) {
        channel = new WakeupChannel();
        channel.registerWakeupListener();
        channel.setEnable(true);
    }
}
