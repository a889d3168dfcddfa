/*
 * Resolves a numeric channel string for the running app and keeps it in a static field. getChannel
 * first asks ApkChannelReader, and only when that gives nothing does it fall back to
 * scanApkEntries, which searches the installed APK's zip entries for a name starting with a
 * decoded prefix. The matched entry name is cached apart from the channel, so once a scan has
 * finished, later calls reuse it instead of reopening the APK.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {
    private static final String CHANNEL_ENTRY_PREFIX = StringDecoder.decode("");
    public static String channel;
    private static String channelEntryName;

    /**
     * Only a non-empty channel is reused, so an empty result is recomputed on every call, starting
     * again with ApkChannelReader.
     */
    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        channel = ApkChannelReader.readChannel(context);
        if (TextUtils.isEmpty(channel)) {
            if (channelEntryName == null) {
                scanApkEntries(context);
            }
            // split takes a regular expression, and the second piece becomes the channel; an entry
            // name of "" splits to a single element, so the result is "".
            String[] parts = channelEntryName.split(StringDecoder.decode(""));
            if (parts.length >= 2) {
                channel = parts[1];
            } else {
                channel = "";
            }
            // Anything that does not parse as an int, including "" and values beyond the int
            // range, is reduced to "".
            try {
                // 渠道号必须是数字
                Integer.parseInt(channel);
            } catch (Exception exception) {
                channel = "";
            }
        }

        return channel;
    }

    /**
     * After this method returns, channelEntryName is never null, because the finally block stores
     * "" when no entry matched or the zip could not be read, and getChannel relies on that before
     * calling split.
     */
    private synchronized static void scanApkEntries(Context context) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        ZipFile apkFile = null;
        String prefix = StringDecoder.decode("");

        try {
            apkFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = apkFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                // The loop does not stop at the first match, so when several entries share the
                // prefix, the last one enumerated is kept.
                if (name.startsWith(prefix)) {
                    channelEntryName = name;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (apkFile != null) {
                try {
                    apkFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (channelEntryName == null) {
                channelEntryName = "";
            }
        }
    }
}
