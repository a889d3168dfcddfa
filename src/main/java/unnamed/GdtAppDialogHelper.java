package unnamed;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.gdtcore.apk.GdtApkType;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GdtAppDialogHelper {
    //GDT上次弹窗的返回值
    private static int lastDialogResult = -100;

    public static void reportInstall(DialogCallback readableCallback) {
        handleDialogInstall(readableCallback);
    }

    public static void reportOpen(DialogCallback callback) {
        handleDialogOpen(callback);
    }

    /**
     * 处理点击按钮1事件
     *
     * @param callback 回调
     */
    private static void handleDialogInstall(DialogCallback callback) {
        if (lastDialogResult == 1) {
            callback.onButtonOneResult(GdtApkType.Type.INSTALL);
            doStatistics2(1, 0);
        } else {
            callback.onButtonOneResult(GdtApkType.Type.OPEN);
            doStatistics2(2, 0);
        }
    }

    private static void doStatistics2(int type, int dialogResult) {
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), type);
            object.put(StringDecoder.decode(""), dialogResult);
            StatisticsManager.getIns(SceneAdSdk.getApplication()).doStatistics(StringDecoder.decode(""), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示打开或安装应用的弹框
     */
    public static void showOpenOrInstallDialog(DialogCallback callback) {
        int clickResult = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new GDTAppDialogClickListener() {
            @Override
            public void onButtonClick(int button) {
                if (button == 1) {
                    reportInstall(callback);
                } else {
                    reportOpen(callback);
                }
            }
        });
        lastDialogResult = clickResult;
        switch (clickResult) {
            case 2:
                doStatistics2(2, -100);
                break;
            case 1:
                doStatistics2(1, -100);
                break;
            case 0:
                callback.onResult(GdtApkType.Type.NO_APP);
                doStatistics2(0, -100);
                break;
        }
    }

    /**
     * 处理点击其他按钮事件
     *
     * @param callback 回调
     */
    private static void handleDialogOpen(DialogCallback callback) {
        if (lastDialogResult == 1) {
            callback.onResult(GdtApkType.Type.INSTALL);
            doStatistics2(1, 1);
        } else {
            callback.onResult(GdtApkType.Type.OPEN);
            doStatistics2(2, 1);
        }
    }
}
