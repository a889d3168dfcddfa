/*
 * Resolves a primary and a secondary channel string for the app and caches each in a static field,
 * so later calls return at once. The primary lookup tries several sources in order: the cache,
 * ChannelCache while ScreenOnChecker is enabled, ApkChannelReader, entry names inside the
 * installed package file, and finally the configured default. The secondary lookup tries
 * ApkChannelReader.readValue and then the entry names, with no default. Each scan leaves its name
 * field non-null, so the getters do not start the same scan again once one has finished.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {
    /**
     * Name of the last package entry matching the primary prefix: null means not scanned yet, and
     * empty means scanned with no match.
     */
    private static String channelName;
    private static String secondaryChannelName;


    /**
     * Once non-empty, getChannel returns this at once and consults no other source.
     */
    private static String apkChannel;
    private static String secondaryApkChannel;

    private static final String channelKeyPrefix = StringDecoder.decode("");
    private static final String channelKeySuffix = StringDecoder.decode("");
    /**
     * Read from the tool config service when the class is initialised, and used by getChannel only
     * as the last fallback.
     */
    private static String defaultChannel = ServiceRouter.getInstance().getToolConfigService().getDefaultChannel();
    private static int cachedIndex = -1;

    public static String getChannel(Context context) {

        if (!TextUtils.isEmpty(apkChannel)) {
            return apkChannel;
        }


        // The id from this branch is returned without being stored in apkChannel, so this branch
        // runs again on each call until apkChannel is set.
        if (ScreenOnChecker.isEnabled()) {
            String channelId = ChannelCache.getChannel();
            if (!TextUtils.isEmpty(channelId)) {
                DebugLog.debugWithTag(StringDecoder.decode(""), StringDecoder.decode("") + apkChannel);
                return channelId;
            }
        }

        //如果之前没有获取到channel，从apk中读取channel
        apkChannel = ApkChannelReader.readChannel(context);
        DebugLog.debugWithTag(StringDecoder.decode(""), StringDecoder.decode("") + apkChannel);

        //如果获取不到值，到zip包的位置获取
        if (TextUtils.isEmpty(apkChannel)) {
            // scanPrimaryEntry always leaves channelName non-null, which lets the split below run
            // without a null check.
            if (channelName == null) {
                scanPrimaryEntry(context);
            }
            // With limit 2 the name is cut at the first separator only, so "a<sep>b<sep>c" yields
            // the channel "b<sep>c". A name with no separator, including the empty name from a
            // failed scan, gives one part and falls through to the default.
            String[] channelArr = channelName.split(StringDecoder.decode(""), 2);
            if (channelArr.length >= 2) {
                apkChannel = channelArr[1];
            }
            if (TextUtils.isEmpty(apkChannel)) {
                //如果获取不到值，返回默认值
                apkChannel = defaultChannel;
            }

            DebugLog.debugWithTag(StringDecoder.decode(""), StringDecoder.decode("") + apkChannel);

        }

        return apkChannel;
    }

    public static String getSecondaryChannel(Context context){
        if(!TextUtils.isEmpty(secondaryApkChannel)){
            return secondaryApkChannel;
        }

        secondaryApkChannel = ApkChannelReader.readValue(context,StringDecoder.decode(""));
        // There is no default here, so if the split finds no separator the value stays empty and
        // the next call repeats the whole lookup.
        if(TextUtils.isEmpty(secondaryApkChannel)){
            if(secondaryChannelName == null){
                getSecondaryEntry(context);
            }

            try{
                String[] channelArr = secondaryChannelName.split(StringDecoder.decode(""),2);
                if(channelArr.length >= 2){
                    secondaryApkChannel = channelArr[1];
                }
            }catch (Exception e){
                e.printStackTrace();
                secondaryApkChannel = StringDecoder.decode("");
            }

        }

        return secondaryApkChannel;

    }

    /**
     * Walks every entry of the file at sourceDir, and when several names share the prefix, the one
     * seen last in the zip's entry order is kept. The lock serialises scans, but getChannel makes
     * its null check outside it.
     */
    private static synchronized void scanPrimaryEntry(Context context) {

        String classPath = context.getApplicationInfo().sourceDir;
        String primaryPrefix = StringDecoder.decode("");
        ZipFile zipFile = null;

        try {
            zipFile = new ZipFile(classPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry next = entries.nextElement();
                String entryName = next.getName();

                if (entryName.startsWith(primaryPrefix)) {
                    channelName = entryName;
                }
            }
        } catch (IOException e) {
            // An unreadable package is only logged; the finally block still records an empty name.
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }

            // Empty rather than null marks the scan as done with nothing found.
            if (channelName == null) {
                channelName = "";
            }

        }
    }

    /**
     * Same scan as scanPrimaryEntry but for the secondary prefix; it is public, not synchronized,
     * and returns the stored name.
     */
    public static String getSecondaryEntry(Context context){

        String classPath = context.getApplicationInfo().sourceDir;
        String secondaryPrefix = StringDecoder.decode("");
        ZipFile zipFile = null;

        try {
            zipFile = new ZipFile(classPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry next = entries.nextElement();
                String entryName = next.getName();

                if (entryName.startsWith(secondaryPrefix)) {
                    secondaryChannelName = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }

            if (secondaryChannelName == null) {
                secondaryChannelName = "";
            }

        }
        return secondaryChannelName;
    }


}
