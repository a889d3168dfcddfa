/*
 * Keeps a list of file paths and prefixed key values in one SharePrefenceUtils store, shared
 * through one lazily built instance. The path list is held as a single string in which every path
 * is followed by the separator, so it is always appended to and split, never edited in place.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;

import java.io.File;

public class FileCacheStore {
    private static FileCacheStore instance;
    private static final String defaultKey = StringDecoder.decrypt("");

    private static final String fileListKey = StringDecoder.decrypt("");

    // 用于保存内容的分隔符。
    public static final String separator = StringDecoder.decrypt("");

    // key前缀
    private String prefix = StringDecoder.decrypt("");

    private SharePrefenceUtils prefs;

    /**
     * The lock is taken only while no instance exists; the second null check stops two racing
     * threads from each building one.
     */
    public static FileCacheStore getInstance(Context context) {
        if (instance == null) {
            synchronized (FileCacheStore.class) {
                if (instance == null) {
                    instance = new FileCacheStore(context);
                }
            }
        }

        return instance;
    }

    private FileCacheStore(Context context) {
        prefs = new SharePrefenceUtils(context, StringDecoder.decrypt(""));
    }

    /**
     * Only the int and string value methods use the prefix; the path list key is used unprefixed.
     */
    private String prefixedKey(String key) {
        return prefix + key;
    }

    /**
     * Storing an empty string makes getFileList return null afterwards.
     */
    public void clearFileList() {
        prefs.putString(fileListKey, "");
    }

    public String[] getFileList() {
        String list = prefs.getString(fileListKey);
        if (!TextUtils.isEmpty(list)) {
            // String.split reads the separator as a regular expression and drops the empty piece
            // after the trailing separator.
            return list.split(separator);
        }
        return null;
    }

    /**
     * Duplicate paths are not checked, so adding one file twice lists it twice.
     */
    public void addFilePath(File file) {
        String list = prefs.getString(fileListKey);
        list += file.getAbsolutePath() + separator;
        prefs.putString(fileListKey, list);
    }

    public int getIntValue(String key) {
        return prefs.getInt(prefixedKey(key));
    }

    /**
     * 写入对应的值。
     */
    public void putValue(String key, String value) {
        prefs.putString(prefixedKey(key), value);
    }

}
