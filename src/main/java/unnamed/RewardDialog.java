/*
 * A full-screen dialog that cannot be cancelled. It picks one of three reward container views from
 * the excitation bean and serves as their callback. showReward and showRewardDialog store the bean
 * and the completion flag before show(). onCreate then builds the container from those stored
 * fields, binds it, and applies the full-screen layout. The container calls back here to dismiss
 * the dialog, finish the host activity, read the completed flag, or launch an SDK page.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.obraren.sceneadsdk.adcore.base.views.reward_dialog.CompleteRewardContainer;
import com.obraren.sceneadsdk.adcore.base.views.reward_dialog.BouncedCompleteRewardContainer;
import com.obraren.sceneadsdk.adcore.base.views.reward_dialog.NoCompleteRewardContainer;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;
import com.obraren.sceneadsdk.statistics.StatisticsManager;
import com.obraren.sceneadsdk.utils.StatusBarUtil;

public class RewardDialog extends LoadingDialog implements RewardContainer.Callback {
    private boolean rewardCompleted;
    private AdModuleExcitationBean excitationBean;

    public RewardDialog(Context context) {
        super(context);
        // The back key and outside touches do not close it; it closes only when the container
        // calls dismissDialog or other code dismisses it.
        setCancelable(false);
    }

    /**
     * Stretches the window to MATCH_PARENT in both dimensions and lets StatusBarUtil adjust the
     * window before the changed attributes are written back.
     */
    private void applyFullScreen() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        StatusBarUtil.translateDialog(window);
        window.setAttributes(params);
    }

    private RewardContainer createContainer(AdModuleExcitationBean excitationBean) {
        RewardContainer view;
        // Example: usable count 0 with bounced style 1 gives BouncedCompleteRewardContainer; count
        // 0 with style 2 gives CompleteRewardContainer; count 3 or a null bean gives
        // NoCompleteRewardContainer.
        if (excitationBean != null && excitationBean.getUsableAwardCount() <= 0) {
            if (excitationBean.getBouncedStyle() == 1) {
                view = new BouncedCompleteRewardContainer(getContext(), null, this);
            } else {
                view = new CompleteRewardContainer(getContext(), null, this);
            }
        } else {
            view = new NoCompleteRewardContainer(getContext(), null, this);
        }
        return view;
    }

    @Override
    public void finishActivity() {
        // The activity comes from the superclass and may be null, in which case nothing is
        // finished.
        Activity activity = this.activity;
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public boolean getRewardCompleted() {
        return rewardCompleted;
    }

    @Override
    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void launchSdk(String position) {
        // A null or empty position launches nothing.
        if (TextUtils.isEmpty(position)) {
            return;
        }
        // The position is extended with enter-from parameters by StatisticsManager before the SDK
        // launch.
        SceneAdSdk.launch(getContext(), StatisticsManager.addEnterFromToLaunchParam(position, StringDecoder.decode(""), StringDecoder.decode("")));
    }

    public void showReward(AdModuleExcitationBean excitationBean) {
        showRewardDialog(excitationBean, false);
    }

    /**
     * The fields are assigned before super.show() because onCreate reads them when it builds the
     * container.
     */
    public void showRewardDialog(AdModuleExcitationBean excitationBean, boolean rewardCompleted) {
        this.excitationBean = excitationBean;
        this.rewardCompleted = rewardCompleted;
        super.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container is set as content before bind and before the full-screen step, so binding
        // and layout act on the attached view.
        RewardContainer container = createContainer(excitationBean);
        setContentView(container.getView());
        container.bind(excitationBean);
        applyFullScreen();
    }
}
