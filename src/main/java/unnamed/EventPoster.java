package unnamed;

import org.greenrobot.eventbus.EventBus;

/** Posts an event on the default EventBus. */
public class EventPoster {
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
