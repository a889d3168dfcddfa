/*
 * An image decoder that turns special URIs into icons and otherwise falls back to
 * BaseImageDecoder. decode first tries decodeSystemIcon. For a URI with a scheme, that method
 * reads the host, maps six fixed keys to bundled mipmap images, and sends any other host to
 * AppContextHolder.findSystemIcon. If that gives null, decode tries decodeAppIcon, which handles
 * internal URIs by stripping the prefix and loading that package's icon. The base decoder handles
 * the request only when both paths return null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lorvaria.cleaner.R;

import java.io.IOException;

/**
 * 根据URI 解析系统图标或者APP图标
 */
public class SystemIconDecoder extends BaseImageDecoder {


    /**
     * Host values that decodeSystemIcon compares with the URI host.
     */
    public static final String wifiKey = StringDecoder.decode("");
    public static final String bluetoothKey = StringDecoder.decode("");
    public static final String emptyKey = StringDecoder.decode("");
    public static final String callingKey = StringDecoder.decode("");
    public static final String dataKey = StringDecoder.decode("");
    public static final String settingKey = StringDecoder.decode("");
    public static final String installKey = StringDecoder.decode("");
    /**
     * Needed for resources and icon lookups; when it is null, both icon paths return null and
     * every request goes to the base decoder.
     */
    private Context context;

    public SystemIconDecoder(boolean keepImageOnFailure, Context context) {
        super(keepImageOnFailure);
        this.context = context;
    }

    /**
     * Each failed check returns null, which tells decode to try the next path.
     */
    private Bitmap decodeSystemIcon(ImageRequest imageRequest) {
        if (context == null || imageRequest == null){
            return null;
        }
        String uri = imageRequest.getUri();
        if (uri == null || TextUtils.isEmpty(uri)){
            return null;
        }
        // URIs without a scheme return null here and are handled by decodeAppIcon.
        if (!DeepLinkUtils.hasScheme(uri)){
            return null;
        }
        String host = DeepLinkUtils.getHost2(uri);
        if (host == null || TextUtils.isEmpty(host)){
            return null;
        }

        // The comparisons are case-sensitive and run in this order, so the first key that equals
        // the host wins.
        if (host.equals(wifiKey)) {
            return BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_wifi);
        } else if (host.equals(callingKey)) {
            return BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_calling);
        } else if (host.equals(dataKey)) {
            return BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_data);
        } else if (host.equals(bluetoothKey)) {
            return BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_bluetooth);
        } else if (host.equals(settingKey)) {
            return BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_setting);
        } else if (host.equals(installKey)) {
            return BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_install);
        } else {
            // Any other host is looked up as a system icon; a null result here sends decode on to
            // the app icon path.
            return BitmapConverter.toBitmap(AppContextHolder.findSystemIcon(context, host));
        }
    }

    private Bitmap decodeAppIcon(ImageRequest imageRequest) {
        if (context == null || imageRequest == null){
            return null;
        }
        String uri = imageRequest.getUri();
        if (uri == null || TextUtils.isEmpty(uri)){
            return null;
        }
        if (!DeepLinkUtils.isInternal(uri)){
            return null;
        }

        // The part left after stripping the prefix is used as the package name.
        String packageName = DeepLinkUtils.stripPrefix(uri);
        if (packageName == null || TextUtils.isEmpty(packageName)){
            return null;
        }

        return BitmapConverter.toBitmap(AppContextHolder.findAppIcon(context, packageName));
    }

    @Override
    public Bitmap decode(ImageRequest imageRequest) throws IOException {
        Bitmap bitmap = null;
        bitmap = decodeSystemIcon(imageRequest);
        if (bitmap == null){
            bitmap = decodeAppIcon(imageRequest);
        }
        if (bitmap == null) {
            // Neither icon path produced a bitmap, so the base decoder handles the request and may
            // throw IOException.
            return super.decode(imageRequest);
        } else {
            return bitmap;
        }
    }
}
