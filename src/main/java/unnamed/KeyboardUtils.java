package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    
    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                StringDecoder.decode(""));
        if (imm != null) {
            imm.hideSoftInputFromWindow(
                    activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param activity 当前 Activity 的上下文
     * @param view     当前焦点所在的 View
     */
    public static void hideSoftInput(Context activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(StringDecoder.decode(""));
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 隐藏软键盘，如果键盘是激活状态才隐藏，否则不处理。
     *
     * @param activity 当前 Activity 的上下文
     * @param view     当前焦点所在的 View
     */
    public static void hideSoftInputIfActive(Context activity, View view) {
        // 启用键盘时才进行隐藏操作
        if (isKeyboardActive(activity)) {
            hideSoftInput(activity, view);
        }
    }

    /**
     * 判断移动键盘是否为激活状态
     *
     * @param context 当前 Activity 的上下文
     */
    public static boolean isKeyboardActive(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(StringDecoder.decode(""));
        return imm != null && imm.isActive();
    }

    /**
     * 显示软键盘
     *
     * @param activity 当前 Activity 的上下文
     * @param view     当前焦点所在的 View
     */
    public static void showSoftInput2(Context activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(StringDecoder.decode(""));
        imm.showSoftInput(view, 0);
    }
}
