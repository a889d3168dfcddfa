package unnamed;

import android.content.Context;

/** One handler of the SDK's unified jump protocol: handle returns true when it took the action given as JSON. */
public abstract class ActionHandler {
    public abstract boolean handle(Context context, String data);
}
