package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Base of the cleaners and animation managers: sends their progress messages to every registered handler. */
public class BaseCleaner {
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    public void registerHandler(Handler handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void unregisterHandler(Handler handler) {
        handlers.remove(handler);
    }

    protected void notifyListeners(Message msg) {
        for (Handler handler : handlers) {
            handler.sendMessage(Message.obtain(msg));
        }
    }

    protected void sendMessage(Message msg) {
        notifyListeners(msg);
    }
}
