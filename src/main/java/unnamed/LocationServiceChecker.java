/*
 * Reports whether location can be used, as one of three int codes. On API 23 and above it first
 * checks a system feature, then asks LocationManager whether either of two providers is enabled.
 * Below API 23 it returns RESULT_SUCCESS without checking anything. Each exit logs under TAG.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

public class LocationServiceChecker {

    /**
     * 定位功能可用
     */
    public static final int RESULT_SUCCESS = 1000;
    /**
     * 设备缺少所需的系统功能
     */
    public static final int RESULT_NO_FEATURE = 1111;
    /**
     * 系统定位服务未开启
     */
    public static final int RESULT_LOCATION_DISABLED = 1112;

    private static final String TAG = "";

    /**
     * 判断定位功能是否可用
     * @param context 上下文
     * @return       结果
     */
    public static int checkLocationStatus(@NonNull Context context){
        // Below M, which is API 23, no checks run and success is assumed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasFeature = context.getPackageManager().hasSystemFeature(StringDecoder.decode(""));
            if (!hasFeature) {
                Log.d(TAG, StringDecoder.decode(""));
                return RESULT_NO_FEATURE;
            } else {
                // Provider state is checked only once the feature is known to be present.
                boolean locationEnabled = isLocationEnabled(context);
                if (!locationEnabled) {
                    Log.d(TAG, StringDecoder.decode(""));
                    return RESULT_LOCATION_DISABLED;
                } else {
                    Log.d(TAG, StringDecoder.decode(""));
                    return RESULT_SUCCESS;
                }
            }
        }
        Log.d(TAG, StringDecoder.decode(""));
        return RESULT_SUCCESS;
    }


    /**
     * 定位服务是否可用
     * @param context 上下文
     * @return        定位服务可用状态
     */
    private static boolean isLocationEnabled(@NonNull Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        // Each provider is queried through OptionalValue, and the second is queried only when the
        // first returns false, because || short-circuits.
        return OptionalValue.ofNullable(manager).map(LocationServiceChecker::isPrimaryProviderEnabled).get()
                || OptionalValue.ofNullable(manager).map(LocationServiceChecker::isSecondaryProviderEnabled).get();
    }

    /**
     * Used as method references above; each passes one provider name, read through StringDecoder,
     * to isProviderEnabled, and the result is autoboxed to Boolean.
     */
    public static Boolean isPrimaryProviderEnabled(LocationManager manager) {
        return manager.isProviderEnabled(StringDecoder.decode(""));
    }

    public static Boolean isSecondaryProviderEnabled(LocationManager manager) {
        return manager.isProviderEnabled(StringDecoder.decode(""));
    }
}
