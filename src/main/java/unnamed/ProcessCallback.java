package unnamed;

import com.lorvaria.cleaner.data.AppProcessInfo;

/** Told of each process collected for a boost, then once more (null, true) at the end. */
public interface ProcessCallback {
    void onProcess(AppProcessInfo processInfo, boolean finished);
}
