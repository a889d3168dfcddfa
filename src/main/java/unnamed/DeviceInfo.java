/*
 * Static helpers that read device, network, SIM, display and app-version details from Android
 * system services and Java network interfaces. Most lookups catch failures and fall back to an
 * empty string, zero, null or a locale-derived value instead of throwing. Two values live in
 * static fields: the distribution channel, which setChannel fills once, and the cached
 * large-screen result.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfo {
    /**
     * Returns an empty string for a null context; otherwise it returns the telephony service's
     * line number, which may itself be null or empty.
     */
    public static String getPhoneNumber(Context context) {
        return context != null ? ((TelephonyManager) context.getSystemService(StringDecoder.decode(""))).getLine1Number() : "";
    }

    /**
     * Classifies the active connection: no connection gives an empty string, Wi-Fi and other
     * non-mobile types are answered directly, and mobile connections are labelled by their radio
     * subtype.
     */
    public static String getNetworkType(Context context) {
        String getPackageName;
        String simpleTimeSdf2 = "";

        try {
            NetworkInfo activeNetInfo = ((ConnectivityManager) context.getSystemService(StringDecoder.decode(""))).getActiveNetworkInfo();
            if (activeNetInfo == null) {
                return simpleTimeSdf2;
            } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                getPackageName = StringDecoder.decode("");
                return getPackageName;
            } else if (activeNetInfo.getType() != ConnectivityManager.TYPE_MOBILE) {
                getPackageName = StringDecoder.decode("");
                return getPackageName;
            } else {
                // Subtypes are compared as raw TelephonyManager NETWORK_TYPE values: 1, 2, 4, 7
                // and 11 (GPRS, EDGE, CDMA, 1xRTT, iDEN) form one group; 3, 5, 6, 8, 9, 10, 12, 14
                // and 15 (UMTS, the EVDO and HSPA families, eHRPD) form another; 13 (LTE) stands
                // alone; anything else takes the default.
                switch (activeNetInfo.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        simpleTimeSdf2 = StringDecoder.decode("");
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        simpleTimeSdf2 = StringDecoder.decode("");
                        break;
                    case 13:
                        simpleTimeSdf2 = StringDecoder.decode("");
                        break;
                    default:
                        simpleTimeSdf2 = StringDecoder.decode("");
                        break;
                }
                return simpleTimeSdf2;
            }
        } catch (Exception e) {
            // Any failure, such as a missing service, yields whatever was assigned so far, which
            // is the empty string unless the switch already ran.
            e.printStackTrace();
            return simpleTimeSdf2;
        }
    }

    /**
     * Reads this package's own version name; an exception such as a missing package returns an
     * empty string.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same lookup for the integer version code, returning 0 on failure.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Starts from a fixed fallback value, which is returned for a null context or when the
     * telephony call throws.
     */
    public static String getSimOperator2(Context context) {
        String deviceId = StringDecoder.decode("");
        if (context != null) {
            try {
                return ((TelephonyManager) context.getSystemService(StringDecoder.decode(""))).getSimOperator();
            } catch (Throwable ignored) {
                return deviceId;
            }
        }
        return deviceId;
    }

    /**
     * No null or failure handling: a null context or refused telephony access throws to the
     * caller.
     */
    public static String getDeviceId2(Context context) {
        return ((TelephonyManager) context.getSystemService(StringDecoder.decode(""))).getDeviceId();
    }

    /**
     * Formats the default display's width and height in pixels, joined by a fixed separator.
     */
    public static String getScreenResolution(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(""))).getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        return widthPixels + StringDecoder.decode("") + displayMetrics.heightPixels;
    }

    /**
     * Scans every interface and address and returns the first one that is neither loopback nor
     * contains the fixed substring in its host text; it returns null when nothing qualifies or the
     * interface list cannot be read.
     */
    public static InetAddress getLocalIpAddress() {
        InetAddress inetAddress = null;
        try {
            for (Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces(); networkInterfaces.hasMoreElements(); ) {
                for (Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses(); inetAddresses.hasMoreElements(); ) {
                    inetAddress = inetAddresses.nextElement();
                    if (inetAddress.isLoopbackAddress() || inetAddress.getHostAddress().indexOf(StringDecoder.decode("")) != -1) {
                        // Clearing a rejected address keeps it from being returned if it is the
                        // last one examined.
                        inetAddress = null;
                    } else if (inetAddress != null) {
                        break;
                    }
                }
                // Stops the outer loop as soon as the inner loop has found a usable address.
                if (inetAddress != null) {
                    break;
                }
            }
        } catch (SocketException socketException) {
            socketException.printStackTrace();
        }
        return inetAddress;
    }

    /**
     * Looks up the interface that owns the address from getLocalIpAddress and formats its hardware
     * address; any failure, including no address found, returns null.
     */
    public static String getMacAddress() {
        String macAddress = null;
        try {
            byte[] hardwareAddress = NetworkInterface.getByInetAddress(getLocalIpAddress()).getHardwareAddress();
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < hardwareAddress.length; i++) {
                if (i != 0) {
                    stringBuffer.append(':');
                }
                // Masking with 255 turns the signed byte into 0 to 255, and single digits are
                // zero-padded: bytes 10 and -1 become "0a" and "ff", giving "0A:FF" after the
                // colon join and upper-casing.
                String hexString = Integer.toHexString(hardwareAddress[i] & 255);
                if (hexString.length() == 1) {
                    hexString = '0' + hexString;
                }
                stringBuffer.append(hexString);
            }
            macAddress = stringBuffer.toString().toUpperCase();
        } catch (Exception ignored) {
        }
        return macAddress;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Set at most once through setChannel and null until then.
     */
    private static String channel = null;

    /**
     * The context is unused; an unset channel is reported as an empty string.
     */
    public static String getChannel(Context context) {
        return TextUtils.isEmpty(channel) ? "" : channel;
    }

    /**
     * True only when an active network exists and reports itself connected. Only NoSuchFieldError
     * is caught here; other exceptions reach the caller.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            if (context != null) {
                ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
                if (connectivity != null) {
                    NetworkInfo info = connectivity.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        return true;
                    }
                }
            }
        } catch (NoSuchFieldError e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean largeScreenChecked = false;
    private static boolean largeScreen = false;

    /**
     * 是否大屏幕
     *
     * @return true：大屏幕
     */
    public static boolean isLargeScreen(Context context) {
        // The first answer is cached for the process, and later calls ignore their context.
        if (largeScreenChecked) {
            return largeScreen;
        }
        largeScreenChecked = true;
        largeScreen = checkLargeScreen(context);
        return largeScreen;
    }

    private static boolean checkLargeScreen(Context context) {
        // Masks the size bits of screenLayout; both LARGE and XLARGE pass, since XLARGE has the
        // higher value.
        int sl = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return sl >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 判断是否是wifi联网
     */
    public static boolean isWifiConnected(Context context) {
        // Returns false for no context, no service or no connection, and on any exception;
        // otherwise it reports whether the active network is Wi-Fi.
        try {
            if (context != null) {
                ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
                if (connectivity != null) {
                    NetworkInfo info = connectivity.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        return info.getType() == ConnectivityManager.TYPE_WIFI;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Combines the default locale's language with the SIM country through a format template,
     * lowercasing both; without a SIM country, or if the telephony lookup throws, the locale's own
     * country is used.
     */
    public static String getLocaleCode(Context context) {
        Locale local = Locale.getDefault();
        String code = null;
        try {
            // 通过SimCountry获取locale_code
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (tm != null) {
                code = tm.getSimCountryIso();
                if (code != null && !code.equals("")) {
                    code = String.format(StringDecoder.decode(""), local.getLanguage().toLowerCase(), code.toLowerCase());
                }
            }
        } catch (Throwable ignored) {
        }

        if (code == null || code.equals("")) {
            // 通过Setting的地区设置获取locale_code
            code = String.format(StringDecoder.decode(""), local.getLanguage().toLowerCase(), local.getCountry().toLowerCase());
        }
        return code == null ? StringDecoder.decode("") : code;
    }

    /**
     * Only the first non-empty value sticks, and later calls with a different channel are ignored;
     * null or empty values leave the channel unset.
     */
    public static void setChannel(String channel0) {
        if (TextUtils.isEmpty(channel)) {
            channel = channel0;
        }
    }

    /**
     * Returns the SIM country ISO code, or the default locale's country in lower case when the SIM
     * gives none or the lookup throws.
     */
    public static String getSimCountry(Context context) {
        String res = null;
        try {
            TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (mTelephonyMgr != null) {
                res = mTelephonyMgr.getSimCountryIso();
            }
        } catch (Throwable e) {
        }
        if (res == null || res.equals("")) {
            res = Locale.getDefault().getCountry().toLowerCase();
        }
        return res;
    }

    /**
     * Computed once at class load from the running API level, where KitKat is API 19.
     */
    public static final boolean sdkAtLeastKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
}
