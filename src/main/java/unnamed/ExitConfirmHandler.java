/*
 * Implements "press back twice to exit": a first back press only shows a toast, and a second press
 * within two seconds hands control to the callback.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SpanUtils;

/**
 * 处理按两次退出程序
 */
public class ExitConfirmHandler implements BackPressHandler {
    private static final long EXIT_INTERVAL_MS = 2000L;
    private static final long FIVE_MINUTES_MS = 1000 * 60 * 5;
    private static final long TWO_MINUTES_MS = 1000 * 60 * 2;

    private long lastBackPressTime;

    private final Activity activity;

    public ExitConfirmHandler(@NonNull Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleBackPress(BackPressHandler.BackPressCallback callback) {
        // The field starts at 0, so the very first press always shows the toast. For example, a
        // press at 10,000 ms shows it, a press at 11,500 ms exits, and a later press at 12,500 ms
        // would show it again.
        if (System.currentTimeMillis() - lastBackPressTime > EXIT_INTERVAL_MS) {
            String tipText = SpanUtils.with(null)
                    .append(StringDecoder.decode(""))
                    .append(AppUtils.getAppName())
                    .create()
                    .toString();
            Toast.makeText(activity, tipText, Toast.LENGTH_SHORT).show();
            // The clock restarts only when the toast is shown, so a third quick press is still
            // measured from the toast press.
            lastBackPressTime = System.currentTimeMillis();
        } else {
            callback.onBackPressed();
        }
    }

    @Override
    public void destroy() {
        // Resetting to 0 makes the next press show the toast again.
        lastBackPressTime = 0;
    }
}
