// Stand-in for the crash-report library bundled in com.obraren.tool.statistics (no registry serves it): once started it
// catches uncaught exceptions, posts the stack trace as a form to the report URI, shows the crash notification of the
// resource bundle in NOTIFICATION mode and hands the crash on to the previous handler.
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

import java.net.URL;
import java.util.Collections;

public class ReportConfig implements Thread.UncaughtExceptionHandler {
    private static final ReportConfig INSTANCE = new ReportConfig();
    private Uri reportUri;
    private ReportingInteractionMode interactionMode;
    private Bundle resourceBundle;
    private Context context;
    private Thread.UncaughtExceptionHandler previous;
    private boolean started; // a handler installed after this one may wrap it: starting again would loop the two

    public static ReportConfig getInstance() {
        return INSTANCE;
    }

    public void setReportUri(Uri reportUri) {
        this.reportUri = reportUri;
    }

    public void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    public void setResourceBundle(Bundle resourceBundle) {
        this.resourceBundle = resourceBundle;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void start() {
        if (!started) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
            started = true;
        }
    }

    public void stop() {
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(previous);
            started = false;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        try {
            HttpUtils.postForm(Collections.singletonMap("stack_trace", Log.getStackTraceString(error)), new URL(reportUri.toString()));
        } catch (Exception e) {
            Log.w("ReportConfig", "crash report not sent: " + e);
        }
        if (interactionMode == ReportingInteractionMode.NOTIFICATION) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel("crash", "crash", NotificationManager.IMPORTANCE_DEFAULT));
            manager.notify(1, new Notification.Builder(context, "crash")
                    .setSmallIcon(resourceBundle.getInt(CrashReportConfigurator.ICON_KEY))
                    .setTicker(context.getText(resourceBundle.getInt(CrashReportConfigurator.TICKER_KEY)))
                    .setContentTitle(context.getText(resourceBundle.getInt(CrashReportConfigurator.TITLE_KEY)))
                    .setContentText(context.getText(resourceBundle.getInt(CrashReportConfigurator.TEXT_KEY)))
                    .build());
        }
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
