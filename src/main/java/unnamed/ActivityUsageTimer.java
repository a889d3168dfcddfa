/*
 * Measures how long the app stays in the foreground, counted from when a chosen target activity
 * first starts, and hands each measurement to a WorkManager upload. The lifecycle callbacks keep a
 * count of started activities. On the target's first start a ScheduledTimer is created; its
 * RefreshRunnable enqueues an upload and then, through the UI thread, restarts the session clock.
 * When the started count falls to zero on a non-ignored activity, the timer is paused, a final
 * upload is enqueued and the session start is cleared, so the next start opens a new session and
 * resumes the timer. A per-day count of target resumes is kept in shared preferences alongside it.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.obraren.sceneadsdk.activityUsageTimeUpload.UploadWorker;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class ActivityUsageTimer implements Application.ActivityLifecycleCallbacks {
    public final static String TAG = StringDecoder.decode("");
    public static final String USAGE_TIME_KEY = StringDecoder.decode("");
    public static final String SESSION_COUNT_KEY = StringDecoder.decode("");
    /**
     * Three minutes, 180000 ms, between timer ticks; the int cast holds because the value is far
     * below Integer.MAX_VALUE.
     */
    private static final int PERIOD_MS = (int) TimeUnit.MINUTES.toMillis(3);
    /**
     * The first tick fires 60000 ms after the timer is scheduled.
     */
    private static final int INITIAL_DELAY_MS = (int) TimeUnit.MINUTES.toMillis(1);
    /**
     * These are matched as substrings of an activity's simple name; such activities neither open
     * nor close a session.
     */
    public static final String[] IGNORED_ACTIVITY_NAMES = {StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};

    /**
     * Number of target-activity resumes for the day held in lastDay; saveDailyState persists it.
     */
    private int dailyCount;
    /**
     * Holds a Calendar DAY_OF_YEAR value, so only the day within the year is compared, not the
     * year.
     */
    private int lastDay;
    private SharePrefenceUtils prefs;

    private ScheduledTimer timer;
    private final Runnable refreshTask;
    private final String targetActivityName;
    /**
     * Zero means no session is open; onActivityStarted relies on this to decide whether to open
     * one and resume the timer.
     */
    private long sessionStartMs;
    private long elapsedMs;
    /**
     * Set just before the background upload so the following resetSessionStart clears the start
     * instead of restarting it.
     */
    private boolean resetPending;
    /**
     * Started minus stopped activities; zero means no activity of the app is visible.
     */
    private int startedActivities;

    public ActivityUsageTimer(String targetActivityClass) {
        this.targetActivityName = targetActivityClass;
        // Kept as a field so RefreshRunnable can post the same instance to the UI thread on every
        // tick.
        this.refreshTask = () -> onTimerTick();
        sessionStartMs = 0L;
        resetPending = false;
        loadDailyState();
    }

    private boolean isTimerRunning() {
        return timer != null;
    }

    public static void triggerUpload(ActivityUsageTimer viewModel) {
        viewModel.enqueueUpload();
    }

    public static Runnable getRefreshTask(ActivityUsageTimer viewModel) {
        return viewModel.refreshTask;
    }

    /**
     * On a new day the count restarts at 1 whether or not increment is set; for example, lastDay
     * 40 and today 41 give dailyCount 1 and lastDay 41.
     */
    private void updateDailyCount(boolean increment) {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (lastDay == today) {
            if (increment) dailyCount++;
        } else {
            dailyCount = 1;
            lastDay = today;
        }
    }

    private long getElapsedSinceStart() {
        return System.currentTimeMillis() - sessionStartMs;
    }

    /**
     * Unlike updateDailyCount, a stale day resets the count to 0 here, because loading is not
     * itself a resume.
     */
    private void loadDailyState() {
        Application context = SceneAdSdk.getApplication();
        prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
        dailyCount = prefs.getInt(StringDecoder.decode(""));
        lastDay = prefs.getInt(StringDecoder.decode(""));
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (lastDay != today) {
            dailyCount = 0;
            lastDay = today;
        }
    }

    private int getElapsedSeconds() {
        return (int) TimeUnit.MILLISECONDS.toSeconds(elapsedMs);
    }

    /**
     * A match anywhere inside the name counts, not only equality; an empty ignore list returns
     * false.
     */
    private boolean isIgnoredActivity(String activityName) {
        for (String ignored : IGNORED_ACTIVITY_NAMES) {
            if (activityName.contains(ignored)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The class is compared by canonical name, so targetActivityName must be the fully qualified
     * class name.
     */
    private boolean isTargetActivity(Activity activity) {
        return activity.getClass().getCanonicalName().equals(targetActivityName);
    }

    /**
     * Runs on the UI thread after each tick's upload, so the next upload measures only the time
     * since this tick.
     */
    private void onTimerTick() {
        LogUtils.logi(TAG, StringDecoder.decode(""));
        resetSessionStart();
    }

    /**
     * elapsedMs is sent in milliseconds, truncated to int; a three-minute tick sends 180000. The
     * count is first rolled over for a day change so a stale day is not uploaded.
     */
    private void enqueueUpload() {
        Data.Builder data = new Data.Builder();
        elapsedMs = getElapsedSinceStart();
        updateDailyCount(false);
        saveDailyState();
        data.putInt(USAGE_TIME_KEY, (int) elapsedMs);
        data.putInt(SESSION_COUNT_KEY, dailyCount);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(UploadWorker.class)
                .setInputData(data.build())
                .build();
        WorkManager.getInstance(SceneAdSdk.getApplication())
                .enqueue(request);
    }

    /**
     * The pending flag is used up once. The background path leaves sessionStartMs at 0, while a
     * timer tick restarts it at now; in both cases the measured time is cleared.
     */
    private void resetSessionStart() {
        if (resetPending) {
            resetPending = false;
            sessionStartMs = 0L;
        } else {
            sessionStartMs = System.currentTimeMillis();
        }
        elapsedMs = 0L;
    }

    private void saveDailyState() {
        prefs.putInt(StringDecoder.decode(""), dailyCount);
        prefs.putInt(StringDecoder.decode(""), lastDay);
    }

    /**
     * Every resume of the target, including returns from other activities, adds one to the day's
     * count and saves it.
     */
    public void onTargetActivityResumed(Activity activity) {
        if (!isTargetActivity(activity)) return;
        updateDailyCount(true);
        saveDailyState();
    }

    /**
     * sessionCount is the started count after the decrement, and only zero counts as the app going
     * to the background. Nothing is measured before the timer exists.
     */
    public void onActivityStopped(Activity activity, int sessionCount) {
        if (!isTimerRunning()) return;
        elapsedMs = getElapsedSinceStart();
        if (sessionCount == 0) {
            String activityName = activity.getClass().getSimpleName();
            // If the last stopped activity is ignored, the session keeps running and the timer is
            // not paused.
            if (isIgnoredActivity(activityName)) {
                LogUtils.logw(TAG, StringDecoder.decode("") + activity.getClass().getSimpleName());
                return;
            }
            LogUtils.logi(TAG, StringDecoder.decode(""));
            // Order matters here. The flag must be set before resetSessionStart, and the upload
            // must read the elapsed time before the reset clears it.
            resetPending = true;
            timer.pause();
            enqueueUpload();
            resetSessionStart();
        }
        // After a backgrounding reset this logs 0 seconds.
        LogUtils.logi(TAG, StringDecoder.decode("") + getElapsedSeconds() + StringDecoder.decode(""));
    }

    public void onActivityStarted(Activity activity, int sessionCount) {
        // The timer is created once, and only when the target itself starts; activities started
        // earlier open no session.
        if (timer == null && isTargetActivity(activity)) {
            timer = new ScheduledTimer();
            timer.schedule(new RefreshRunnable(), INITIAL_DELAY_MS, PERIOD_MS);
            LogUtils.logi(TAG, StringDecoder.decode(""));
        }
        if (isTimerRunning()) {
            LogUtils.logi(TAG, StringDecoder.decode(""));
            // A session is already open, so another activity starting only refreshes the elapsed
            // time.
            if (sessionStartMs != 0L) {
                elapsedMs = getElapsedSinceStart();
                LogUtils.logi(TAG, StringDecoder.decode("") + getElapsedSeconds() + StringDecoder.decode(""));
            } else {
                String activityName = activity.getClass().getSimpleName();
                // An ignored activity cannot open a session, so the timer stays paused until a
                // non-ignored one starts.
                if (isIgnoredActivity(activityName)) {
                    LogUtils.logw(TAG, StringDecoder.decode("") + activityName);
                    return;
                }
                sessionStartMs = System.currentTimeMillis();
                if (timer != null) {
                    timer.resume();
                }
                LogUtils.logi(TAG, StringDecoder.decode(""));
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The pre-increment hands the overload a count that includes this activity.
        onActivityStarted(activity, ++startedActivities);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        onTargetActivityResumed(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The pre-decrement means the overload sees zero when the last started activity stops.
        onActivityStopped(activity, --startedActivities);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Timer task: it enqueues the upload first and then posts the session reset, so the upload
     * reads the elapsed time before it is cleared.
     */
    public class RefreshRunnable implements Runnable {
        private RefreshRunnable() {}

        @Override
        public void run() {
            triggerUpload(ActivityUsageTimer.this);
            ThreadUtils.runInUIThread(getRefreshTask(ActivityUsageTimer.this));
        }
    }
}
