package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/** Total and available bytes of the internal (data) storage and of the external storage. */
public class StorageSpaceUtils {
    public static long getInternalTotal() {
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    public static long getInternalAvailable() {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    public static long getExternalTotal(Context context) {
        return new StatFs(Environment.getExternalStorageDirectory().getPath()).getTotalBytes();
    }

    public static long getExternalAvailable(Context context) {
        return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
    }

    public static long getTotalStorageSize() {
        return getInternalTotal();
    }
}
