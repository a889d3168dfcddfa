/*
 * Extracts the secondary dex entries of an APK into separate single-entry zip files in a cache
 * directory and reuses them later while the APK is unchanged. The constructor computes the APK's
 * zip CRC and takes an exclusive lock on a file in the extraction directory, held until close, so
 * processes sharing the directory do not extract at the same time. loadDexes compares the APK's
 * modification time and CRC with values kept in multi-process shared preferences. On a match it
 * validates each cached file's CRC and modification time. Otherwise, or when that validation
 * fails, it deletes the directory's other files, re-extracts and saves the new state.
 */
package com.alpha.io.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import unnamed.StringDecoder;
import unnamed.ZipCrcReader;

/**
 * 多dex 提取器
 * 这将创建一系列按升序排列的文件，以便加载ZIP文件中出现的dex。
 * 将找到的第一个dex直接从相应的zip entry加载，且没有从cache中提取
 *
 */
public final class MultiDexExtractor
        implements Closeable {

    /**
     * Only a failing CRC read of the output counts as a retry; an exception thrown by extractDex
     * itself leaves the loop at once.
     */
    private static final int MAX_EXTRACT_ATTEMPTS = 3;

    private static final String LOG_TAG = StringDecoder.decode("");

    private static final String ENTRY_PREFIX = StringDecoder.decode("");

    public static final String ENTRY_SUFFIX = StringDecoder.decode("");

    private static final String CACHE_NAME_SUFFIX = StringDecoder.decode("");

    public static final String EXTRACTED_SUFFIX = StringDecoder.decode("");

    private static final String PREFS_NAME = StringDecoder.decode("");
    private static final String KEY_TIMESTAMP = StringDecoder.decode("");
    private static final String KEY_CRC = StringDecoder.decode("");
    private static final String KEY_DEX_COUNT = StringDecoder.decode("");
    private static final String KEY_DEX_CRC = StringDecoder.decode("");
    private static final String KEY_DEX_MODIFIED = StringDecoder.decode("");
    private static final String DEX_MARKER = StringDecoder.decode("");

    /**
     * 16 KiB copy buffer for streaming a dex entry into the output zip.
     */
    private static final int BUFFER_SIZE = 0x4000;

    /**
     * Default for missing preference values; getZipCrc and getLastModified turn a real -1 into -2
     * so a stored value is never mistaken for an absent one.
     */
    private static final long NO_VALUE = -1L;

    private final File sourceApk;

    private final File extractedDir;

    /**
     * Computed once here; loadDexes compares and stores this value instead of recomputing it.
     */
    private final long sourceCrc;

    /**
     * The lock file, its channel and its lock are held for the extractor's lifetime and released
     * together in close.
     */
    private final RandomAccessFile lockFile;

    private final FileChannel lockChannel;

    private final FileLock fileLock;

    public MultiDexExtractor(File sourceApk, File extractedDir)
            throws IOException {

    Log.i(StringDecoder.decode(""), StringDecoder.decode("")
                    + sourceApk.getPath() + StringDecoder.decode("") + extractedDir.getPath()
                    + StringDecoder.decode("") );

        this.sourceApk = sourceApk;
        this.extractedDir = extractedDir;

        // The CRC is computed before the lock is taken, so a missing or unreadable APK fails
        // before any lock file is opened.
        sourceCrc = getZipCrc(sourceApk);

        File lockFileFile = new File(extractedDir, StringDecoder.decode(""));
        // The extraction directory must already exist, or opening the lock file throws.
        this.lockFile = new RandomAccessFile(lockFileFile, StringDecoder.decode(""));
        // The nested handlers close only what was opened: a failed lock closes the channel, and
        // any failure closes the random-access file, before rethrowing.
        try {
            this.lockChannel = this.lockFile.getChannel();
            try {
                Log.i(StringDecoder.decode(""), StringDecoder.decode("") + lockFileFile.getPath());

        // Blocks until no other process holds the lock on this file.
        this.fileLock = this.lockChannel.lock();
        } catch (RuntimeException | Error | IOException e) {
        closeQuietly(this.lockChannel);
        throw e;
        }

        Log.i(StringDecoder.decode(""), lockFileFile.getPath() + StringDecoder.decode(""));
        } catch (RuntimeException | Error | IOException e) {
        closeQuietly(this.lockFile);
        throw e;
        }
    }


    public static class ExtractedDex extends File {
        /**
         * -1 until a CRC has been computed for the file.
         */
        public long crc = -1;

        public ExtractedDex(File dir, String name) {
            super(dir ,name);
        }
    }

    /**
     * Rebuilds the list from stored state without opening the APK. The stored count includes the
     * primary dex, so a count of 3 yields files numbered 2 and 3. A missing file or a mismatch of
     * modification time or CRC throws IOException, which loadDexes answers by re-extracting.
     */
    private List<ExtractedDex> loadExistingDexes(Context context, String sourceName)
            throws IOException {
        Log.i(LOG_TAG, StringDecoder.decode(""));

        String extractedFilePrefix = sourceApk.getName() + CACHE_NAME_SUFFIX;
        SharedPreferences multiDexPreferences = getPreferences(context);
        // The default of 1 means no secondary dexes, giving an empty list.
        int totalDexNumber = multiDexPreferences.getInt(sourceName + KEY_DEX_COUNT, 1);
        final List<ExtractedDex> files = new ArrayList<>(totalDexNumber - 1);

        for (int secondaryNumber = 2; secondaryNumber <= totalDexNumber; secondaryNumber++) {
            String fileName = extractedFilePrefix + secondaryNumber + EXTRACTED_SUFFIX;
            ExtractedDex extractedFile = new ExtractedDex(extractedDir, fileName);
            if (!extractedFile.isFile()) {
                throw new IOException(StringDecoder.decode("") + extractedFile.getPath()
                        + StringDecoder.decode(""));
            }

            // The CRC is recomputed from disk on each load rather than trusted from preferences.
            extractedFile.crc = getZipCrc(extractedFile);
            long expectedCrc = multiDexPreferences.getLong(sourceName + KEY_DEX_CRC + secondaryNumber, NO_VALUE);
            long expectedModTime = multiDexPreferences.getLong(sourceName + KEY_DEX_MODIFIED + secondaryNumber, NO_VALUE);
            long lastModified = extractedFile.lastModified();
            if ((expectedModTime != lastModified) || (expectedCrc != extractedFile.crc)) {
                throw new IOException(StringDecoder.decode("")
                        + extractedFile + StringDecoder.decode("") + sourceName + StringDecoder.decode("") +
                        ( expectedModTime + StringDecoder.decode("") +
                        lastModified + StringDecoder.decode("") +
                        ( expectedCrc + StringDecoder.decode("") +
                                extractedFile.crc)));
            }
            files.add(extractedFile);
        }

        return files;
    }

    /**
     * Deletes every entry in the extraction directory except the one name the filter keeps;
     * deletion failures are only logged, so stale files may survive.
     */
    private void deleteStaleFiles() {
        File[] filesToBeDeleted = this.extractedDir.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        return !pathname.getName().equals(StringDecoder.decode(""));
                    }
                });
        // listFiles returns null when the path is not a directory or cannot be read; nothing is
        // deleted then.
        if (filesToBeDeleted == null) {
            Log.w(LOG_TAG, StringDecoder.decode("")
                    + extractedDir.getPath() + StringDecoder.decode(""));
            return;
        }
        for (File toBeDeleted : filesToBeDeleted) {
            Log.i(LOG_TAG, StringDecoder.decode("")
                    + toBeDeleted.getPath() + StringDecoder.decode("") + toBeDeleted.length());
            if (!toBeDeleted.delete()) {
                Log.w(LOG_TAG, StringDecoder.decode("")
                        + toBeDeleted.getPath());
            } else
            {
                Log.i(LOG_TAG, StringDecoder.decode("") + toBeDeleted.getPath());
            }
        }
    }

    @Override
    public void close()
            throws IOException {
        // The lock is released before its channel and file are closed; after this loadDexes throws
        // IllegalStateException.
        this.fileLock.release();
        this.lockChannel.close();
        this.lockFile.close();
    }

    /**
     * Only IOException is swallowed; runtime exceptions from close still propagate.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
            Log.w(LOG_TAG, StringDecoder.decode(""), e);
        }
    }

    /**
     * Copies one dex entry into a new zip with a single entry that keeps the source entry's time.
     * Writing goes to a temp file in the target's directory, which is made read-only and then
     * renamed into place, so a partly written file never carries the final name. The finally
     * deletes the temp file; after a successful rename nothing is left under the temp name, so
     * that delete simply fails.
     */
    private static void extractDex(
            ZipFile apk, ZipEntry dexFile, File extractTo, String extractedFilePrefix)
            throws IOException, FileNotFoundException {
        InputStream in = apk.getInputStream(dexFile);
        File tmp = File.createTempFile(StringDecoder.decode("")
                + extractedFilePrefix, EXTRACTED_SUFFIX, extractTo.getParentFile());
        Log.i(LOG_TAG, StringDecoder.decode("") + tmp.getPath());

        try {
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)));
            try {
                ZipEntry classesDex = new ZipEntry(StringDecoder.decode(""));

                classesDex.setTime(dexFile.getTime());
                out.putNextEntry(classesDex);

                byte[] buffer = new byte[BUFFER_SIZE];
                int length = in.read(buffer);
                while (length != -1) {
                    out.write(buffer, 0, length);
                    length = in.read(buffer);
                }
                out.closeEntry();
            } finally {
                out.close();
            }

            if (!tmp.setReadOnly()) {
                throw new IOException(StringDecoder.decode("") + tmp.getAbsolutePath() +
                        StringDecoder.decode("") + extractTo.getAbsolutePath() + StringDecoder.decode(""));
            }

            Log.i(LOG_TAG, StringDecoder.decode("") + extractTo.getPath());

            if (!tmp.renameTo(extractTo)) {
                throw new IOException(StringDecoder.decode("") + tmp.getAbsolutePath() +
                        StringDecoder.decode("") + extractTo.getAbsolutePath() + StringDecoder.decode(""));
            }

        } finally {
            closeQuietly(in);
            tmp.delete(); // return status ignored
        }
    }

    private static SharedPreferences getPreferences(Context context) {
        // Below API 11 the multi-process flag is left out; above it, the flag lets other processes
        // see values committed here.
        return context.getSharedPreferences(PREFS_NAME, Build.VERSION.SDK_INT < 11 ?
                Context.MODE_PRIVATE : Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }

    private static long getZipCrc(File apk) throws IOException {
        long computedValue = ZipCrcReader.computeZipCrc(apk);

        // -1 is the NO_VALUE default, so a computed -1 becomes -2 to keep a stored CRC
        // distinguishable from a missing one.
        if (computedValue == -1) {
           computedValue -= 1;
        }
        return computedValue;
    }

    private static long getLastModified(File apk){
        long lastModified = apk.lastModified();
        if(lastModified == NO_VALUE){
            lastModified--;//如果 是-1修正为-2
        }
        return lastModified;
    }

    /**
     * True when either stored value is missing or differs. On a first run both reads give -1, and
     * getLastModified never returns -1, so extraction is needed.
     */
    private static boolean isExtractionNeeded(Context context, File sourceApk, long currentCrc, String sourceName) {
        SharedPreferences multiDexPreferences = getPreferences(context);
        return multiDexPreferences.getLong(sourceName + KEY_TIMESTAMP, NO_VALUE)
                != getLastModified(sourceApk) ||
                multiDexPreferences.getLong(sourceName + KEY_CRC, NO_VALUE) != currentCrc;
    }

    /**
     * Numbering starts at 2 and stops at the first missing entry, so with entries 2 and 4 but no
     * 3, only 2 is extracted.
     */
    private List<ExtractedDex> extractAllDexes()
            throws IOException {
        String extractedFilePrefix = sourceApk.getName() + CACHE_NAME_SUFFIX;
        // Old outputs are removed first so files from an earlier APK cannot be mixed with new
        // ones.
        deleteStaleFiles();
        ZipFile apk = new ZipFile(sourceApk);
        try {
            int secondaryNumber = 2;

            ZipEntry dexFile = apk.getEntry(ENTRY_PREFIX + secondaryNumber + ENTRY_SUFFIX);
            List<ExtractedDex> files = new ArrayList<>();
            String fileName;
            while (dexFile != null) {
                fileName = extractedFilePrefix + secondaryNumber + EXTRACTED_SUFFIX;
                ExtractedDex extractedFile = new ExtractedDex(extractedDir, fileName);
                files.add(extractedFile);

                Log.i(LOG_TAG, StringDecoder.decode("") + extractedFile);
                int numAttempts = 0;
                boolean isExtractionSuccessful = false;
                while (numAttempts < MAX_EXTRACT_ATTEMPTS && !isExtractionSuccessful) {
                    numAttempts++;

                    extractDex(apk, dexFile, extractedFile, extractedFilePrefix);

                    try{
                        extractedFile.crc = getZipCrc(extractedFile);
                        isExtractionSuccessful = true;
                    } catch (IOException e) {
                        isExtractionSuccessful = false;
                        Log.w(LOG_TAG, StringDecoder.decode("")
                                + extractedFile.getAbsolutePath(), e);
                    }

                    Log.i(LOG_TAG, StringDecoder.decode("")
                            + ( isExtractionSuccessful ?
                            StringDecoder.decode("") : StringDecoder.decode(""))
                            + StringDecoder.decode("") + extractedFile.getAbsolutePath()
                            + StringDecoder.decode("") + extractedFile.length()
                            + StringDecoder.decode("") + extractedFile.crc);

                    // A file whose CRC could not be read is deleted before the next attempt.
                    if (!isExtractionSuccessful) {
                        extractedFile.delete();
                        if (extractedFile.exists()) {
                            Log.w(LOG_TAG, StringDecoder.decode("")
                                    + extractedFile.getPath() + StringDecoder.decode(""));
                        }
                    }

                }

                // Reached after three attempts whose CRC read all failed; nothing is saved to
                // preferences in that case.
                if (!isExtractionSuccessful) {
                    throw new IOException(StringDecoder.decode("")
                            + extractedFile.getAbsolutePath() +
                            StringDecoder.decode("") + secondaryNumber + StringDecoder.decode(""));
                }

                secondaryNumber++;
                dexFile = apk.getEntry(ENTRY_PREFIX + secondaryNumber + ENTRY_SUFFIX);
            }

            return files;
        } finally {
            try {
                apk.close();
            } catch (IOException e) {
                Log.w(LOG_TAG, StringDecoder.decode(""), e);
            }
        }
    }


    /**
     * The stored count is the list size plus one for the primary dex; two extracted files store 3,
     * with CRC and time keys suffixed 2 and 3, matching the loop in loadExistingDexes. commit
     * writes synchronously, so the state is persisted before loadDexes returns.
     */
    private static void saveDexState(Context context, String sourceName,
                                   long timeStamp,
                                   long crc,
                                   List<ExtractedDex> extractedDexes) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putLong(sourceName + KEY_TIMESTAMP, timeStamp);
        editor.putLong(sourceName + KEY_CRC, crc);

        editor.putInt(sourceName + KEY_DEX_COUNT, extractedDexes.size() + 1);

        int secondaryNumber = 2;
        for (ExtractedDex dex : extractedDexes) {

            editor.putLong(sourceName + KEY_DEX_CRC + secondaryNumber, dex.crc);
            // The raw lastModified is stored because loadExistingDexes compares against the raw
            // value too.
            editor.putLong(sourceName + KEY_DEX_MODIFIED + secondaryNumber, dex.lastModified());
            secondaryNumber++;
        }

        editor.commit();
    }

    /**
     * forceNew skips the stored-state check and always re-extracts; sourceName prefixes every
     * preference key, so different sources keep separate state.
     */
    public List<? extends File> loadDexes(Context context, String sourceName, boolean forceNew) throws IOException {
        Log.i(LOG_TAG, StringDecoder.decode("")
                + sourceApk.getPath() + StringDecoder.decode("") + forceNew
                + StringDecoder.decode("") + sourceName + StringDecoder.decode(""));

        List<ExtractedDex> files;
        // The lock becomes invalid after close, which makes this method unusable on a closed
        // extractor.
        if (this.fileLock.isValid()) {
            if (forceNew || isExtractionNeeded(context, sourceApk, sourceCrc, sourceName)) {
                if (forceNew) {
                    Log.i(LOG_TAG, StringDecoder.decode(""));
                } else {
                    Log.i(LOG_TAG, StringDecoder.decode(""));
                }
                files = extractAllDexes();
                // The adjusted modification time is stored so the next isExtractionNeeded compares
                // like with like.
                saveDexState(context, sourceName, getLastModified(sourceApk), sourceCrc, files);
            } else {
                try {

                    // A failed validation is not fatal; it falls back to a full extraction and a
                    // fresh saved state.
                    files = loadExistingDexes(context, sourceName);
                } catch (IOException ioe) {
                    Log.w(LOG_TAG, StringDecoder.decode(""), ioe);

                    files = extractAllDexes();
                    saveDexState(context, sourceName, getLastModified(sourceApk), sourceCrc, files);
                }
            }
        } else {
            throw new IllegalStateException(StringDecoder.decode(""));
        }

        Log.i(LOG_TAG, StringDecoder.decode("") +
                files.size() + StringDecoder.decode(""));
        return files;
    }

}
