/*
 * Shows a guide image that, when tapped, opens the system installer for a downloaded APK and
 * reports the click. guideInstallApp starts the page with the APK path and guide id as extras.
 * onCreate reads them, loads the image from a saved preference string through Glide, and starts a
 * three-second countdown during which the close button is hidden. The timer's onFinish swaps the
 * countdown text for the close button. The shared destroyed flag keeps the timer from touching
 * views once the page has been finished by a tap or destroyed.
 */
package c.x.s.ig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.x.s.ig.R;
import com.obraren.sceneadsdk.base.BaseActivity;
import com.obraren.sceneadsdk.base.services.function.insideguide.InsideGuideDetail;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;

import unnamed.AdConfig;
import unnamed.InsideGuideManager;
import unnamed.PrefsHelper;
import unnamed.StatEventBuilder;
import unnamed.StringDecoder;

public final class InsideGuideInstallActivity extends BaseActivity {

    private static final String EXTRA_APK_PATH = StringDecoder.decode("");
    private static final String EXTRA_GUIDE_ID = StringDecoder.decode("");
    /**
     * Remaining millis are shown after integer division by 1000, so a tick at 2999 ms displays 2;
     * the close button appears only when the whole duration has elapsed.
     */
    private static final long COUNTDOWN_MILLIS = 3000;

    private String apkPath;
    private String guideId;
    private InstallCountDownTimer countDownTimer;
    private TextView countTimerView;
    private ImageView closeView;
    // 判断页面销毁。 避免销毁之后，onFinish任然执行，报错
    private boolean destroyed = false;

    public static void guideInstallApp(Context context, String apkPath, String guideId) {
        Intent intent = new Intent(context, InsideGuideInstallActivity.class);
        // NEW_TASK is needed because the caller may pass a non-activity context such as the
        // Application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_APK_PATH, apkPath);
        intent.putExtra(EXTRA_GUIDE_ID, guideId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_install);
        // Cleared on creation so the timer callbacks of this instance run.
        destroyed = false;
        Intent intent = getIntent();
        // Without an intent both fields stay null; a tap then skips the installer but still does
        // attribution and reporting.
        if (intent != null) {
            apkPath = intent.getStringExtra(EXTRA_APK_PATH);
            guideId = intent.getStringExtra(EXTRA_GUIDE_ID);
        }

        countTimerView = findViewById(R.id.countTimer_tv);
        closeView = findViewById(R.id.close_iv);
        ImageView imageView = findViewById(R.id.image_iv);
        // The close button only finishes the page; it records no attribution or click.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

       });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Only a non-blank path opens the installer; any exception from it is logged, and
                // attribution and reporting below still happen.
                if (apkPath != null && !apkPath.trim().equals("")) {
                    try {
                        AppUtils.gotoInstall(InsideGuideInstallActivity.this, new File(apkPath));
                    } catch (Exception e) {
                        LogUtils.loge(InsideGuideInstallActivity.class.getSimpleName(), e);
                    }
                }

                // Attribution uses whatever check returns at the moment of the tap, which may be
                // null.
                InsideGuideManager guideManager = InsideGuideManager.getInstance(InsideGuideInstallActivity.this);
                InsideGuideDetail guideDetail = guideManager.check();
                guideManager.guideAttribution(guideDetail);

                AdConfig guideConfig = guideManager.getGuideConfigValue();
                if (guideConfig != null) {
                    // The click is recorded under the id from the intent, which can be null when
                    // no extra was passed.
                    guideConfig.recordGuideClick(guideId);
                }
                StatEventBuilder.create().withPageName(StringDecoder.decode(""))
                        .withSourceName(guideManager.getCurrentPackageName())
                        .report();
                // Set before finish so a timer callback arriving between the tap and onDestroy
                // leaves the views alone.
                destroyed = true;
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // The image source comes from a string saved in preferences for this context, not from the
        // intent.
        Glide.with(this).load(PrefsHelper.getSavedString(this)).into(imageView);

        startCountDown();
    }

    /**
     * Keeps one timer per page; cancelling before start restarts it from the full duration if it
     * was already running, and the views are reset to the counting state each time.
     */
    private void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new InstallCountDownTimer(COUNTDOWN_MILLIS, 1000);
        }

        countDownTimer.cancel();
        countTimerView.setVisibility(View.VISIBLE);
        closeView.setVisibility(View.GONE);
        countDownTimer.start();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    /**
     * Non-static so its callbacks can reach the views and the destroyed flag of the enclosing
     * activity.
     */
    public class InstallCountDownTimer extends CountDownTimer {

        public InstallCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            if (destroyed) {
                return;
            }
            countTimerView.setText(l / 1000 + StringDecoder.decode(""));
        }

        @Override
        public void onFinish() {
            if (destroyed) {
                return;
            }
            countTimerView.setVisibility(View.GONE);
            closeView.setVisibility(View.VISIBLE);
        }
    }


}
