package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Device RAM figures from ActivityManager.
 */
public class MemoryInfo {
    public static final MemoryInfo INSTANCE = new MemoryInfo();

    private MemoryInfo() {
    }

    public long getTotalBytes() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.totalMem;
    }
}
