/*
 * Helpers around Universal Image Loader. They build cache directories under its storage location,
 * display options that round corners and cache in memory and on disk, and a one-call displayImage
 * that uses the default options. Two file-name helpers take a lowercased extension and compare it
 * with a fixed set of names from StringDecoder.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class ImageLoaderHelper {
    private static final String cacheDirName = StringDecoder.decode("");

    /**
     * 返回缓存路径 <br>
     */
    public static File getCacheDir(Context context) {
       // Both cache-directory methods append the same subfolder name to the directory that
       // StorageUtils picks. getThumbnailCacheDir differs only in passing false as the second
       // argument.
       File cacheDir = StorageUtils.getCacheDirectory(context);
        return new File(cacheDir, cacheDirName);
    }
    public static String getFileExtension(String fileName)
    {
        if(fileName != null)
        {
            // Returns the text after the last separator, lowercased. A null name or a name with no
            // separator gives an empty string. Because of the +1, exactly one character is
            // skipped, so the separator is taken to be one character long.
            int pointIndex = fileName.lastIndexOf(StringDecoder.decode(""));
            if(pointIndex != -1)
            {
                return fileName.substring(pointIndex+1).toLowerCase();
            }
        }
        return "";
    }


    public static File getThumbnailCacheDir(Context context) {
        File cacheDir = StorageUtils.getCacheDirectory(context, false);
        return new File(cacheDir, cacheDirName);
    }

    // 获取默认的显示设置对象
    public static DisplayImageOptions getDefaultOptions() {
        // The default corner radius is 250.
        return createDisplayOptions(250);
    }

    /**
     * The argument is the corner radius that RoundedBitmapDisplayer applies. RGB_565 uses 2 bytes
     * per pixel instead of 4 and keeps no alpha. The view is reset and shows white while the image
     * loads, and each call builds a new options object.
     */
    public static DisplayImageOptions createDisplayOptions(int i) {
        return new DisplayImageOptions.Builder().
                cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).
                cacheOnDisk(true).
                displayer(new RoundedBitmapDisplayer(i)).
                resetViewBeforeLoading(true).
                imageScaleType(ImageScaleType.EXACTLY).
                showImageOnLoading(android.R.color.white).
                build();
    }

    public static void displayImage(String uri, ImageView imageView) {
        // Universal Image Loader needs ImageLoader.getInstance() to be initialised with a
        // configuration before displayImage runs.
        ImageLoader.getInstance().displayImage(uri, imageView, getDefaultOptions());
    }
    public static boolean isImageFile(String fileName)
    {
        String ext = getFileExtension(fileName);
        // Comparison is exact against the lowercased extension, so a name only matches if it is
        // lowercase.
        return ext != null && (ext.equals(StringDecoder.decode("")) || ext.equals(StringDecoder.decode("")) || ext.equals(StringDecoder.decode("")) || ext.equals(StringDecoder.decode(""))
                || ext.equals(StringDecoder.decode("")) || ext.equals(StringDecoder.decode("")) || ext.equals(StringDecoder.decode("")) || ext.equals(StringDecoder.decode("")));
    }
}
