package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date and time-span checks. */
public class TimeChecker {
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    public static String getTodayDate() {
        return format(System.currentTimeMillis());
    }

    public static boolean isSameDay(long time1, long time2) {
        return format(time1).equals(format(time2));
    }

    public static boolean isWithinInterval(long lastTime, long now) {
        return now - lastTime < DAY_MILLIS;
    }

    private static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    /** Whether more than the given minutes have passed since the time. */
    public static boolean isExpired(long time, int minutes) {
        return System.currentTimeMillis() - time > minutes * 60 * 1000L;
    }
}
