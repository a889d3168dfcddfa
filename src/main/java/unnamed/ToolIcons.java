package unnamed;

import com.lorvaria.cleaner.cleanbox.R;

/** Icons of the toolbox's storage cards. */
public class ToolIcons {
    public static int icon1() {
        return R.drawable.ic_toolbox_internal_storage;
    }

    public static int icon2() {
        return R.drawable.ic_toolbox_sd_storage;
    }
}
