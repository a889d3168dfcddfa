/*
 * Schedules wall-clock alarms that return to this object as broadcasts and are dispatched to
 * per-id callbacks. Each schedule call builds a broadcast PendingIntent for the instance's action,
 * keyed by alarm id. It hands that intent to AlarmManager and records an AlarmEntry in alarms. The
 * inner receiver, registered in the constructor, looks the id up in that map, re-arms repeating
 * entries and calls the callback, so alarms is state shared by every method here.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {
    /**
     * Intent extra key carrying the alarm id; the receiver reads the id with its own decoded key
     * and gets -1 when the extra is missing.
     */
    private static final String EXTRA_ID = StringDecoder.decode("");
    private Context context;
    private String action;
    private AlarmManager alarmManager = null;
    private AlarmReceiver alarmReceiver = null;
    /**
     * Keyed by alarm id, which is also the PendingIntent request code, so each id has at most one
     * pending alarm.
     */
    private SparseArray<AlarmEntry> alarms = new SparseArray<>();
    public static final int NO_ID = -1;

    public interface AlarmCallback {
        void onAlarm(int alarmId);
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        context.registerReceiver(alarmReceiver, filter);
    }

    public AlarmScheduler(Context context, String action) {
        this.context = context;
        alarmManager = (AlarmManager) this.context.getSystemService(StringDecoder.decode(""));
        alarmReceiver = new AlarmReceiver();
        // registerReceiver builds its filter from action, so action has to be assigned before that
        // call.
        this.action = action;
        registerReceiver();
    }

    /**
     * Bookkeeping for one alarm; one-shot entries store type 0 and interval 0L, and intervalMillis
     * drives re-arming in the receiver.
     */
    public class AlarmEntry {
        public PendingIntent pendingIntent;
        public AlarmCallback callback;
        public boolean repeating;
        public int type;
        public long intervalMillis;

        public AlarmEntry(PendingIntent pendingIntent, AlarmCallback callback, boolean repeating, int type, long intervalMillis) {
            this.pendingIntent = pendingIntent;
            this.callback = callback;
            this.repeating = repeating;
            this.type = type;
            this.intervalMillis = intervalMillis;
        }
    }

    /**
     * With the clock at T and delayMillis 5000 the broadcast is due at T+5000. A null callback
     * throws before anything is scheduled. Any other failure is printed, and the map is not
     * updated.
     */
    public void scheduleAlarm(int alarmId, long delayMillis, boolean useRtcWakeup, AlarmCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ID, alarmId);

            Context ctx = context;
            int reqCode = alarmId;
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            PushAutoTrackHelper.hookIntentGetBroadcast(ctx, reqCode, intent, flags);
            // FLAG_UPDATE_CURRENT with the id as request code means scheduling an id again reuses
            // its PendingIntent, so the new alarm replaces the old one in AlarmManager and in the
            // map.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, reqCode, intent, flags);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, ctx, reqCode, intent, flags);

            long triggerAt = System.currentTimeMillis() + delayMillis;
            int alarmType = useRtcWakeup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;

            alarmManager.set(alarmType, triggerAt, pendingIntent);
            alarms.put(alarmId, new AlarmEntry(pendingIntent, callback, false, 0, 0L));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelAlarm(int alarmId) {
        AlarmEntry entry = alarms.get(alarmId);
        if (entry != null) {
            alarmManager.cancel(entry.pendingIntent);
            alarms.remove(alarmId);
        }
    }

    public void scheduleRepeatingAlarm(int alarmId, long delayMillis, long intervalMillis, boolean useRtcWakeup, AlarmCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ID, alarmId);

            Context ctx2 = context;
            int reqCode2 = alarmId;
            int flags2 = PendingIntent.FLAG_UPDATE_CURRENT;
            PushAutoTrackHelper.hookIntentGetBroadcast(ctx2, reqCode2, intent, flags2);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx2, reqCode2, intent, flags2);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, ctx2, reqCode2, intent, flags2);

            long triggerAt = System.currentTimeMillis() + delayMillis;
            int alarmType = useRtcWakeup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;

            // On M and later the alarm is exact and fires once even in idle mode. On KitKat
            // through L it fires once within a window of intervalMillis. Only below KitKat does
            // setRepeating repeat it by itself. Type 0 is AlarmManager.RTC_WAKEUP, and alarmType
            // is the value stored in the entry.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(0, triggerAt, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setWindow(0, triggerAt, intervalMillis, pendingIntent);
            } else {
                alarmManager.setRepeating(0, triggerAt, intervalMillis, pendingIntent);
            }

            alarms.put(alarmId, new AlarmEntry(pendingIntent, callback, true, alarmType, intervalMillis));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels each alarm with AlarmManager but keeps the entries in alarms, so hasAlarm still
     * returns true for those ids.
     */
    public void cancelAllAlarms() {
        for (int i = 0; i < alarms.size(); i++) {
            AlarmEntry entry = alarms.valueAt(i);
            alarmManager.cancel(entry.pendingIntent);
        }
    }

    public boolean hasAlarm(int alarmId) {
        return alarms.get(alarmId) != null;
    }

    public class AlarmReceiver extends BroadcastReceiver {
        private AlarmReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

            if (action.equals(intent.getAction())) {
                String extraKey = StringDecoder.decode("");
                int alarmId = intent.getIntExtra(extraKey, -1);
                AlarmEntry entry = alarms.get(alarmId);

                if (entry != null) {
                    // A one-shot entry is removed before its callback runs, so hasAlarm is false
                    // inside the callback. A repeating entry is re-armed first and stays.
                    if (!entry.repeating) {
                        alarms.remove(alarmId);
                    } else {
                        // Exact and windowed alarms fire once, so re-arm the next occurrence
                        try {
                            // Delivered at T with a 60000 ms interval, the next run is due at
                            // T+60000. Below KitKat neither branch runs, since setRepeating
                            // already repeats.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                long triggerAt = System.currentTimeMillis() + entry.intervalMillis;
                                alarmManager.setExactAndAllowWhileIdle(0, triggerAt, entry.pendingIntent);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                alarmManager.setWindow(0, System.currentTimeMillis() + entry.intervalMillis,
                                        entry.intervalMillis, entry.pendingIntent);
                            }
                        } catch (Throwable e) {
                        }
                    }
                    entry.callback.onAlarm(alarmId);
                }
            }
        }
    }
}
