package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import com.lorvaria.cleaner.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;

public class NotificationHelper extends AppContextHolder {

    /**
     * 过滤通知栏应用列表
     *
     * @param notificationAppList 待过滤应用列表
     */
    public static void filterNotifications(ArrayList<AppInfo> notificationAppList) {
        if (notificationAppList != null) {
            for (int i = notificationAppList.size() - 1; i >= 0; i--) {
                AppInfo appInfo = notificationAppList.get(i);
                if (appInfo.isInvalid()) {
                    notificationAppList.remove(appInfo);
                }
                if (appInfo.getPackageName().startsWith(StringDecoder.decode(""))) {
                    notificationAppList.remove(appInfo);
                }
            }
        }
    }

    /**
     * 显示系统通知
     */
    public static void showNotification(@DrawableRes int icon, final Context context, String title, String content) {
        try {
            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(""));

            Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(icon)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .build();
            String appName = context.getString(R.string.app_name);
            notificationManager.notify(appName, 65670, notification);
            PushAutoTrackHelper.onNotify(notificationManager, appName, 65670, notification);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    notificationManager.cancel(context.getString(R.string.app_name), 65670);
                }
            }).start();
        } catch (Exception e) {
        }
    }
}
