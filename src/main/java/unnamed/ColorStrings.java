package unnamed;

import android.graphics.Color;

/**
 * Colour parsing for the program's colour strings. They are hidden strings (empty here), which
 * {@link Color#parseColor} rejects: an empty one reads as opaque black, so the texts it colours stay readable.
 */
public class ColorStrings {
    public static final int TRANSPARENT = Color.TRANSPARENT;

    public static int parseColor(String color) {
        return color.isEmpty() ? Color.BLACK : Color.parseColor(color);
    }
}
