package unnamed;

import com.lorvaria.cleaner.cleanbox.R;

/** Colours of the toolbox. */
public class ColorRes {
    public static int primary() {
        return AppContextHolder.getColor(R.color.toolbox_primary);
    }
}
