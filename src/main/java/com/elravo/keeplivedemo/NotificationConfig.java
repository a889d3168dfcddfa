/*
 * Holds the settings for one notification: id, channel id and name, title, text, icon int,
 * optional custom RemoteViews, the activity class to launch, and a debug flag. Instances come from
 * the all-args constructor or from builder(), whose build fills in defaults for the id and content
 * when they were never set. toBuilder copies every current value into a fresh builder, so a
 * variant can be derived without changing the original. Fields are public and mutable, and they
 * are also exposed through getters and setters, so nothing is validated or frozen.
 */
package com.elravo.keeplivedemo;

import android.widget.RemoteViews;

import unnamed.StringDecoder;

public class NotificationConfig {
    public int notifyId;
    public String channelId;
    public String channelName;

    public String title;

    public String content;

    public int icon;

    public RemoteViews contentView;

    public Class<?> launchActivityClass;

    public boolean isDebug;

    /**
     * Stores the arguments exactly as given, with no null checks or defaults; defaults exist only
     * in the builder's build.
     */
    public NotificationConfig(int notifyId, String channelId, String channelName, String title, String content, int icon, RemoteViews contentView, Class<?> launchActivityClass, boolean isDebug) {
        this.notifyId = notifyId;
        this.channelId = channelId;
        this.channelName = channelName;
        this.title = title;
        this.content = content;
        this.icon = icon;
        this.contentView = contentView;
        this.launchActivityClass = launchActivityClass;
        this.isDebug = isDebug;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getContent() {
        return content;
    }

    public RemoteViews getContentView() {
        return contentView;
    }

    public int getIcon() {
        return icon;
    }

    public Class<?> getLaunchActivityClass() {
        return launchActivityClass;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentView(RemoteViews contentView) {
        this.contentView = contentView;
    }

    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setLaunchActivityClass(Class<?> launchActivityClass) {
        this.launchActivityClass = launchActivityClass;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static NotificationConfigBuilder builder() {
        return new NotificationConfigBuilder();
    }

    /**
     * toBuilder calls notifyId and content, so the copy marks both as set. build then keeps this
     * object's id and content, even a null content, instead of substituting the defaults.
     */
    public NotificationConfigBuilder toBuilder() {
        return new NotificationConfigBuilder().notifyId(notifyId).channelId(channelId).channelName(channelName).title(title).content(content).icon(icon).contentView(contentView).launchActivityClass(launchActivityClass).isDebug(isDebug);
    }
    /**
     * A mutable builder whose setters each return this for chaining. Fields that are never set
     * stay at Java defaults: null strings and objects, icon 0, debug false.
     */
    public static class NotificationConfigBuilder {
        public int notifyId;
        public String channelId;
        public String channelName;

        public String title;

        public String content;

        public int icon;

        public RemoteViews contentView;

        public Class<?> launchActivityClass;

        public boolean debug;

        /**
         * Record whether notifyId or content was called, so an explicit 0 or null can be told
         * apart from a value that was never set.
         */
        public boolean hasNotifyId;
        public boolean hasContent;

        public NotificationConfig build() {
            // For example, builder().title("a").build() never called notifyId, so id becomes
            // 13691. builder().notifyId(0).build() keeps 0, because hasNotifyId is true.
            int id = notifyId;
            if (!hasNotifyId) {
                id = 13691;
            }

            // Content falls back to the decoded default text only when content was never called;
            // content(null) keeps null.
            String con = content;
            if (!hasContent) {
                con = StringDecoder.decode("");
            }
            // Each call makes a new config from the builder's current state, so later builder
            // changes do not affect configs already built.
            return new NotificationConfig(id, channelId, channelName, title, con, icon, contentView, launchActivityClass, debug);
        }

        public NotificationConfigBuilder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public NotificationConfigBuilder channelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public NotificationConfigBuilder content(String content) {
            this.content = content;
            hasContent = true;
            return this;
        }

        public NotificationConfigBuilder contentView(RemoteViews contentView) {
            this.contentView = contentView;
            return this;
        }

        public NotificationConfigBuilder icon(int icon) {
            this.icon = icon;
            return this;
        }

        /**
         * The setter named isDebug writes the debug field, which build passes on as the config's
         * isDebug.
         */
        public NotificationConfigBuilder isDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public NotificationConfigBuilder launchActivityClass(Class<?> launchActivityClass) {
            this.launchActivityClass = launchActivityClass;
            return this;
        }

        /**
         * Marks the id as explicitly set, so build keeps it even when it is 0.
         */
        public NotificationConfigBuilder notifyId(int notifyId) {
            this.notifyId = notifyId;

            hasNotifyId = true;
            return this;
        }

        public NotificationConfigBuilder title(String title) {
            this.title = title;
            return this;
        }

        @Override
        public String toString() {
            // Interleaves decoded label strings with each builder field, and null fields print as
            // "null" through string concatenation. hasNotifyId and hasContent are not included, so
            // a printed notifyId of 0 may be one that build will replace with 13691.
            return StringDecoder.decode("") +
                    notifyId +
                    StringDecoder.decode("") +
                    channelId +
                    StringDecoder.decode("") +
                    channelName +
                    StringDecoder.decode("") +
                    title +
                    StringDecoder.decode("") +
                    content +
                    StringDecoder.decode("") +
                    icon +
                    StringDecoder.decode("") +
                    contentView +
                    StringDecoder.decode("") +
                    launchActivityClass +
                    StringDecoder.decode("") +
                    debug +
                    StringDecoder.decode("");
        }
    }
}
