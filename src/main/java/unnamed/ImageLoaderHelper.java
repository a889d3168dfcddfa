package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;

public class ImageLoaderHelper {
    private static final String cacheDirName = StringDecoder.decode("");

    /**
     * 返回缓存路径 <br>
     */
    public static File getCacheDir(Context context) {
       File cacheDir = StorageUtils.OooO00o(context);
        return new File(cacheDir, cacheDirName);
    }
    public static String getFileExtension(String fileName)
    {
        if(fileName != null)
        {
            int pointIndex = fileName.lastIndexOf(StringDecoder.decode(""));
            if(pointIndex != -1)
            {
                return fileName.substring(pointIndex+1).toLowerCase();
            }
        }
        return "";
    }


    public static File getThumbnailCacheDir(Context context) {
        File cacheDir = StorageUtils.OooO0O0(context, false);
        return new File(cacheDir, cacheDirName);
    }

    // 获取默认的显示设置对象
    public static DisplayImageOptions getDefaultOptions() {
        return createDisplayOptions(250);
    }

    public static DisplayImageOptions createDisplayOptions(int i) {
        return new DisplayImageOptions.OooO0O0().
                OooOoO(true).OooOo00(Bitmap.Config.RGB_565).
                OooOo0o(true).
                OooOooo(new RoundedBitmapDisplayer(i)).
                Oooo0o0(true).
                Oooo00o(ImageScaleType.EXACTLY).
                OoooO00(android.R.color.white).
                OooOo0();
    }

    public static void displayImage(String uri, ImageView imageView) {
        ImageLoader.OooOo().OooOO0O(uri, imageView, getDefaultOptions());
    }
    public static boolean isImageFile(String fileName)
    {
        String ext = getFileExtension(fileName);
        return ext != null && (ext.equals(StringDecoder.decode("")) || ext.equals(StringDecoder.decode("")) || ext.equals(StringDecoder.decode("")) || ext.equals(StringDecoder.decode(""))
                || ext.equals(StringDecoder.decode("")) || ext.equals(StringDecoder.decode("")) || ext.equals(StringDecoder.decode("")) || ext.equals(StringDecoder.decode("")));
    }
}
