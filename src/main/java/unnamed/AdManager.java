package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lorvaria.base.router.main.INotificationProvider;

/** Gives the ad config the app runs with: the one AppAdConfigFetcher last fetched, and the audit verdict. */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private final Config config = new Config();
    private final INotificationProvider notificationProvider = new NotificationModuleProvider();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    /** The notification module that posts the scene, auto and permanent notifications. */
    public INotificationProvider getNotificationProvider() {
        return notificationProvider;
    }

    /** The ad switches, read from the stored config. */
    public static class Config {

        /** A config has been fetched from the server. */
        public boolean isConfigReady() {
            return !TextUtils.isEmpty(MmkvStore.getString(AppAdConfigFetcher.KEY_AD_CONFIG));
        }

        public boolean isEnabled() {
            return isConfigReady()
                    && JSON.parseObject(MmkvStore.getString(AppAdConfigFetcher.KEY_AD_CONFIG)).getBooleanValue(StringDecoder.decode(""));
        }

        /** Result pages may show their full-screen ad. */
        public boolean isResultPageScreenEnabled() {
            return isConfigReady()
                    && JSON.parseObject(MmkvStore.getString(AppAdConfigFetcher.KEY_AD_CONFIG)).getBooleanValue(StringDecoder.decode(""));
        }

        /** The deep-clean result may show its interstitial. */
        public boolean isInsertPageEnabled() {
            return isConfigReady()
                    && JSON.parseObject(MmkvStore.getString(AppAdConfigFetcher.KEY_AD_CONFIG)).getBooleanValue(StringDecoder.decode(""));
        }

        public boolean isResultPageAdEnabled() {
            return isResultPageScreenEnabled();
        }

        public boolean isInsertPageAdEnabled() {
            return isInsertPageEnabled();
        }

        /** The install is under review (the audit said so). */
        public boolean isReviewMode() {
            return AdAuditHelper.INSTANCE.isAuditFail();
        }
    }
}
