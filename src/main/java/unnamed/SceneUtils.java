/*
 * Text helpers for ad scene UI: mapping numeric codes to labels, resolving a reward unit, and
 * filling app-name and reward placeholders in strings or TextViews. getRewardUnit computes the
 * unit once and keeps it in the public static cachedRewardUnit, which both
 * replaceRewardPlaceholder overloads read through. The app name is likewise looked up once and
 * kept in a static field; neither cache is cleared here.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;

public class SceneUtils {

    public static final String PLACEHOLDER_REWARD = StringDecoder.decode("");

    public static final String PLACEHOLDER_APP_NAME = StringDecoder.decode("");

    /**
     * Filled on the first replaceAppName call that has a non-null context and non-empty content.
     */
    private static String appName;// 应用名称， 用于替换文字之用。
    /**
     * 用于保存计算好的奖励单元，此变量属于一个缓存。任何修改SceneAdSdk.getParams().getRewardUnit()或SceneAdSdk.getPrdid()操作后，都需要修改此变量！否则会导致获取的奖励单元不正确！
     */
    public static String cachedRewardUnit;

    public static String labelFor15100 = StringDecoder.decode("");
    public static String labelFor14000 = StringDecoder.decode("");
    public static String labelFor15000 = StringDecoder.decode("");
    public static String labelFor1499 = StringDecoder.decode("");
    public static String labelFor17400 = StringDecoder.decode("");

    /**
     * Blank or null input is returned as is without parsing; numeric input that falls in none of
     * the ranges below is also returned unchanged.
     */
    public static String mapPriceCode(String str) {
        if (!StringUtils.isTrimEmpty(str)) {
            try {
                int parseInt = Integer.parseInt(str);

                // Ranges are tested in this order; for example 14200 gives labelFor14000, 15050
                // fails the first three tests and gives labelFor15000, and 16000 matches nothing
                // and is returned unchanged.
                if (14000 <= parseInt && parseInt <= 14499) {
                    str = labelFor14000;
                } else if (15100 <= parseInt && parseInt <= 15999) {
                    str = labelFor15100;
                } else if (-1 <= parseInt && parseInt <= 1499) {
                    str = labelFor1499;
                } else if (15000 <= parseInt && parseInt <= 15099) {
                    str = labelFor15000;
                } else if (17400 <= parseInt && parseInt <= 17499) {
                    str = labelFor17400;
                }
            } catch (Exception e) {
                // Non-numeric text throws NumberFormatException here, and the original string is
                // returned.
                e.printStackTrace();
            }
        }
        return str;
    }

    public static String getRewardUnit() {
        // 如果有缓存，返回缓存
        if (!TextUtils.isEmpty(cachedRewardUnit)) {
            return cachedRewardUnit;
        }

        String unit = StringDecoder.decode("");

        String prdid = SceneAdSdk.getPrdid();
        String rewardUnit = "";

        if (SceneAdSdk.getParams() != null) {
            rewardUnit = SceneAdSdk.getParams().getRewardUnit();
        }

        // A non-empty reward unit from the SDK params wins; otherwise a prdid equal to one decoded
        // constant selects a second decoded unit; otherwise the decoded default stays.
        if (!TextUtils.isEmpty(rewardUnit)) {
            unit = rewardUnit;
        } else if (StringDecoder.decode("").equals(prdid)) {
            unit = StringDecoder.decode("");
        }
        // After this, later changes to the SDK params or prdid are not seen until cachedRewardUnit
        // is reset.
        cachedRewardUnit = unit;
        return unit;
    }

    public static boolean isSpecialPrdid() {
        try {
            // A null or non-numeric prdid throws NumberFormatException, which is caught, so the
            // method returns false; the range 14000–14499 is the same as the first range in
            // mapPriceCode.
            int i = Integer.valueOf(SceneAdSdk.getPrdid());
            if (14000 <= i && i <= 14499) {
                return true;
            }
        } catch (NumberFormatException e) {
            //ignore
        }
        return false;
    }

    public static String replaceAppName(Context context, String content) {
        if (context == null || TextUtils.isEmpty(content)) {
            return content;
        }
        if (TextUtils.isEmpty(appName)) {
            appName = AppUtils.getAppName(context, context.getPackageName());
        }

        // replaceAll treats the placeholder as a regex and appName as a replacement string, in
        // which '$' and '\' have special meaning.
        return (content.replaceAll(PLACEHOLDER_APP_NAME, appName));
    }

    public static void replaceRewardPlaceholder(TextView textView) {
        if (textView == null) return;

        CharSequence content = textView.getText();
        // Only plain String text is replaced; styled or Spanned text is left unchanged.
        if (content instanceof String) {
            textView.setText(((String) content).replaceAll(PLACEHOLDER_REWARD, getRewardUnit()));
        }
    }

    public static String replaceRewardPlaceholder(String rawContent) {
        if (TextUtils.isEmpty(rawContent)) {
            return rawContent;
        }

        // The reward unit is resolved, or taken from the cache, only for non-empty input.
        return rawContent.replaceAll(PLACEHOLDER_REWARD, getRewardUnit());
    }
}
