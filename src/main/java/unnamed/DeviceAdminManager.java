package unnamed;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.elravo.devicestool.activity.DeviceGuideActivity;
import com.elravo.devicestool.receiver.DeviceReceiver;

import kotlin.jvm.functions.Function1;

/**
 * Device admin of the app (DeviceReceiver) via DevicePolicyManager: check, request (code 10003, with a pending flag read
 * by DeviceReceiver, and the finger guide over the system's screen), remove.
 */
public class DeviceAdminManager {
    public static final DeviceAdminManager INSTANCE = new DeviceAdminManager();
    public static final int REQUEST_CODE_ADD_ADMIN = 10003;
    private static final String KEY_PENDING_ENABLE = "device_admin_pending_enable";

    private DeviceAdminManager() {
    }

    private static DevicePolicyManager policyManager(Context context) {
        return (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
    }

    private static ComponentName admin(Context context) {
        return new ComponentName(context, DeviceReceiver.class);
    }

    public static boolean isDeviceAdminActive(Context context) {
        return policyManager(context).isAdminActive(admin(context));
    }

    public static void removeAdmin(Context context) {
        if (isDeviceAdminActive(context)) {
            policyManager(context).removeActiveAdmin(admin(context));
        }
    }

    public static boolean getPendingEnable() {
        return MmkvStore.getBoolean(KEY_PENDING_ENABLE);
    }

    public static void clearAdminIfBlocked(Context context) {
        if (getPendingEnable() && !isDeviceAdminActive(context)) {
            MmkvStore.putBoolean(KEY_PENDING_ENABLE, false);
        }
    }

    public void checkAndRequestAdmin(Activity activity, boolean pendingEnable, Function1<Boolean, KotlinUnit> callback) {
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                .putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, admin(activity));
        boolean opened = !isDeviceAdminActive(activity) && intent.resolveActivity(activity.getPackageManager()) != null;
        if (opened) {
            MmkvStore.putBoolean(KEY_PENDING_ENABLE, pendingEnable);
            activity.startActivityForResult(intent, REQUEST_CODE_ADD_ADMIN);
            activity.startActivity(new Intent(activity, DeviceGuideActivity.class));
        }
        callback.invoke(opened);
    }
}
