package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

/** Text styles of the clean result: bold figures and titles. */
public class TextViewHelper {
    public static void applyNumberStyle(TextView view) {
        view.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
    }

    public static void applyTitleStyle(TextView view) {
        view.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
