/*
 * Shows a small popup at the top of the screen for one notification, chosen by a style number that
 * the launching intent carries along with a notification id and an optional title. startActivity
 * builds that intent, records a tracking event and launches it in a new task. onCreate then picks
 * a layout, fills in texts and icon, sizes the window, wires clicks and schedules a 15-second
 * auto-close. The slide view added behind the content reports either an exit, which cancels the
 * notification and closes, or a click, which opens a route chosen by the style and closes. The
 * notification id is cancelled only when it is positive.
 */
package com.galbelix.notification.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.mints.flowbox.utils.keepalive.IntentUtils;
import com.galbelix.notification.R;
import com.galbelix.notification.receiver.NotificationCleanReceiver;
import com.galbelix.notification.view.UnderUpSlideView;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.AdStats;
import unnamed.ArouterNavigator;
import unnamed.StringDecoder;

public class NotificationCheckActivity extends AppCompatActivity {
   
    /**
     * Id of the notification this popup stands for, read from the intent in onCreate. It stays -1
     * when the extra is missing, and cancelNotify skips any value of zero or below.
     */
    public int notifyID =  -1;

    /**
     * Style number from the intent that picks the layout, texts, icon and click route: 100, 200,
     * 201, 300 and 400 form the scene group, and 10, 20, 30 and 40 the auto group. It is -1 when
     * the extra is missing.
     */
    public int styleID = -1;

    /**
     * Bound to the main looper, so exitRunnable runs on the UI thread where finish() may be
     * called.
     */
    private final Handler handler=new Handler(Looper.getMainLooper());
    /**
     * Auto-close task posted for 15000 ms in onCreate. The destroyed/finishing check makes it do
     * nothing if the popup is already closing by another path.
     */
    private  final Runnable exitRunnable = new Runnable() {
        @Override
        public void run() {
            if(isDestroyed()||isFinishing()){
                return;
            }
            LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
            finish();
        }
    };

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read first because the layout choice, the view texts and the click
        // routes all depend on styleID.
        notifyID = getIntent().getIntExtra(StringDecoder.decode(""), -1);
        styleID = getIntent().getIntExtra(StringDecoder.decode(""), -1);
        int layId = 0;
        // Scene styles share notification_scene and auto styles share notification_auto; for
        // example, styleID 201 falls through to notification_scene and 20 to notification_auto.
        // Any other value leaves layId at 0.
        switch (styleID) {
            //应用加速
            case 100:
                //电池加速
            case 200:
            case 201:
                //手机清理
            case 300:
            case 400:
                layId = R.layout.notification_scene;
                break;
            case 10:
            case 20:
            case 30:
            case 40:
                layId = R.layout.notification_auto;
                break;
        }
        setContentView(layId);
        // The order matters: initView must follow setContentView because it looks up views in that
        // layout, and initClick must follow initView because it only wires underRightView once
        // initView has created it.
        initView();
        config();
        initClick();
        // Starts the 15-second countdown after which exitRunnable closes the popup; onDestroy
        // removes it if the popup closes sooner.
        handler.postDelayed(exitRunnable,15000);

    }

    /**
     * Passes a null title, which initView later replaces with an empty title.
     */
    public static void startActivity(Context context, int notifyId, int styleID) {
        startActivity(context, notifyId, styleID, null);
    }

    /**
     * @param title    文案标题
     */
    public static void startActivity(Context context, int notifyId, int styleID, String title) {
        // All three extras use the decoded keys that onCreate and initView read back.
        // FLAG_ACTIVITY_NEW_TASK is needed because the caller's context need not be an Activity.
        Intent intent = new Intent(context, NotificationCheckActivity.class);
        intent.putExtra(StringDecoder.decode(""), notifyId);
        intent.putExtra(StringDecoder.decode(""), styleID);
        intent.putExtra(StringDecoder.decode(""), title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The tracking event is recorded on every call, before the launch is attempted.
        AdStats.track(StringDecoder.decode(""), null);
        IntentUtils.startActivityNew(intent);
    }

    /**
     * Pins the window to the top and sizes it. setLayout runs after the width assignment on the
     * same attributes, so the final width is the screen width minus base_dp_16; for example, a
     * 1080 px screen at density 3 gives 1080 - 48 = 1032 px. Height wraps the content.
     * FLAG_NOT_TOUCH_MODAL lets touches outside the popup reach the windows behind it.
     */
    private void config() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.TOP;
        layoutParams.width = ScreenUtils.getScreenWidth();
        getWindow().setLayout((int) (ScreenUtils.getScreenWidth() - getResources().getDimension(R.dimen.base_dp_16)), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setAttributes(layoutParams);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }


    /**
     * Slide view created in initView and placed behind the layout. It is null until initView runs,
     * which is why initClick checks it.
     */
    private UnderUpSlideView underRightView;

    private void initClick() {
        TextView textView = findViewById(R.id.tv_exit);
        // tv_exit may be absent from the chosen layout; findViewById then returns null and no exit
        // listener is set.
        if (textView != null) {
            textView.setOnClickListener(this::onExitClick);
        }
        if (underRightView != null) {
            // Setting a listener also marks the view clickable; the real click handling arrives
            // through addClickListener below.
            underRightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            underRightView.addClickListener(new UnderUpSlideView.OnSlideClickListener() {
                @Override
                public void onClick() {
                    // Each branch opens its own route with notifyID and a true flag and records
                    // its own event. Styles 200 and 201 share a branch. A style with no branch
                    // opens nothing but still closes.
                    switch (styleID) {
                        //应用加速
                        case 100:
                            ArouterNavigator.getInstance().build(StringDecoder.decode(""))
                                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                                    .withBoolean(StringDecoder.decode(""), true)
                                    .withInt(StringDecoder.decode(""), notifyID)
                                    .navigation();
                            AdStats.track(null, StringDecoder.decode(""));
                            break;
                        //电池加速
                        case 200:
                        case 201:
                            ArouterNavigator.getInstance().build(StringDecoder.decode(""))
                                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                                    .withBoolean(StringDecoder.decode(""), true)
                                    .withInt(StringDecoder.decode(""), notifyID).navigation();
                            AdStats.track(null, StringDecoder.decode(""));
                            break;
                        //手机清理
                        case 300:
                            ArouterNavigator.getInstance().build(StringDecoder.decode(""))
                                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                                    .withInt(StringDecoder.decode(""), notifyID)
                                    .withBoolean(StringDecoder.decode(""), true).navigation();
                            AdStats.track(null, StringDecoder.decode(""));
                            break;
                        case 400:
                            ArouterNavigator.getInstance().build(StringDecoder.decode(""))
                                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                                    .withInt(StringDecoder.decode(""), notifyID)
                                    .withBoolean(StringDecoder.decode(""), true).navigation();
                            AdStats.track(null, StringDecoder.decode(""));
                            break;

                        case 10:
                            ArouterNavigator.getInstance().build(StringDecoder.decode(""))
                                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                                    .withBoolean(StringDecoder.decode(""), true)
                                    .withInt(StringDecoder.decode(""), notifyID)
                                    .navigation();
                            AdStats.track(null, StringDecoder.decode(""));
                            break;
                        case 20:
                            ArouterNavigator.getInstance().build(StringDecoder.decode(""))
                                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                                    .withBoolean(StringDecoder.decode(""), true)
                                    .withInt(StringDecoder.decode(""), notifyID).navigation();
                            AdStats.track(null, StringDecoder.decode(""));
                            break;
                        case 30:
                            ArouterNavigator.getInstance().build(StringDecoder.decode(""))
                                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                                    .withInt(StringDecoder.decode(""), notifyID)
                                    .withBoolean(StringDecoder.decode(""), true).navigation();
                            AdStats.track(null, StringDecoder.decode(""));
                            break;
                        case 40:
                            ArouterNavigator.getInstance().build(StringDecoder.decode(""))
                                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                                    .withInt(StringDecoder.decode(""), notifyID)
                                    .withBoolean(StringDecoder.decode(""), true).navigation();
                            AdStats.track(null, StringDecoder.decode(""));
                            break;
                    }
                    // Runs for every style; unlike the exit paths, this one leaves the
                    // notification in place because cancelNotify is not called.
                    finish();
                }
            });
        }
    }


    /**
     * The fade transition applies to every way the popup closes: auto-close, exit, and slide
     * click.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a still-pending exitRunnable, so the handler stops referencing the activity once
        // it is destroyed.
        if(this.handler!=null&&this.exitRunnable!=null){
            this.handler.removeCallbacks(this.exitRunnable);
        }
    }

    /**
     * Cancels the notification and closes, then records the exit event.
     */
    @SensorsDataInstrumented
    private void onExitClick(View v) {
        cancelNotify();
        finish();
        AdStats.track(null, StringDecoder.decode(""));
    }

    /**
     * Registered as the slide view's exit listener in initView. It does the same as onExitClick
     * but records no event.
     */
    private void dismissAndFinish() {
        cancelNotify();
        finish();
    }

    /**
     * Cancels only positive ids, so the default -1 and zero are skipped. For example, notifyID
     * 1001 is cancelled through NotificationCleanReceiver and then logged.
     */
    private void cancelNotify() {
        if (notifyID > 0) {
            NotificationCleanReceiver.cancelNotification(this, notifyID);
            LogUtils.d(StringDecoder.decode(""), StringDecoder.decode("") + notifyID);
        }
    }

    /**
     * Restyles the container with a 5dp top margin and a rounded white background. It then inserts
     * the slide view behind the content and lets it move the container, and finally fills the
     * texts and icon for the current style.
     */
    private void initView() {
        LinearLayout container = findViewById(R.id.container);
        // The cast requires the container's parent in the chosen layout to be a FrameLayout; any
        // other parent would throw ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.base_dp_5);
        container.setLayoutParams(layoutParams);
        container.setBackgroundResource(R.drawable.bg_white_cornor_8);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        underRightView = new UnderUpSlideView(this);
        // Index 0 puts the slide view below the inflated layout in drawing order.
        viewGroup.addView(underRightView, 0);
        // A slide-to-exit gesture goes to dismissAndFinish, which cancels the notification before
        // closing.
        underRightView.addExitListener(this::dismissAndFinish);
        underRightView.setMoveView(container);

        TextView titleTV = findViewById(R.id.tv_title);
        TextView descTV = findViewById(R.id.tv_desc);
        TextView extraTV = findViewById(R.id.tv_clean);
        ImageView iconIV = findViewById(R.id.iv_icon);
        String title = getIntent().getStringExtra(StringDecoder.decode(""));
        // A missing title becomes empty, so the span builders for styles 300 and 30 never append
        // null.
        if (title == null) {
            title = "";
        }
        // Style 201 has no branch here, so its views keep whatever the notification_scene layout
        // defines.
        switch (styleID) {
            //应用加速
            case 100:
                titleTV.setText(StringDecoder.decode(""));
                extraTV.setText(StringDecoder.decode(""));
                descTV.setText(StringDecoder.decode(""));
                iconIV.setImageResource(R.drawable.notification_icon_boost);
                break;
            //电池加速
            case 200:
                titleTV.setText(StringDecoder.decode(""));
                extraTV.setText(StringDecoder.decode(""));
                descTV.setText(StringDecoder.decode(""));
                iconIV.setImageResource(R.drawable.notification_icon_battery);
                break;
            //手机清理
            case 300:
                titleTV.setText(StringDecoder.decode(""));
                extraTV.setText(StringDecoder.decode(""));
                iconIV.setImageResource(R.drawable.notification_icon_clean);
                descTV.setText(StringDecoder.decode(""));
                // Overwrites the plain text set just above with three colored segments, with the
                // title as the middle one; each segment gets its own color parsed from a decoded
                // string.
                descTV.setText(SpanUtils.with(null).append(StringDecoder.decode(""))
                        .setForegroundColor(Color.parseColor(StringDecoder.decode(""))).append(title)
                        .setForegroundColor(Color.parseColor(StringDecoder.decode(""))).append(StringDecoder.decode(""))
                        .setForegroundColor(Color.parseColor(StringDecoder.decode(""))).create());

                break;

            case 10:
                titleTV.setText(StringDecoder.decode(""));
                extraTV.setText(StringDecoder.decode(""));
                descTV.setText(StringDecoder.decode(""));
                iconIV.setImageResource(R.drawable.notification_auto_boost);
                break;
            //电池加速
            case 20:
                titleTV.setText(StringDecoder.decode(""));
                extraTV.setText(StringDecoder.decode(""));
                descTV.setText(StringDecoder.decode(""));
                iconIV.setImageResource(R.drawable.notification_auto_battery);
                break;
            //手机清理
            case 30:
                titleTV.setText(StringDecoder.decode(""));
                extraTV.setText(StringDecoder.decode(""));
                iconIV.setImageResource(R.drawable.notification_auto_clean);
                descTV.setText(StringDecoder.decode(""));
                // Same three-segment span as style 300, with the title in the middle segment.
                descTV.setText(SpanUtils.with(null).append(StringDecoder.decode(""))
                        .setForegroundColor(Color.parseColor(StringDecoder.decode(""))).append(title)

                        .setForegroundColor(Color.parseColor(StringDecoder.decode(""))).append(StringDecoder.decode(""))
                        .setForegroundColor(Color.parseColor(StringDecoder.decode(""))).create());

                break;
            case 40:
                titleTV.setText(StringDecoder.decode(""));
                extraTV.setText(StringDecoder.decode(""));
                descTV.setText(StringDecoder.decode(""));
                iconIV.setImageResource(R.drawable.notification_auto_cooler);
                break;
        }
    }
}
