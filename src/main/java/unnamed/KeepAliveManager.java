package unnamed;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.android.volley.LoaderJobService;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class KeepAliveManager {
    public static final String KEEP_ALIVE_CLASS = "keepalive.KeepAliveManager";
    public static boolean scheduled = false;
    public static final long MIN_DELAY_MS = 5 * 60 * 1000;

    @SuppressLint("WrongConstant")
    public static void scheduleKeepAlive(Context context) {
        scheduled = true;

        // on Android 5.0+, use JobScheduler
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                JobInfo jobInfo = new JobInfo.Builder(1, new ComponentName(context.getPackageName(), LoaderJobService.class.getName()))
                        .setMinimumLatency(MIN_DELAY_MS)
                        .setOverrideDeadline(2 * MIN_DELAY_MS)
                        .setPersisted(true)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                        .build();
                jobScheduler.schedule(jobInfo);
            }
        } catch (Exception e) { }

        // on Android 5.0+, use JobScheduler
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                JobInfo jobInfo = new JobInfo.Builder(1, new ComponentName(context.getPackageName(), LoaderJobService.class.getName()))
                        .setMinimumLatency(MIN_DELAY_MS * 2 / 5)
                        .setOverrideDeadline(MIN_DELAY_MS * 3 / 5)
                        .setPersisted(true)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                        .build();
                jobScheduler.schedule(jobInfo);
            }
        } catch (Exception e) { }

        // on Android 5.0+, use JobScheduler
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                JobInfo jobInfo = new JobInfo.Builder(1, new ComponentName(context.getPackageName(), LoaderJobService.class.getName()))
                        .setMinimumLatency(MIN_DELAY_MS / 5)
                        .setOverrideDeadline(2 * (MIN_DELAY_MS / 5))
                        .setPersisted(true)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                        .build();
                jobScheduler.schedule(jobInfo);
            }
        } catch (Exception e) { }
    }

    public static boolean isScheduled() {
        return scheduled;
    }

    public static void stopFinalizerWatchdog() {
        try {
            final Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            final Method stop = clazz.getSuperclass().getDeclaredMethod("stop");
            stop.setAccessible(true);

            Field f = clazz.getDeclaredField("INSTANCE");
            f.setAccessible(true);
            final Object o = f.get(null);
            stop.invoke(o);

        } catch (Throwable e) {

            // reflection failed; the watchdog keeps running

        }
    }
}
