/*
 * Reports memory use of the current process and clears an input-method reference held for an
 * activity. The constructor resolves a system service and, by reflection, a method taking an int
 * array of process ids. getMemoryInfoText calls that method through getMemoryInfo and appends
 * Debug and Runtime heap figures into one string. A failure at any step leaves that state unset,
 * and the text then comes back null. fixInputMethodLeak is static and uses none of this state.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryInfoHelper {

    /**
     * 待查询的进程号 采集当前进程的内存统计
     */
    private int[] pids = null;

    /**
     * Activity管理类
     */
    private ActivityManager activityManager = null;

    /**
     * 获取进程的内存统计的反射Method
     */
    private Method memoryInfoMethod = null;

    /**
     * Any exception here is dropped, so fields may stay null; getMemoryInfo checks the method and
     * returns null in that case.
     */
    public MemoryInfoHelper(Context context) {

        try {
            activityManager = (ActivityManager) context
                    .getSystemService(StringDecoder.decode(""));
            // Holds just this process's id; getMemoryInfo reads element 0 of the reflective call's
            // result.
            pids = new int[]{android.os.Process.myPid()};
            Class<?> cls = Class.forName(StringDecoder.decode(""));
            memoryInfoMethod = cls.getDeclaredMethod(StringDecoder.decode(""),
                                                     new Class[]{int[].class});
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 获取指定进程的内存统计
     */
    private Debug.MemoryInfo getMemoryInfo() {

        Debug.MemoryInfo result = null;

        if (memoryInfoMethod != null) {
            try {
                // Runs on activityManager with pids as the one argument; any exception, including
                // an empty result array, leaves result null.
                Debug.MemoryInfo[] memInfoArr = (Debug.MemoryInfo[]) memoryInfoMethod.invoke(activityManager,
                                                                                              new Object[]{pids});
                result = memInfoArr[0];
            } catch (Exception e) {
                // ignore
            }
        }
        return result;
    }

    public static void fixInputMethodLeak(Activity currentActivity) {
        if (currentActivity == null) {
            return;
        }

        // Makes up to four passes. A pass that throws prints the trace and retries, and the first
        // pass that gets through the field write ends the loop.
        for (int index = 0; index < 4; index++) {
            try {
                InputMethodManager im = (InputMethodManager) currentActivity
                        .getSystemService(StringDecoder.decode(""));
                if (im == null) {
                    continue;
                }
                Method method = InputMethodManager.class
                        .getMethod(StringDecoder.decode(""),
                                   new Class[]{IBinder.class});
                if (method != null) {
                    method.invoke(im, currentActivity.getWindow()
                            .getDecorView()
                            .getWindowToken());
                }
                // getDeclaredField throws rather than returning null for a missing field, so the
                // break is reached only after the field has been set to null.
                Field field = InputMethodManager.class.getDeclaredField(StringDecoder.decode(""));
                if (field != null) {
                    field.setAccessible(true);
                    field.set(im, null);
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取指定进程的内存统计信息的Message 以1024为单位
     */
    public String getMemoryInfoText() {
        String result = null;
        Debug.MemoryInfo memInfo = getMemoryInfo();
        if (memInfo != null) {
            // dalvik堆信息以及native堆信息
            result = StringDecoder.decode("");
            // Debug.MemoryInfo figures are appended as reported, in kilobytes, each after a
            // decoded label.
            result += memInfo.dalvikPss;
            result += StringDecoder.decode("");
            result += memInfo.dalvikSharedDirty;
            result += StringDecoder.decode("");
            result += memInfo.dalvikPrivateDirty;
            result += StringDecoder.decode("");
            result += memInfo.nativePss;
            result += StringDecoder.decode("");
            result += memInfo.nativeSharedDirty;
            result += StringDecoder.decode("");
            result += memInfo.nativePrivateDirty;
            result += StringDecoder.decode("");
            result += memInfo.otherPss;
            result += StringDecoder.decode("");
            result += memInfo.otherSharedDirty;
            result += StringDecoder.decode("");
            result += memInfo.otherPrivateDirty;
            result += StringDecoder.decode("");

            // Both values are in bytes. The total is divided twice by 1024, giving megabytes, so
            // 16,777,216 bytes prints as 16.0.
            long totalSize = Runtime.getRuntime().totalMemory();
            long availableSize = Runtime.getRuntime().freeMemory();
            // java堆信息
            result += StringDecoder.decode("") + (float) (totalSize / 1024.0f / 1024.0f) + StringDecoder.decode("");
            result += StringDecoder.decode("") + (float) ((totalSize - availableSize) / 1024.0f / 1024.0f) + StringDecoder.decode("");// 已使用堆大小
            // The free size is divided by 1024 only once, so it is in kilobytes while the two
            // lines above are in megabytes.
            result += StringDecoder.decode("") + (float) (availableSize / 1024.0f) + StringDecoder.decode("");// 可使用堆大小
            // Native堆信息
            long nativeTotalSize = Debug.getNativeHeapSize() >> 10;
            // Shifting right by 10 here and on the neighbouring lines divides bytes by 1024,
            // giving kilobytes: 5,242,880 becomes 5120.
            long nativeAllocatedSize = Debug.getNativeHeapAllocatedSize() >> 10;
            long nativeFree = Debug.getNativeHeapFreeSize() >> 10;
            result += StringDecoder.decode("") + nativeTotalSize + StringDecoder.decode("") + nativeAllocatedSize + StringDecoder.decode("") + nativeFree
                    + StringDecoder.decode("");
        }
        // Null when the memory info could not be obtained.
        return result;
    }
}
