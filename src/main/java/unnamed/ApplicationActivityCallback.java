package unnamed;

import android.app.Activity;
import android.app.Application;

public interface ApplicationActivityCallback {
    void onAppActivityCreated(Application app, Activity activity);
}
