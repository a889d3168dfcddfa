package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.obraren.tool.statistics.R;
import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

public class CrashReportConfigurator implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final String REPORT_TAG = StringDecoder.decode("");
    public static final String ICON_KEY = StringDecoder.decode("");
    public static final String TICKER_KEY = StringDecoder.decode("");
    public static final String TITLE_KEY = StringDecoder.decode("");
    public static final String TEXT_KEY = StringDecoder.decode("");
    public static final String DIALOG_ICON_KEY = StringDecoder.decode("");
    public static final String DIALOG_TITLE_KEY = StringDecoder.decode("");
    public static final String DIALOG_TEXT_KEY = StringDecoder.decode("");
    public static final String REPORT_URL_KEY = StringDecoder.decode("");
    public static final String REPORT_PATH_KEY = StringDecoder.decode("");
    public static final String SUPPORT_KEY = StringDecoder.decode("");
    private static final String PREF_ENABLED_KEY = StringDecoder.decode("");
    private Context context = null;
    public SharedPreferences preferences = null;
    // the preferences hold their listeners weakly
    private static CrashReportConfigurator configurator;

    private void startReporting() {
        AppLog.d(REPORT_TAG, StringDecoder.decode("") + this.context.getPackageName() + StringDecoder.decode(""));
        ReportConfig x = ReportConfig.getInstance();
        x.setReportUri(this.buildReportUri());
        x.setInteractionMode(this.getInteractionMode());
        x.setResourceBundle(this.createNotificationBundle());
        x.setContext(this.context.getApplicationContext());
        x.start();
    }

    public static void init(Context context) {
        configurator = new CrashReportConfigurator();
        configurator.setup(context);
    }

    private void setup(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.preferences.registerOnSharedPreferenceChangeListener(this);
        boolean enabled = false;

        try {
            enabled = this.preferences.getBoolean(PREF_ENABLED_KEY, true);
        } catch (Exception e) {
        }

        if (enabled) {
            this.startReporting();
        } else {
            AppLog.d(REPORT_TAG, StringDecoder.decode("") + this.context.getPackageName() + StringDecoder.decode(""));
        }

    }

    public Bundle createNotificationBundle() {
        Bundle result = new Bundle();
        result.putInt(ICON_KEY, android.R.drawable.stat_notify_error);
        result.putInt(TICKER_KEY, R.string.crash_notif_ticker_text);
        result.putInt(TITLE_KEY, R.string.crash_notif_title);
        result.putInt(TEXT_KEY, R.string.crash_notif_text);
        result.putInt(DIALOG_ICON_KEY, android.R.drawable.ic_dialog_info);
        result.putInt(DIALOG_TITLE_KEY, R.string.crash_dialog_title);
        result.putInt(DIALOG_TEXT_KEY, R.string.crash_dialog_text);
        return result;
    }

    public String getReportBaseUrl() {
        return StringDecoder.decode("");
    }

    public Uri buildReportUri() {
        return Uri.parse(StringDecoder.decode("") + this.getReportBaseUrl() + StringDecoder.decode(""));
    }

    public ReportingInteractionMode getInteractionMode() {
        return ReportingInteractionMode.NOTIFICATION;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (PREF_ENABLED_KEY.equals(key)) {
            Boolean enb = false;

            try {
                boolean enb2 = this.preferences.getBoolean(PREF_ENABLED_KEY, true);
                enb = Boolean.valueOf(enb2);
            } catch (Exception e) {
            }

            if (enb.booleanValue()) {
                this.startReporting();
            } else {
                ReportConfig x = ReportConfig.getInstance();
                x.stop();
            }
        }

    }
}
