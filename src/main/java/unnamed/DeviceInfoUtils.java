/*
 * Static helpers that read device, locale, network, telephony, clipboard and display facts from
 * Android system services and return them as strings, ints or booleans, mostly turning failures
 * into empty, null, false or default results. Three static fields act as process-wide caches. The
 * IMEI and user-agent caches are filled once a non-empty value is obtained, and the status bar
 * height once a lookup succeeds; later calls then return the stored value without querying again.
 * getRomType classifies the system by probing groups of property keys, through the reflective
 * getSystemProperty above SDK 25 and through a properties file under the system root directory
 * otherwise. Service names, keys and formats are all produced by StringDecoder.decode at the point
 * of use.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.RomUtils;
import com.obraren.tool.utils.OSUtilsEx;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

/**
 * 获取设备信息的帮助类
 */
public class DeviceInfoUtils {
    /**
     * Values returned by getRomType; ROM_TYPE_1 is the fallback when no key group matches.
     */
    public static final int ROM_TYPE_1 = 1;

    public static final int ROM_TYPE_2 = 2;

    public static final int ROM_TYPE_3 = 3;


    public static final int ROM_TYPE_5 = 5;

    public static final int ROM_TYPE_4 = 4;

    public static final int ROM_TYPE_6 = 6;


    /**
     * Keys probed by getRomType in groups of three or four, each group mapping to one ROM type;
     * ROM_PROP_KEY_5 is not looked up itself but searched for as a substring inside the value of
     * ROM_PROP_KEY_4.
     */
    private static final String ROM_PROP_KEY_1 = StringDecoder.decode("");

    private static final String ROM_PROP_KEY_2 = StringDecoder.decode("");

    private static final String ROM_PROP_KEY_3 = StringDecoder.decode("");

    private static final String ROM_PROP_KEY_4 = StringDecoder.decode("");

    private static final String ROM_PROP_KEY_5 = StringDecoder.decode("");

    private static final String ROM_PROP_KEY_6 = StringDecoder.decode("");

    private static final String ROM_PROP_KEY_7 = StringDecoder.decode("");

    private static final String ROM_PROP_KEY_8 = StringDecoder.decode("");

    private static final String ROM_PROP_KEY_9 = StringDecoder.decode("");

    private static final String ROM_PROP_KEY_10 = StringDecoder.decode("");

    private static final String ROM_PROP_KEY_11 = StringDecoder.decode("");

    private static final String ROM_PROP_KEY_12 = StringDecoder.decode("");

    private static final String ROM_PROP_KEY_13 = StringDecoder.decode("");

    private static final String ROM_PROP_KEY_14 = StringDecoder.decode("");

    /**
     * Cached user agent, written only while empty, either by getUserAgent on the main thread or by
     * setUserAgent, so the first non-empty value stays for the life of the process.
     */
    private static String userAgentCache;

    /**
     * 获取当前android系统版本
     */
    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取设备型号
     */
    public static String getModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取屏幕分辨率
     *
     * @param context 上下文
     * @return 屏幕分辨率
     */
    public static String getScreenResolution(Context context) {
        // Metrics come from the default display in its current rotation, so rotating the device
        // swaps the two numbers; e.g. width 1080 and height 2340 give "1080", a decoded separator,
        // then "2340".
        DisplayMetrics dm = new DisplayMetrics();
        String windowService = StringDecoder.decode("");
        WindowManager windowManager = (WindowManager) context.getSystemService(windowService);
        windowManager.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return width + StringDecoder.decode("") + height;
    }

    /**
     * 获取imei
     *
     * @param context 上下文
     */
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        // A cached non-empty IMEI is returned before any SDK or permission check, so a later
        // revoked permission does not clear it.
        if (!TextUtils.isEmpty(imeiCache))
            return imeiCache;

        // From Android 10 on, an empty string is returned without touching TelephonyManager, and
        // the cache stays empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "";
        }

        String permission = StringDecoder.decode("");
        int result = ContextCompat.checkSelfPermission(context, permission);
        // Only a granted permission reaches TelephonyManager; a denial returns an empty string and
        // caches nothing, so the next call checks again.
        if (result == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            // Oreo and later use getImei, older levels getDeviceId; a null result is cached too,
            // but TextUtils.isEmpty treats null as empty, so the next call reads again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imeiCache = telephonyManager.getImei();
            } else {
                imeiCache = telephonyManager.getDeviceId();
            }
            return imeiCache;
        }
        return "";
    }

    /**
     * 获取制造品牌厂家
     */
    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * 获取手机的Rom信息,例如 EMUI 8.0.0
     */
    public static String getRomInfo() {
        // The name and version come from RomUtils and the base version from OSUtilsEx, where -1
        // means there is none; e.g. name N, version V and base 3 give "N 3 V", while base -1 gives
        // "N V".
        com.obraren.tool.utils.OSUtilsEx.ROM rom = OSUtilsEx.getRom();
        RomUtils.RomInfo info = RomUtils.getRomInfo();
        int baseVersion = rom.getBaseVersion();
        return baseVersion == -1 ? info.getName() + " " + info.getVersion() : info.getName() + " " + baseVersion + " " + info.getVersion();
    }

    /**
     * 取得语言信息
     *
     * @param context 上下文
     */
    public static String getLocaleString(Context context) {
        // The SIM country is preferred: language "en" and SIM ISO "US" are lowercased and passed
        // to the decoded format as language, then country. A missing SIM country, an empty one or
        // any Throwable falls back to the default locale's country.
        String userCountry = null;
        Locale def = Locale.getDefault();
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (tm != null) {
                userCountry = tm.getSimCountryIso();
                if (userCountry != null && !userCountry.equals("")) {
                    String format = StringDecoder.decode("");
                    userCountry = String.format(format, def.getLanguage().toLowerCase(), userCountry.toLowerCase());
                }
            }
        } catch (Throwable t) {
        }
        if (userCountry == null || userCountry.equals("")) {
            String format = StringDecoder.decode("");
            userCountry = String.format(format, def.getLanguage().toLowerCase(), def.getCountry().toLowerCase());
        }
        return userCountry == null ? StringDecoder.decode("") : userCountry;
    }

    /**
     * 获取系统尺寸常量
     *
     * @param context 上下文
     */
    public static int getSystemDimenPixelSize(Context context) {
        // getIdentifier returns 0 for an unknown name, so 0 is returned instead of calling
        // getDimensionPixelSize, which would throw for an invalid id; the same lookup is repeated
        // to obtain the id.
        if (context.getResources().getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")) != 0) {
            int resourceID = context.getResources().getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            // 去dimen.xml中查找
            return context.getResources().getDimensionPixelSize(resourceID);
        } else {
            return 0;
        }
    }

    /**
     * 获取国家码
     *
     * @param context 上下文
     */
    public static String getCountryCode(Context context) {
        // Any Throwable, including a null from getSimCountryIso reaching toLowerCase, is swallowed
        // and leaves country null, which the check below replaces.
        String country = null;
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (tm != null) {
                country = tm.getSimCountryIso().toLowerCase();
            }
        } catch (Throwable e) {
        }
        // The locale country can itself be empty, in which case an empty string is returned.
        if (country == null || country.equals("")) {
            // 如果SIM国家代码无效，则获取系统locale值作为国家代码
            country = Locale.getDefault().getCountry().toLowerCase();
        }
        return country;
    }

    /**
     * 获取时区的名称
     */
    public static String getTimeZoneName() {
        // false selects the standard-time name even while daylight saving time is in effect.
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * 获取时区的ID
     */
    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * 获取手机网络的类型
     *
     * @param context 上下文
     */
    public static String getNetworkType(Context context) {
        // An empty string is returned when there is no active network or when any exception is
        // caught; otherwise Wi-Fi, three mobile buckets and all other transports each get their
        // own decoded label.
        String conType = "";
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null) {
                return "";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                conType = StringDecoder.decode("");
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // The first case group holds the older GSM/CDMA data technologies, the second the
                // UMTS, EVDO and HSPA family; every other subtype, including LTE and unknown,
                // falls to default.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        conType = StringDecoder.decode("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        conType = StringDecoder.decode("");
                        break;
                    default:
                        conType = StringDecoder.decode("");
                        break;
                }
            } else {
                conType = StringDecoder.decode("");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return conType;
    }

    /**
     * 复制到剪贴板
     *
     * @param context 上下文
     * @param text    需要复制到剪贴板的消息内容
     */
    public static void copyToClipboard(Context context, String text) {
        // Uses the text-only ClipboardManager API; any failure is silently dropped, so the caller
        // gets no signal that nothing was copied.
        try {
            String key = StringDecoder.decode("");
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(key);
            cmb.setText(text);
        } catch (Exception e) {

        }

    }

    /**
     * 获取剪贴板的消息
     *
     * @param context 上下文
     */
    public static String getClipboardText(Context context) {
        // 剪切板
        String key = StringDecoder.decode("");
        // Returns null when the service is unavailable or the clipboard holds no text.
        ClipboardManager clip = (ClipboardManager) context.getSystemService(key);
        if (clip != null && clip.getText() != null)
            return clip.getText().toString();
        return null;
    }

    /**
     * 从Settings.Secure读取设备Id
     *
     * @param context 上下文
     */
    public static String getAndroidId(Context context) {
        // Needs a non-null context; getAndroidIdSafe is the null-tolerant variant reading the same
        // decoded key.
        return Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
    }

    /**
     * 获取解析到的Activity的包名(未解析到或为指定包名时返回null)
     *
     * @param context 上下文
     */
    public static String getDefaultBrowserPackage(Context context) {
        // Resolves a decoded action and category with no flags, so only the activity the system
        // would pick is considered.
        Intent its = new Intent(StringDecoder.decode(""));
        its.addCategory(StringDecoder.decode(""));
        PackageManager pm = context.getPackageManager();
        ResolveInfo resolveInfo = pm.resolveActivity(its, 0);
        ActivityInfo activityInfo = resolveInfo == null ? null : resolveInfo.activityInfo;
        // Null when nothing resolves or when the resolved package equals the decoded excluded
        // name.
        if (activityInfo == null)
            return null;
        String packageName = resolveInfo.activityInfo.packageName;
        if (packageName.equals(StringDecoder.decode("")))
            return null;
        return resolveInfo.activityInfo.packageName;
    }

    /**
     * 从Settings.Secure读取设备Id，context为空时返回null
     *
     * @param context 上下文
     */
    public static String getAndroidIdSafe(Context context) {
        // Same lookup as getAndroidId, but a null context yields null instead of an exception.
        if (context != null) {
            return Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
        }
        return null;
    }

    /**
     * 获取页面状态栏高度
     *
     * @param context 上下文
     * @return 页面状态栏高度
     */
    private static int statusBarHeight = -1;

    /**
     * Loads a class by decoded name, reads a decoded int field from an instance and uses it as a
     * dimension resource id. statusBarHeight == -1 means not loaded, so a failed attempt leaves -1
     * and the next call retries, while a success is cached for good.
     */
    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight != -1) return statusBarHeight;
        try {
            Class<?> c = Class.forName(StringDecoder.decode(""));
            Object obj = c.newInstance();
            Field field = c.getField(StringDecoder.decode(""));
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 获取ROM类型
     */
    public static int getRomType() {
        // Above SDK 25 the groups are tried in the order 9–11, 1–3, 4/5 and 6–8, then 12–14, and a
        // device matching two groups gets the earlier one; the older path below tries 1–3 before
        // 9–11.
        if (android.os.Build.VERSION.SDK_INT > 25) {
            if (!TextUtils.isEmpty(getSystemProperty(ROM_PROP_KEY_9, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(ROM_PROP_KEY_10, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(ROM_PROP_KEY_11, ""))) {
                return ROM_TYPE_3;
            }
            if (!TextUtils.isEmpty(getSystemProperty(ROM_PROP_KEY_1, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(ROM_PROP_KEY_2, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(ROM_PROP_KEY_3, ""))) {
                return ROM_TYPE_2;
            }
            // && binds tighter than ||, so key 4 matches only if non-empty and containing KEY_5,
            // while any one of keys 6–8 being non-empty is enough on its own.
            if (!TextUtils.isEmpty(getSystemProperty(ROM_PROP_KEY_4, "")) && getSystemProperty(ROM_PROP_KEY_4, "").contains(ROM_PROP_KEY_5) ||
                    !TextUtils.isEmpty(getSystemProperty(ROM_PROP_KEY_6, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(ROM_PROP_KEY_7, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(ROM_PROP_KEY_8, ""))) {
                return ROM_TYPE_5;
            }
            if (!TextUtils.isEmpty(getSystemProperty(ROM_PROP_KEY_12, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(ROM_PROP_KEY_13, "")) ||
                    !TextUtils.isEmpty(getSystemProperty(ROM_PROP_KEY_14, ""))) {
                return ROM_TYPE_6;
            }

            return ROM_TYPE_1;
        } else {
            // At SDK 25 and below, a decoded file under Environment.getRootDirectory() is parsed
            // as Properties. A key only needs to be present (non-null), even with an empty value,
            // whereas the newer path needs a non-empty value.
            FileInputStream fis = null;
            Properties prop = null;
            try {
                File file = new File(Environment.getRootDirectory(), StringDecoder.decode(""));
                fis = new FileInputStream(file);
                prop = new Properties();
                prop.load(fis);

                if (prop.getProperty(ROM_PROP_KEY_1) != null ||
                        prop.getProperty(ROM_PROP_KEY_2) != null ||
                        prop.getProperty(ROM_PROP_KEY_3) != null) {

                    return ROM_TYPE_2;
                }
                if (prop.getProperty(ROM_PROP_KEY_4) != null && prop.getProperty(ROM_PROP_KEY_4).contains(ROM_PROP_KEY_5) ||
                        prop.getProperty(ROM_PROP_KEY_6) != null ||
                        prop.getProperty(ROM_PROP_KEY_7) != null ||
                        prop.getProperty(ROM_PROP_KEY_8) != null) {
                    return ROM_TYPE_5;
                }
                if (prop.getProperty(ROM_PROP_KEY_9) != null ||
                        prop.getProperty(ROM_PROP_KEY_10) != null ||
                        prop.getProperty(ROM_PROP_KEY_11) != null) {
                    return ROM_TYPE_3;
                }

                if (prop.getProperty(ROM_PROP_KEY_12) != null ||
                        prop.getProperty(ROM_PROP_KEY_13) != null ||
                        prop.getProperty(ROM_PROP_KEY_14) != null) {
                    return ROM_TYPE_6;
                }
            } catch (Exception e) {
                // A missing or unreadable file lands here and falls through to ROM_TYPE_1.
                e.printStackTrace();
            } finally {
                // Runs before any of the returns above take effect, so the stream is closed on
                // every path that opened it.
                try {
                    if (fis != null) {
                        fis.close();
                    }
                    if (prop != null) {
                        prop.clear();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return ROM_TYPE_1;
        }
    }

    /**
     * 利用反射获取手机的信息，失败时返回默认值
     */
    private static String getSystemProperty(String property, String defaultValue) {
        // The method is invoked with the Class object as receiver, which Method.invoke ignores for
        // a static method; any reflective failure returns defaultValue unchanged.
        String value = defaultValue;
        try {
            Class clazz = Class.forName(StringDecoder.decode(""));
            Method method = clazz.getMethod(StringDecoder.decode(""), String.class, String.class);
            value = (String) method.invoke(clazz, property, defaultValue);
        } catch (Exception e) {
            return value;
        }
        return value;
    }

    /**
     * 检查网络是否连接
     *
     * @param context 上下文
     */
    public static boolean isNetworkConnected(Context context) {
        // Uses the application context for the service; only NoSuchFieldError is caught, so other
        // exceptions reach the caller.
        boolean flag = false;
        try {
            if (context != null) {
                ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
                if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        flag = true;
                    }
                }
            }

        } catch (NoSuchFieldError e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 获取运营商信息
     *
     * @param context 上下文
     */
    public static String getSimOperator4(Context context) {
        // Starts from a decoded default, which is returned when the context is null or any
        // Throwable occurs.
        String sim = StringDecoder.decode("");
        try {
            if (context != null) {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
                sim = manager.getSimOperator();
            }
        } catch (Throwable t) {
        }

        return sim;
    }

    /**
     * An empty string means not read yet; only getImei writes it.
     */
    private static String imeiCache = "";

    /**
     * 检查是否是 wifi
     *
     * @param ctx 上下文
     */
    public static boolean isWifiConnected(Context ctx) {
        // True only when the active network is connected and is of Wi-Fi type; a null context or
        // any caught exception gives false.
        boolean flag = false;
        try {
            if (ctx != null) {
                ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(StringDecoder.decode(""));
                if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
                        flag = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    /** Whether the app may read the Wi-Fi name (it needs the fine location permission). */
    public static boolean canReadWifiName(Context context) {
        // Only the permission is checked, not whether location is switched on; call this before
        // getWifiSsid, since without the permission the platform hides the real SSID.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取WIFI的SSID
     *
     * @param context 上下文
     */
    public static String getWifiSsid(Context context) {
        // The result of getWifiState is discarded. Every occurrence of a decoded substring is
        // stripped from the SSID, and null is returned when there is no connection info.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
        wifiManager.getWifiState();
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo != null ? wifiInfo.getSSID().replace(StringDecoder.decode(""), "") : null;
    }

    /**
     * 未授权时请求权限
     *
     * @param activity 上下文
     */
    public static void requestPermission(Activity activity) {
        // Does nothing for a null activity or below Android 6, where permissions are granted at
        // install time.
        if (activity == null)
            return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;
        int result = ContextCompat.checkSelfPermission(activity.getApplicationContext(), StringDecoder.decode(""));
        if (result != PackageManager.PERMISSION_GRANTED) {
            // Request code 0; the outcome is delivered to the activity's
            // onRequestPermissionsResult, not back to this method.
            ActivityCompat.requestPermissions(activity, new String[]{StringDecoder.decode("")}, 0);
        }
    }

    /**
     * 获取用户UA
     */
    public static String getUserAgent(Context context) {
        /*只在主线程通过WebView获取ua，并做缓存*/
        if (TextUtils.isEmpty(userAgentCache) && Looper.getMainLooper() == Looper.myLooper()) {
            // A WebView may only be created on the main thread, so off that thread an empty cache
            // stays empty and null or empty is returned; the costly WebView is built at most once
            // per successful read.
            try {
                userAgentCache = new WebView(context).getSettings().getUserAgentString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userAgentCache;
    }

    /**
     * 缓存为空时设置UA缓存
     *
     * @param userAgent UA
     */
    public static void setUserAgent(String userAgent) {
        // Lets callers on other threads seed the cache; ignored once any non-empty value is
        // cached.
        if (TextUtils.isEmpty(userAgentCache)) {
            userAgentCache = userAgent;
        }
    }

    /**
     * 设置view的高度为状态栏状态
     *
     * @param context 上下文
     * @param view    view对象
     */
    public static void setViewHeightToStatusBar(Context context, View view) {
        // Below API 19 the view is left untouched.
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // If the status bar lookup failed this is -1, which equals
        // ViewGroup.LayoutParams.MATCH_PARENT, so the view then fills its parent.
        int statusBarHeight = getStatusBarHeight(context);
        // A view without layout params keeps its height; setLayoutParams is needed so the new
        // height triggers a relayout.
        if (lp != null) {
            lp.height = statusBarHeight;
            view.setLayoutParams(lp);
        }
    }
}
