/*
 * Static helpers that change a TextView's Paint or typeface. wrapText returns the view's text with
 * hard line breaks added so each line fits the content width.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

public class TextViewUtils {

    public static String wrapText(TextView text) {
        final String textStr = text.getText().toString();
        final Paint paint = text.getPaint();
        // Content width is the view width minus horizontal padding, so this is meaningful only
        // after layout; before layout it is zero or negative and each character lands on its own
        // line.
        final float width = text.getWidth() - text.getPaddingLeft() - text.getPaddingRight();

        // Removing carriage returns makes CRLF text split the same way as LF text.
        final String[] lines = textStr.replaceAll("\r", "").split("\n");

        StringBuilder newMessage = new StringBuilder();
        for (String line : lines) {
            if (paint.measureText(line) <= width) {
                newMessage.append(line);
            } else {
                float lineWidth = 0;
                for (int i = 0; i != line.length(); ++i) {
                    char ch = line.charAt(i);
                    float charWidth = paint.measureText(String.valueOf(ch));
                    lineWidth += charWidth;
                    // 行首的字符即使超宽也保留，避免死循环
                    if (lineWidth <= width || lineWidth == charWidth) {
                        newMessage.append(ch);
                    } else {
                        newMessage.append("\n");
                        // Stepping back re-measures the overflowing character as the first one on
                        // the new line. With width 20 and characters 8 wide, widths 8 and 16 fit,
                        // 24 breaks, and that character restarts at 8.
                        i--;
                        lineWidth = 0;
                    }
                }
            }
            // One newline is added after every source line; the last one is removed below unless
            // the original text ended with a newline. Empty text yields a single newline that is
            // then removed, giving an empty string.
            newMessage.append("\n");
        }

        // 把结尾多余的\n去掉
        if (!textStr.endsWith("\n")) {
            newMessage.deleteCharAt(newMessage.length() - 1);
        }
        return newMessage.toString();
    }

    public static void clearFakeBold(TextView text) {
        text.getPaint().setFakeBoldText(false);
    }

    public static void setFakeBold(TextView text) {
        text.getPaint().setFakeBoldText(true);
    }

    public static void resetStroke(TextView text) {
        text.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        // With FILL_AND_STROKE and width 0, the text is drawn filled with no added stroke
        // thickness.
        text.getPaint().setStrokeWidth(0);
    }

    public static void applyStroke(TextView text, int strokeWidth) {
        // Negative widths are clamped to zero.
        if (strokeWidth < 0) {
            strokeWidth = 0;
        }

        text.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        text.getPaint().setStrokeWidth(strokeWidth);
    }

    public static void applyStroke1(TextView text) {
        applyStroke(text, 1);
    }

    public static void applyStroke2(TextView text) {
        applyStroke(text, 2);
    }

    public static void applyStroke3(TextView text) {
        applyStroke(text, 3);
    }

    public static void applyStroke4(TextView text) {
        applyStroke(text, 4);
    }

    public static void setAssetTypeface(TextView text) {
        // createFromAsset throws if the asset is missing; unlike setTypefaceFromAsset, these three
        // helpers do not catch that.
        text.setTypeface(Typeface.createFromAsset(text.getContext().getAssets(), StringDecoder.decode("")));
    }

    public static void setAssetTypeface2(TextView text) {
        text.setTypeface(Typeface.createFromAsset(text.getContext().getAssets(), StringDecoder.decode("")));
    }

    public static void setAssetTypeface3(TextView text) {
        text.setTypeface(Typeface.createFromAsset(text.getContext().getAssets(), StringDecoder.decode("")));
    }

    public static void setTypefaceFromAsset(TextView textView, String path) {
        try {
            // Any failure is only logged, and the current typeface is kept.
            textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(), path));
        } catch (Exception e) {
            DebugLog.debug(StringDecoder.decode(""));
        }
    }

    public static void setStrikeThrough(TextView textView) {
        // setFlags replaces all paint flags, so any others already set, such as underline, are
        // cleared.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
