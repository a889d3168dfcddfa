/*
 * Static helpers for view animation: animateHeight and playSetAnimation start property animators
 * on a view right away, five factories return view-animation sets that the caller must start,
 * shake starts its own animation, and makeTransitionBundle builds activity options from an
 * optional shared view. The three interpolators are shared static instances. The overshoot one is
 * reused by both second-phase animators in playSetAnimation. The constructor always throws, so the
 * class works only through its static methods.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper {

    public AnimationHelper(){
        //动画辅助工具类，不允许初始化
        throw new UnsupportedOperationException(StringDecoder.decode(""));
    }

    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * Tension 4 carries the value well past its end value before it settles back.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4.f);

    public static void animateHeight(final View view, final int startHeight, final long duration, Animator.AnimatorListener listener) {
        // 从当前高度过渡到传入的高度
        final int currentHeight = view.getHeight();
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ValueAnimator va = (ValueAnimator) animation ;
                int stepValue = ((Integer)va.getAnimatedValue()).intValue();
                // Steps 1 to 100 become fractions 0.01 to 1.0, so the first frame is already 1% of
                // the way. For example, with currentHeight 200, startHeight 100 and step 50, the
                // result is 200 + 0.5 × (100 − 200) = 150.
                float value = stepValue/100f;
                IntEvaluator intEvaluator = new IntEvaluator();
                view.getLayoutParams().height = intEvaluator.evaluate(value,currentHeight,startHeight);
                // Setting the params field alone does not resize the view; requestLayout applies
                // it.
                view.requestLayout();
            }
        });

        if(null != listener){
            valueAnimator.addListener(listener);
        }
        valueAnimator.setDuration(duration).start();
    }

    public static void playSetAnimation(final TextView btMoney,final AnimatorListenerAdapter animationEndListener){
        AnimatorSet as = new AnimatorSet();

        ObjectAnimator coinAnimY = ObjectAnimator.ofFloat(btMoney, StringDecoder.decode(""), 0.f, 360.f);
        coinAnimY.setDuration(250);
        coinAnimY.setInterpolator(accelerateInterpolator);

        ObjectAnimator coinAnimX = ObjectAnimator.ofFloat(btMoney, StringDecoder.decode(""), 0.2f, 1.f);
        coinAnimX.setDuration(250);
        coinAnimX.setInterpolator(overshootInterpolator);

        ObjectAnimator coinAnimXY = ObjectAnimator.ofFloat(btMoney, StringDecoder.decode(""), 0.2f, 1.f);
        coinAnimXY.setDuration(250);
        coinAnimXY.setInterpolator(overshootInterpolator);

        // Only coinAnimXY carries the listener, so its end callback fires when the second phase
        // finishes.
        coinAnimXY.addListener(animationEndListener);

        // coinAnimY runs for 250 ms, then coinAnimX and coinAnimXY run together for another 250
        // ms, about 500 ms in all.
        as.play(coinAnimX).with(coinAnimXY).after(coinAnimY);
        as.start();
    }

    public static AnimationSet createSlideUpAnimation(Context context){
        AnimationSet animSet = new AnimationSet(context, null);

        // Y goes from one full own height below to the resting place, sliding the view up into
        // position.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );
        translateAnimation.setDuration(250);
        animSet.addAnimation(translateAnimation);

        return animSet;
    }

    public static AnimationSet createSlideDownAnimation(Context context){
        AnimationSet animSet = new AnimationSet(context, null);

        // The mirror of the slide-up: Y goes from the resting place to one own height below.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f
        );
        translateAnimation.setDuration(250);

        animSet.addAnimation(translateAnimation);

        return animSet;
    }
    
    public static AnimationSet createScaleBounceAnimation(Context context){

        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(
                0.f, 1.f
        );
        // Scales from half size to full around the centre over 3 s, rebounding near the end.
        // Fill-after keeps the final scale, and the returned set carries only this scale
        // animation.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.f, 0.5f, 1f, 
                Animation.RELATIVE_TO_SELF, 0.5f, 
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        scaleAnimation.setDuration(3000);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        animationSet.addAnimation(scaleAnimation);
        
        return animationSet;
    }

    public static AnimationSet createFadeOutAnimation(Context context){
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.f);
        // Alpha ends at 100 ms while the scale runs to 150 ms, so for the last 50 ms the view
        // shrinks toward 80% while already transparent.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.80f, 1.0f, 0.80f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new OvershootInterpolator());

        return animationSet;
    }

    public static AnimationSet createFadeInAnimation(Context context){
        AnimationSet animationSet = new AnimationSet(context, null);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.f, 1.0f);
        // The reverse of the fade-out: fully visible by 100 ms and full size by 150 ms, with a
        // bounce instead of an overshoot.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.80f, 1.0f, 0.80f, 1.f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new BounceInterpolator());

        return animationSet;
    }

    public static void shake(View view) {
        // Absolute pixel offsets. One run plus three reversed repeats gives four 100 ms legs
        // (left, back, left, back), 400 ms in total, ending where the view started.
        TranslateAnimation mAnimation = new TranslateAnimation(0f, -5f, 0f, 0f);

        mAnimation.setInterpolator(new OvershootInterpolator());
        mAnimation.setDuration(100);
        mAnimation.setRepeatCount(3);
        mAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(mAnimation);
    }
    
    public static Bundle makeTransitionBundle(final Activity activity, final View anchorView, final String transitionName){
        List<Pair<View, String>> transitionList = new ArrayList<>();
        // A null anchorView yields an empty shared-element array, so the bundle describes a scene
        // transition with no shared views.
        if(anchorView != null){
            transitionList.add(Pair.create(anchorView, transitionName));
        }
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitionList.toArray(new Pair[transitionList.size()])).toBundle();
    }
    
}
