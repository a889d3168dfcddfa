/*
 * Shows a debug panel once a runtime permission is granted. requestDebugPermissions asks for the
 * permission through PermissionUtils. When it is granted, four DebugModel entries are added to a
 * DebugPanelBuilder created on the SDK application. Two entries come from InformationDisplay and
 * InformationEdit, and the other two run showAdDebug and showCheckDebug, which open their dialogs
 * on the stored activity. A denial only shows a toast.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;
import com.obraren.sceneadsdk.debug.AdShowDebug;
import com.obraren.sceneadsdk.debug.CheckShowDebug;
import com.obraren.sceneadsdk.debug.InformationDisplay;
import com.obraren.sceneadsdk.debug.InformationEdit;

import java.util.List;

public class DebugPanelLauncher {
    /**
     * Host activity used for the models, the denial toast and both debug dialogs; it is kept for
     * the launcher's whole lifetime.
     */
    private Activity activity;

    public DebugPanelLauncher(Activity activity) {
        this.activity = activity;
    }

    public void requestDebugPermissions() {
        // The rationale callback always answers again(true), so a rationale step goes back to the
        // request instead of ending it.
        PermissionUtils.permission(StringDecoder.decode(""))
                .rationale((activity, shouldRequest) -> shouldRequest.again(true))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        DebugModel showorDebug = InformationDisplay.createDebugModel(activity);
                        DebugModel informationEdit = InformationEdit.createDebugModel(activity);
                        DebugModel adShowDebug = DebugModel.newDebugModel(activity, StringDecoder.decode(""),
                                () -> showAdDebug());
                        DebugModel checkDebug = DebugModel.newDebugModel(activity, StringDecoder.decode(""),
                                () -> showCheckDebug());
                        // The panel is created on the application object, while each model was
                        // built with the activity.
                        DebugPanelBuilder.create(SceneAdSdk.getApplication())
                                .addModel(showorDebug)
                                .addModel(informationEdit)
                                .addModel(adShowDebug)
                                .addModel(checkDebug)
                                .show();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Forever-denied and plain-denied permissions are handled the same way,
                        // and no panel is built.
                        ToastUtils.showSingleToast(activity, StringDecoder.decode(""));
                    }
                })
                .theme(activity -> ScreenUtils.setFullScreen(activity))
                .request();
    }

    private void showAdDebug() {
        new AdShowDebug(activity).show();
    }

    private void showCheckDebug() {
        new CheckShowDebug(activity).show();
    }
}
