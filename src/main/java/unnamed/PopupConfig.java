/*
 * Collects popup window settings in public fields and chainable setters: gravity and anchor, size
 * limits, offsets, animations, listeners, click handlers per view id and a background drawable.
 * Boolean options are packed as bits in flags through setFlag, and some setters write the same
 * bit, so the last call wins. createDefault adds the default enter and exit animations and sets
 * clipping by platform level. The dismiss listener is held weakly and the click listener map is
 * created lazily.
 */
package unnamed;

import android.animation.Animator;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import razerdp.basepopup.BasePopupWindow;

/**
 * 配置信息。
 */
public class PopupConfig implements FlagConstants {
    /**
     * Bit set of boolean options; 125 is 1+4+8+16+32+64, so align background, focusable, needs
     * keyboard, overlay mode, adjust input method and clip children start on, while bits 2, 128,
     * 1024 and 2048 start off.
     */
    public int flags = 125;

    //基本配置
    public int gravity = Gravity.CENTER;
    public int anchorGravity = Gravity.TOP;
    /**
     * Size limits and offsets default to 0 and are stored exactly as given, with no range checks.
     */
    public int maxWidth;
    public int maxHeight;
    public int minWidth;
    public int minHeight;
    public int offsetX;
    public int offsetY;

    //动画相关
    public int animationStyle;
    /**
     * Animators, view animations and the PopupAnimator are stored side by side; this class does
     * not choose between them.
     */
    public Animator enterAnimator;
    public Animator exitAnimator;
    public Animation enterAnimation;
    public Animation exitAnimation;
    public PopupAnimator popupAnimator;

    //状态回调
    public WeakReference<BasePopupWindow.OooOOO> dismissListenerRef;
    public BasePopupWindow.OooOOOO stateListener;
    /**
     * Maps a view id to its listener paired with a throttle flag; null until the first
     * putClickListener call.
     */
    public HashMap<Integer, Pair<View.OnClickListener, Boolean>> clickListeners;

    //视图相关
    public View anchorView;
    /**
     * Every new config starts with a ColorDrawable of the popup's default background color.
     */
    public Drawable background = new ColorDrawable(BasePopupWindow.DEFAULT_BACKGROUND_COLOR);

    public PopupConfig() {
        // On API 23 the clip children bit 0x40 is cleared, so flags start at 61 there instead of
        // 125.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            flags &= ~0x40;
        }
    }

    /**
     * Starts from the constructor's flags and applies the same platform rule again, leaving bit 64
     * set except on API 23.
     */
    public static PopupConfig createDefault() {
        return new PopupConfig()
                .setEnterAnimation(DefaultPopupAnimations.create(true))
                .setExitAnimation(DefaultPopupAnimations.create(false))
                .setClipChildren(Build.VERSION.SDK_INT != Build.VERSION_CODES.M);
    }

    /**
     * 设置flag
     *
     * @param flag  标志位
     * @param value true or false
     */
    private void setFlag(final int flag, final boolean value) {
        // Clears or sets the given bits; for example setFlag(128, true) on 125 gives 253, and
        // setFlag(4, false) on 125 gives 121.
        if (!value) {
            flags &= ~flag;
        } else {
            flags |= flag;
        }
    }

    public PopupConfig setOutsideTouchable(boolean touchable) {
        setFlag(1024, touchable);
        return this;
    }

    public PopupConfig setAnchorGravity(int anchorGravity) {
        this.anchorGravity = anchorGravity;
        return this;
    }

    @Deprecated
    public PopupConfig setNotTouchable(boolean notTouchable) {
        // Writes the inverse into bit 2, the bit setTouchable also writes, so
        // setNotTouchable(true) has the same effect as setTouchable(false).
        setFlag(2, !notTouchable);
        return this;
    }

    public PopupConfig setClipToScreen(boolean clipToScreen) {
        setFlag(128, clipToScreen);
        return this;
    }

    public PopupConfig setBackgroundColor(int color) {
        // Wraps the color in a new ColorDrawable, replacing any previous background.
        return setBackground(new ColorDrawable(color));
    }

    public PopupConfig setBackground(Drawable background) {
        this.background = background;
        return this;
    }

    /**
     * 获取焦点
     */
    public PopupConfig setFocusable(boolean focusable) {
        setFlag(4, focusable);
        return this;
    }

    public PopupConfig setOnDismissEnabled(boolean dismissEnabled) {
        // Sets bit 2048 and replaces any stored listener with a reference to null, so
        // getDismissListener returns null afterwards.
        return setDismissListener(dismissEnabled, null);
    }

    public PopupConfig setDismissListener(boolean enableDismissListener, BasePopupWindow.OooOOO dismissListener) {
        // Bit 2048 is also written by setOutsideDismiss, so whichever of the two is called last
        // decides it.
        setFlag(2048, enableDismissListener);
        // Held weakly: if nothing else references the listener it can be collected, after which
        // getDismissListener returns null.
        this.dismissListenerRef = new WeakReference<>(dismissListener);
        return this;
    }

    public PopupConfig setOverlayMode(boolean overlayMode) {
        setFlag(16, overlayMode);
        return this;
    }

    public PopupConfig setAdjustInputMethod(boolean adjustInputMethod) {
        setFlag(32, adjustInputMethod);
        return this;
    }

    /**
     * 自定义动画
     */
    public PopupConfig setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public PopupConfig setAlignBackground(boolean alignBackground) {
        setFlag(1, alignBackground);
        return this;
    }

    public PopupConfig setStateListener(BasePopupWindow.OooOOOO listener) {
        stateListener = listener;
        return this;
    }

    public PopupConfig setClipChildren(boolean clipChildren) {
        setFlag(64, clipChildren);
        return this;
    }

    public PopupConfig setNeedsKeyboard(boolean enable) {
        setFlag(8, enable);
        return this;
    }

    public int getAnchorGravity() {
        return anchorGravity;
    }

    public Drawable getBackground() {
        return background;
    }

    public int getGravity() {
        return gravity;
    }

    public Animation getExitAnimation() {
        return exitAnimation;
    }

    public int getAnimationStyle() {
        return animationStyle;
    }

    public Animator getExitAnimator() {
        return exitAnimator;
    }

    public BasePopupWindow.OooOOOO getStateListener() {
        return stateListener;
    }

    public HashMap<Integer, Pair<View.OnClickListener, Boolean>> getClickListeners() {
        return clickListeners;
    }

    public View getAnchorView() {
        return anchorView;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public PopupConfig setMinWidth(int minWidth) {
        this.minWidth = minWidth;
        return this;
    }

    public Animation getEnterAnimation() {
        return enterAnimation;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public BasePopupWindow.OooOOO getDismissListener() {
        // Null both when no listener was ever set and when the weak reference has been cleared.
        return dismissListenerRef == null ? null : dismissListenerRef.get();
    }

    public PopupAnimator getPopupAnimator() {
        return popupAnimator;
    }

    public Animator getEnterAnimator() {
        return enterAnimator;
    }

    public PopupConfig setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public PopupConfig setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        return this;
    }

    public PopupConfig setOutsideDismiss(boolean dismissWhenTouchOutside) {
        setFlag(2048, dismissWhenTouchOutside);
        return this;
    }

    public PopupConfig setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public PopupConfig setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public PopupConfig setTouchable(boolean touchable) {
        setFlag(2, touchable);
        return this;
    }

    public PopupConfig setMinHeight(int minHeight) {
        this.minHeight = minHeight;
        return this;
    }

    public PopupConfig setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public PopupConfig setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public PopupConfig addClickListener(int viewId, View.OnClickListener clickListener) {
        // Registers the listener with throttling turned off.
        return putClickListener(viewId, clickListener, false);
    }

    public PopupConfig putClickListener(int viewId, View.OnClickListener clickListener, boolean throttleClick) {
        // Created on first use; a second listener for the same view id replaces the first.
        if (clickListeners == null) {
            clickListeners = new HashMap<>();
        }
        clickListeners.put(viewId, Pair.create(clickListener, throttleClick));
        return this;
    }

    public PopupConfig setExitAnimation(Animation exitAnimation) {
        this.exitAnimation = exitAnimation;
        return this;
    }

    public PopupConfig setExitAnimator(Animator exitAnimator) {
        this.exitAnimator = exitAnimator;
        return this;
    }

    public PopupConfig setEnterAnimation(Animation enterAnimation) {
        this.enterAnimation = enterAnimation;
        return this;
    }

    public PopupConfig setEnterAnimator(Animator enterAnimator) {
        this.enterAnimator = enterAnimator;
        return this;
    }

    public PopupConfig setPopupAnimator(PopupAnimator popupAnimator) {
        this.popupAnimator = popupAnimator;
        return this;
    }
}
