package unnamed;

import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;

/** Callbacks of the boost app scan. */
public class BoostCallbacks {
    /** Receives the apps collected so far, after each full batch. */
    public interface Listener {
        void onAppsCollected(ArrayList<BoostAppInfo> apps);
    }
}
