package unnamed;

import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;

/** Asks the activity manager to start an Instrumentation class of this app. */
public class ActivityManagerTransactor {
    private final Context context;
    private final ComponentName instrumentation;
    private final String profileFile;
    private final Bundle arguments;

    public ActivityManagerTransactor(Context context, Class<? extends Instrumentation> clazz, String profileFile, Bundle arguments) {
        this.context = context;
        this.instrumentation = new ComponentName(context, clazz);
        this.profileFile = profileFile;
        this.arguments = arguments;
    }

    public boolean send() {
        return context.startInstrumentation(instrumentation, profileFile, arguments);
    }
}
