/*
 * Holds the settings for a keep-alive service and its notification: text, icons, links, channel,
 * sound and LED values, flags, and the service and activity classes to launch. Callers chain
 * setters on a ConfigBuilder and then call build(). build() copies the builder's values into a new
 * KeepAliveConfig and pushes the keep-awake and debug flags out to BuildConfigFlags and DebugLog.
 * It also falls back to the description when no alert text was given. After building, the config
 * is read through getters; only retryCount, target and payload can still be changed on it.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

import com.elravo.keeplivedemo.NotificationConfig;

/**
 * The fields are private, but build() assigns them directly because ConfigBuilder is nested inside
 * this class and can reach them.
 */
public class KeepAliveConfig {
    private String description;
    private String iconUrl;
    private String contentText;
    private String bodyText;
    private String actionUrl;
    private String clickUrl;
    private String actionLabel;
    private String subText;
    private String alertText;
    private String channelName;
    private String channelId;
    private String titleText;
    private String deepLink;
    private String soundUri;
    private String largeIcon;
    private String bigIcon;
    private String subtitle;
    private String buttonText;
    /**
     * Taken from the builder, where it starts at 0.
     */
    private int versionCode;
    private String ticker;
    private String serviceName;
    private String processName;
    private String iconName;
    private String pushAction;
    private boolean persistent;
    /**
     * The builder defaults this to 1, but a config made with new KeepAliveConfig() keeps Java's
     * default of 0, because the constructor never assigns it.
     */
    private int importance;
    /**
     * The builder defaults this to true; a bare constructor call leaves it false.
     */
    private boolean autoRestart;
    private boolean debugMode;
    private int retryCount;
    private boolean vibrate;
    private boolean lightEnabled;
    private String ledColor;
    private String sound;
    /**
     * ledOnTime and ledOffTime are assigned only in the constructor and have no builder setter, so
     * their getters return the constructor's decoded values.
     */
    private String ledOnTime;
    private String ledOffTime;

    /**
     * summary and headline, like the LED times, are set only by the constructor and are never
     * touched by build().
     */
    private String summary;
    private String headline;
    /**
     * One of the three fields that can still be changed after build(), through setTarget.
     */
    private ActionTarget target;
    private Object payload;

    /**
     * legacyConfig and notificationConfig have the same imported type. Each is filled by its own
     * builder setter and read by its own getter.
     */
    private com.elravo.keeplivedemo.NotificationConfig legacyConfig;


    private NotificationConfig notificationConfig;
    /**
     * setExcludedClasses stores the caller's list reference as given, and getExcludedClasses hands
     * back that same reference.
     */
    private List<Class<?>> excludedClasses;
    private WakeStrategy wakeStrategy;
    private boolean screenOn;
    /**
     * The constructor does not assign this. build() copies it without a check, so it is null when
     * the builder never got setServiceClass; the same holds for activityClass.
     */
    @NonNull
    private Class<?> serviceClass;
    @NonNull
    private Class<?> activityClass;
    private String tag;
    @NonNull
    private String customLayout;

    /**
     * Gives the string fields their starting values, some as literal empty strings and some from
     * StringDecoder. The numeric and boolean fields not named here keep 0 or false, and the class
     * and object fields stay null. build() overwrites most of these, but ledOnTime, ledOffTime,
     * summary and headline keep the values set here.
     */
    public KeepAliveConfig() {
        description = "";
        iconUrl = StringDecoder.decode("");
        bodyText = "";
        subtitle = "";
        actionLabel = "";
        buttonText = "";
        versionCode = 0;
        titleText = "";
        subText = "";
        iconName = "";
        bigIcon = "";
        largeIcon = "";
        actionUrl = "";
        clickUrl = "";
        deepLink = "";
        channelName = StringDecoder.decode("");
        soundUri = StringDecoder.decode("");
        alertText = "";
        ticker = StringDecoder.decode("");
        ledColor = StringDecoder.decode("");
        customLayout = "";
        vibrate = false;
        lightEnabled = false;
        sound = StringDecoder.decode("");
        ledOnTime = StringDecoder.decode("");
        ledOffTime = StringDecoder.decode("");
        summary = StringDecoder.decode("");
        headline = StringDecoder.decode("");
    }


    /**
     * 构建器
     *
     */
    public static final class ConfigBuilder {
        /**
         * Builder defaults mostly match the constructor's. The differences: importance starts at 1
         * and autoRestart at true, and ledColor, sound, processName and the class fields start as
         * null.
         */
        private String description = "";
        private String restartText = StringDecoder.decode("");
        private String contentText = StringDecoder.decode("");
        private String titleText = "";
        private String bodyText = "";
        private String subtitle = "";
        private String actionLabel = "";
        private String actionUrl = "";
        private String clickUrl = "";
        private String deepLink = "";
        private String iconName;
        /**
         * Copied into the config's iconName field, which getIconName returns.
         */
        private String smallIcon = "";
        private String bigIcon = "";
        private String largeIcon = "";
        /**
         * ledColor and sound have no default here. build() copies null over the constructor's
         * decoded default unless their setters were called.
         */
        private String ledColor;
        private String sound;
        private String soundUri = StringDecoder.decode("");
        private String processName;
        private String channelName = StringDecoder.decode("");
        private String ticker = StringDecoder.decode("");
        private String subText = "";
        private String iconUrl = StringDecoder.decode("");
        private String buttonText = "";
        private String alertText = "";
        private boolean persistent;
        private int importance = 1;
        private boolean autoRestart = true;
        /**
         * Never stored in the config; build() only hands it to BuildConfigFlags.
         */
        private boolean keepAwake;
        /**
         * Stored in the config and also passed to DebugLog.setEnabled during build().
         */
        private boolean debugMode;
        private int retryCount;
        private boolean screenOn = false;
        private boolean foreground = false;
        /**
         * Filled by setPushAction and copied into the config's pushAction, which getPushAction
         * returns.
         */
        private String serviceName;
        private WakeStrategy wakeStrategy;
        private List<Class<?>> excludedClasses;
        private Object payload;
        @NonNull
        private Class<?> serviceClass;
        @NonNull
        private Class<?> activityClass;
        private ActionTarget target;
        private int versionCode = 0;
        private NotificationConfig notificationConfig;
        private com.elravo.keeplivedemo.NotificationConfig legacyConfig;
        private String tag;
        @NonNull
        private String customLayout = "";

        /**
         * Same as new ConfigBuilder(); the builder keeps no other state.
         */
        public static ConfigBuilder create() {
            return new ConfigBuilder();
        }

        /**
         * Creates a fresh config each time and copies values field by field, so the same builder
         * can produce several independent configs. A value never set on the builder still
         * overwrites the constructor default; for example, an unset ledColor yields getLedColor()
         * == null.
         */
        public KeepAliveConfig build() {
            KeepAliveConfig config = new KeepAliveConfig();
            config.buttonText = buttonText;
            config.titleText = titleText;
            config.deepLink = deepLink;
            config.description = description;
            config.ledColor = ledColor;
            config.channelName = channelName;
            config.actionUrl = actionUrl;
            config.clickUrl = clickUrl;
            config.iconUrl = iconUrl;
            config.subText = subText;
            config.actionLabel = actionLabel;
            config.bigIcon = bigIcon;
            config.ticker = ticker;
            config.soundUri = soundUri;
            config.alertText = alertText;
            config.largeIcon = largeIcon;
            config.subtitle = subtitle;
            config.iconName = smallIcon;
            config.bodyText = bodyText;
            config.versionCode = versionCode;
            config.persistent = persistent;
            config.importance = importance;
            config.notificationConfig = notificationConfig;
            config.legacyConfig = legacyConfig;
            config.autoRestart = autoRestart;
            config.contentText = contentText;
            config.channelId = processName;
            config.debugMode = debugMode;
            config.target = target;
            config.serviceClass = serviceClass;
            config.activityClass = activityClass;
            config.customLayout = customLayout;
            config.retryCount = retryCount;
            config.payload = payload;
            config.excludedClasses = excludedClasses;
            config.processName = processName;
            config.sound = sound;
            config.vibrate = screenOn;
            config.lightEnabled = foreground;
            config.wakeStrategy = wakeStrategy;
            config.pushAction = serviceName;
            config.tag = tag;
            config.screenOn = screenOn;
            // These two static calls reach outside the config: every build() pushes keepAwake and
            // debugMode into BuildConfigFlags and DebugLog. Building another config with different
            // values changes those settings again.
            BuildConfigFlags.setKeepAwake(keepAwake);
            DebugLog.setEnabled(debugMode);
            // 未设置提醒文本时使用描述
            if (TextUtils.isEmpty(alertText)) {
                // TextUtils.isEmpty is true for null as well as for length 0. So
                // setAlertText(null) with description "Syncing" gives getAlertText() "Syncing". If
                // the description is null or empty as well, the alert text stays that way.
                config.alertText = description;
            }

            return config;
        }

        /**
         * Besides its own field, this value is the fallback that build() uses for alertText.
         */
        public ConfigBuilder setDescription(String desc) {
            this.description = desc;
            return this;
        }

        public ConfigBuilder setCustomLayout(@NonNull String customLayout) {
            this.customLayout = customLayout;
            return this;
        }

        public ConfigBuilder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public ConfigBuilder setTarget(ActionTarget target) {
            this.target = target;
            return this;
        }

        public ConfigBuilder setChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public ConfigBuilder setTicker(String ticker) {
            this.ticker = ticker;
            return this;
        }

        public ConfigBuilder setPersistent(boolean persistent) {
            this.persistent = persistent;
            return this;
        }

        public ConfigBuilder setRestartText(String text) {
            this.restartText = text;
            return this;
        }

        /**
         * Overrides the builder's default of true.
         */
        public ConfigBuilder setAutoRestart(boolean autoRestart) {
            this.autoRestart = autoRestart;
            return this;
        }

        public ConfigBuilder setDebugMode(boolean debug) {
            this.debugMode = debug;
            return this;
        }

        /**
         * No range check; any int, including a negative one, is copied as is.
         */
        public ConfigBuilder setRetryCount(int retries) {
            this.retryCount = retries;
            return this;
        }

        public ConfigBuilder setWakeStrategy(WakeStrategy wakeStrategy) {
            this.wakeStrategy = wakeStrategy;
            return this;
        }

        public ConfigBuilder setActionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
            return this;
        }

        public ConfigBuilder setProcessName(String processName) {
            this.processName = processName;
            return this;
        }

        public ConfigBuilder setClickUrl(String clickUrl) {
            this.clickUrl = clickUrl;
            return this;
        }

        public ConfigBuilder setPayload(Object payload) {
            this.payload = payload;
            return this;
        }

        public ConfigBuilder setSubText(String subText2) {
            this.subText = subText2;
            return this;
        }

        public ConfigBuilder setIconName(String iconName) {
            this.iconName = iconName;
            return this;
        }

        public ConfigBuilder setScreenOn(boolean screenOn) {
            this.screenOn = screenOn;
            return this;
        }

        /**
         * Takes effect only when build() runs, through BuildConfigFlags; the config itself keeps
         * no copy.
         */
        public ConfigBuilder setKeepAwake(boolean keepAwake) {
            this.keepAwake = keepAwake;
            return this;
        }

        /**
         * Leaving this null or empty makes build() use the description instead.
         */
        public ConfigBuilder setAlertText(String alertText) {
            this.alertText = alertText;
            return this;
        }

        /**
         * The list is kept by reference, so changes the caller makes before or after build() show
         * through getExcludedClasses.
         */
        public ConfigBuilder setExcludedClasses(@NonNull List<Class<?>> excludedClasses) {
            this.excludedClasses = excludedClasses;
            return this;
        }

        public ConfigBuilder setForeground(boolean foreground) {
            this.foreground = foreground;
            return this;
        }

        public ConfigBuilder setSoundUri(String soundUri) {
            this.soundUri = soundUri;
            return this;
        }

        public ConfigBuilder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public ConfigBuilder setDeepLink(String deepLink) {
            this.deepLink = deepLink;
            return this;
        }

        public ConfigBuilder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public ConfigBuilder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public ConfigBuilder setLargeIcon(String largeIcon) {
            this.largeIcon = largeIcon;
            return this;
        }

        public ConfigBuilder setBigIcon(String bigIcon) {
            this.bigIcon = bigIcon;
            return this;
        }

        public ConfigBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public ConfigBuilder setBodyText(String bodyText) {
            this.bodyText = bodyText;
            return this;
        }

        public ConfigBuilder setActionLabel(String actionLabel) {
            this.actionLabel = actionLabel;
            return this;
        }

        public ConfigBuilder setLedColor(String ledColor) {
            this.ledColor = ledColor;
            return this;
        }

        /**
         * The value becomes the config's tag, returned by getTag.
         */
        public ConfigBuilder setTagName(String ledColor) {
            this.tag = ledColor;
            return this;
        }

        public ConfigBuilder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        /**
         * Replaces the default of 1 with no range check.
         */
        public ConfigBuilder setImportance(int importance) {
            this.importance = importance;
            return this;
        }

        /**
         * Stored in the builder's serviceName and copied into the config's pushAction.
         */
        public ConfigBuilder setPushAction(String serviceName) {
            this.serviceName = serviceName;
            return this;
        }

        public ConfigBuilder setSound(String sound) {
            this.sound = sound;
            return this;
        }

        public ConfigBuilder setLegacyConfig(com.elravo.keeplivedemo.NotificationConfig legacyConfig) {
            this.legacyConfig = legacyConfig;
            return this;
        }

        public ConfigBuilder setNotificationConfig( NotificationConfig notificationConfig) {
            this.notificationConfig = notificationConfig;
            return this;
        }

        /**
         * Required in practice: build() copies it straight across, and nothing supplies a default.
         */
        public ConfigBuilder setServiceClass(@NonNull Class<?> serviceClass) {
            this.serviceClass = serviceClass;
            return this;
        }

        public ConfigBuilder setActivityClass(@NonNull Class<?> activityClass) {
            this.activityClass = activityClass;
            return this;
        }

        /**
         * The config's iconName, and so getIconName, takes its value from here.
         */
        public ConfigBuilder setSmallIcon(String iconName) {
            this.smallIcon = iconName;
            return this;
        }
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * One of only three setters on the built config; the rest of its state is fixed once build()
     * returns.
     */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public String getPushAction() {
        return pushAction;
    }

    public List<Class<?>> getExcludedClasses() {
        return excludedClasses;
    }

    public ActionTarget getTarget() {
        return target;
    }

    /**
     * Lets the target be swapped after build() without rebuilding the config.
     */
    public void setTarget(ActionTarget target) {
        this.target = target;
    }

    /**
     * True for builder-made configs unless setAutoRestart(false) was called.
     */
    public boolean getAutoRestart() {
        return autoRestart;
    }


    @NonNull
    public String getCustomLayout() {
        return customLayout;
    }

    public boolean getPersistent() {
        return persistent;
    }

    public String getSoundUri() {
        return soundUri;
    }

    public String getContentText() {
        return contentText;
    }

    public int getVersionCode() {
        return versionCode;
    }

    /**
     * After build() this holds the description whenever no non-empty alert text was given.
     */
    public String getAlertText() {
        return alertText;
    }

    public WakeStrategy getWakeStrategy() {
        return wakeStrategy;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getTag() {
        return tag;
    }

    public boolean getDebugMode() {
        return debugMode;

    }

    public String getProcessName() {
        return processName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getTicker() {
        return ticker;
    }

    public String getSound() {
        return sound;
    }

    public String getIconName() {
        return iconName;
    }


    public String getLargeIcon() {
        return largeIcon;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getBigIcon() {
        return bigIcon;
    }

    public NotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public Class<?> getServiceClass() {
        return serviceClass;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    /**
     * Returns the constructor's decoded value, since nothing else assigns this field.
     */
    public String getLedOnTime() {
        return ledOnTime;
    }

    public String getLedOffTime() {
        return ledOffTime;
    }

    public String getSummary() {
        return summary;
    }

    public String getHeadline() {
        return headline;
    }

    public boolean getScreenOn() {
        return screenOn;
    }


    public boolean getLightEnabled() {
        return lightEnabled;
    }

    public boolean getVibrate() {
        return vibrate;
    }

    public String getLedColor() {
        return ledColor;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getBodyText() {
        return bodyText;
    }


    public String getActionLabel() {
        return actionLabel;
    }

    public String getSubText() {
        return subText;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * 1 for a builder-made config unless it was changed, and 0 for one created directly.
     */
    public int getImportance() {
        return importance;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getChannelName() {
        return channelName;
    }

    public Object getPayload() {
        return payload;
    }

    /**
     * Replaces the object given to the builder; the config holds only the reference.
     */
    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public String getDescription() {
        return description;
    }

    public com.elravo.keeplivedemo.NotificationConfig getLegacyConfig() {
        return legacyConfig;
    }
}
