package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvaria.base.CommonApp;

/**
 * 
 * 统一保存读取SharedPrefs的方法
 *
 */
public class AppPreferences {
    public static long readLongPref() {
        SharedPreferences pref = CommonApp.getInstance().getContext()
                .getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        return pref.getLong(StringDecoder.decode(""), -1L);
    }
    
    public static long readLongPrefAlt() {
        SharedPreferences pref = CommonApp.getInstance().getContext()
                .getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        return pref.getLong(StringDecoder.decode(""), -1L);
    }
    
    public static boolean readBooleanPref() {
        SharedPreferences pref = CommonApp.getInstance().getContext()
                .getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        return pref.getBoolean(StringDecoder.decode(""), false);
    }
    
    public static void writeBooleanPref(boolean flag) {
        CommonApp.getInstance().getContext()
                .getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE)
                .edit().putBoolean(StringDecoder.decode(""), flag).commit();
    }
    
    public static void writeLongPref(long value) {
        CommonApp.getInstance().getContext()
                .getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE)
                .edit().putLong(StringDecoder.decode(""), value).commit();
    }
    
    public static void writeLongPrefAlt(long value) {
        CommonApp.getInstance().getContext()
                .getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE)
                .edit().putLong(StringDecoder.decode(""), value).commit();
    }
}
