/*
 * Presenter for a red-packet game view. It pulls game state from the singleton RedPacketGameModel,
 * mirrors it into fields and the view, and drives a progress value that the model persists.
 * startProgressAnimation adds 20 points over five seconds to the saved value. Reaching 100 cancels
 * the run and requests the progress reward, after which progress resets to 0 if packets are still
 * obtainable. A click opens a packet through the model and shows a winning dialog. The requesting
 * and fetching flags allow one request of each kind at a time.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.Toast;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.GeneralWinningDialogBean;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;

public class RedPacketGamePresenter implements RedPacketGameContract {

    /**
     * Length of one progress run, in milliseconds.
     */
    public static final int ANIMATION_DURATION = 5000;

    private final Context context;

    private RedPacketGameView view;

    private RedPacketGameModel model;

    /**
     * True when the response's switch is on and at least one packet is enabled or obtainable;
     * computed by isRedPacketAvailable.
     */
    private boolean redPacketEnabled;

    private boolean animating;

    /**
     * Obtainable count from the last response; at zero or below the view shows progress 100 and
     * startProgressAnimation does nothing.
     */
    private int obtainableCount;

    /**
     * Enabled count from the last response; onRedPacketClick sends a request only when it is
     * positive.
     */
    private int enableCount;

    private ValueAnimator progressAnimator;

    /**
     * Animated value from the previous frame, so each frame adds only the difference to the saved
     * progress.
     */
    private float lastAnimatedValue;

    private boolean requesting;

    private boolean fetching;

    public RedPacketGamePresenter(RedPacketGameView view) {
        this.view = view;
        this.model = RedPacketGameModel.getInstance();
        this.context = SceneAdSdk.getApplication();

        loadGameInfo();
    }

    @Override
    public void loadGameInfo() {
        model.requestGameInfo(new ResultCallback<BaoQuGameResponse>() {
            @Override
            public void onSuccess(BaoQuGameResponse data) {
                update(data);
            }

            // Failure is ignored, so fields keep their defaults (disabled, counts zero) until a
            // later successful response.
            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void startProgressAnimation() {
        // Does nothing until a successful response has enabled red packets with a positive
        // obtainable count.
        if (redPacketEnabled && obtainableCount > 0) {
            // The animator is built once and reused; its listener clears animating on end or
            // cancel so a later call can restart it.
            if (progressAnimator == null) {
                // Runs from 0 to 20, so one full run adds 20 to the saved progress; for example,
                // saved 90 reaches 100 halfway through and triggers the reward fetch.
                progressAnimator = ObjectAnimator.ofFloat(0, 20);
                progressAnimator.setDuration(ANIMATION_DURATION);
                progressAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animating = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        animating = false;
                    }
                });
                progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        RedPacketGamePresenter.this.onAnimationUpdate(animation);
                    }
                });
            }
            // Calls during a run are ignored; lastAnimatedValue is reset so the first frame's
            // delta is measured from 0.
            if (!animating) {
                animating = true;
                lastAnimatedValue = 0;
                progressAnimator.start();
            }
        }
    }

    @Override
    public void fetchRewardAndFinish() {
        // Drops repeat calls while a reward request is pending; both callbacks clear the flag.
        if (fetching) {
            return;
        }

        fetching = true;
        model.requestProgressReward(new ResultCallback<BaoQuGameResponse>() {
            @Override
            public void onSuccess(BaoQuGameResponse data) {
                // With packets still obtainable the saved progress restarts at 0, otherwise it
                // stays full at 100.
                float progress = data.getObtainableRedPacketCount() > 0 ? 0 : 100;
                model.saveProgress(progress);

                update(data);

                fetching = false;
            }

            @Override
            public void onFail(String msg) {
                fetching = false;
            }
        });
    }

    @Override
    public void onRedPacketClick() {
        // With no enabled packets a toast is shown and no request is made.
        if (enableCount <= 0) {
            ToastUtils.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            return;
        }

        if (requesting) {
            return;
        }

        // Cleared in both callbacks, so a failed open does not block later clicks.
        requesting = true;
        model.requestOpenRedPacket(new ResultCallback<BaoQuGameResponse>() {
            @Override
            public void onSuccess(BaoQuGameResponse data) {
                requesting = false;

                update(data);

                showReward(data);
            }

            @Override
            public void onFail(String msg) {
                requesting = false;
            }
        });
    }

    /**
     * Fills the winning-dialog data with the double and more buttons shown. It then posts a
     * RedPacketRewardEvent whose amount is coin times multiple, so 50 coins at multiple 2 gives
     * 100.
     */
    private void showReward(BaoQuGameResponse data) {
        int reward = data.getRedPacketCoin();
        int multiple = data.getRedPacketMultiple();

        GeneralWinningDialogBean bean = new GeneralWinningDialogBean();
        bean.setReward(reward);
        bean.setIsShowDoubleBtn(1);
        bean.setPosition(StringDecoder.decode(""));
        bean.setIsShowMoreBtn(1);
        bean.setStartFrom(StringDecoder.decode(""));
        bean.setCoinFrom(StringDecoder.decode(""));
        bean.setMoreBtnJumpType(-1);
        bean.setMultiple(String.valueOf(multiple));
        bean.setMoreBtnText(StringDecoder.decode(""));

        EventPoster.post(new RedPacketRewardEvent(data.getRedPacketBusinessId(), data.getRedPacketId(), multiple * reward));

        SceneAdSdk.showGeneralWinningDialog(bean, view.getAdPath());
    }

    /**
     * Drops the view so later callbacks stop updating it, and cancels a running animation; through
     * the listener, that cancel also clears animating.
     */
    @Override
    public void destroy() {
        view = null;
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
    }

    private boolean isRedPacketAvailable(BaoQuGameResponse data) {
        return data != null && data.isRedPacketSwitch() && (data.getEnableRedPacketCount() > 0 || data.getObtainableRedPacketCount() > 0);
    }

    private void onAnimationUpdate(ValueAnimator animation) {
        // Progress is the saved value plus this frame's change; for example, saved 40, previous
        // frame 5 and current 7 give 42.
        float progress = ((Float) animation.getAnimatedValue()).floatValue();
        progress = model.getProgress() + (progress - lastAnimatedValue);
        if (view != null) {
            view.setProgress(progress);
        }
        lastAnimatedValue = ((Float) animation.getAnimatedValue()).floatValue();

        // Progress is clamped before saving, so 101.3 is stored as 100, though the view was
        // already given 101.3.
        if (progress >= 100) {
            // Cancelling fires onAnimationCancel, which clears animating, and the fetching flag
            // keeps this to one reward request.
            progressAnimator.cancel();
            fetchRewardAndFinish();
            progress = 100;
        }
        model.saveProgress(progress);
    }

    /**
     * Mirrors the response into the flags and, when a view is attached, shows the enabled state,
     * the enabled count and progress. With nothing obtainable the view shows 100, but that value
     * is not saved to the model.
     */
    private void update(BaoQuGameResponse data) {
        redPacketEnabled = isRedPacketAvailable(data);
        obtainableCount = data.getObtainableRedPacketCount();
        enableCount = data.getEnableRedPacketCount();

        if (view != null) {
            view.setEnable(redPacketEnabled);

            view.setRedPacketCount(data.getEnableRedPacketCount());

            float progress = model.getProgress();
            if (obtainableCount <= 0) {
                progress = 100;
            }
            view.setProgress(progress);
        }
    }
}
