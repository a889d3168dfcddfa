package unnamed;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.view.notification.NotifyFuncItem;

/**
 * Function shortcuts of the two configurable slots of the ongoing notification: the item saved in MMKV for the slot,
 * else junk clean (slot 1) or phone boost (slot 2).
 */
public class FunctionItemProvider {
    private static final String KEY_ITEM = "notify_func_item_";

    public static NotifyFuncItem getItem(int slot) {
        NotifyFuncItem item = MmkvStore.getParcelable(KEY_ITEM + slot, NotifyFuncItem.class);
        if (item != null) {
            return item;
        }
        return slot == 1
                ? new NotifyFuncItem(StringDecoder.decode(""), R.drawable.ic_91widget_junk_clean_purple, 8)
                : new NotifyFuncItem(StringDecoder.decode(""), R.drawable.ic_91widget_speed_up_purple, 32);
    }
}
