package unnamed;

import com.tencent.mmkv.MMKV;

/** Opens a named MMKV store, shared between the app's processes. */
public class MmkvProvider {
    public static MMKV getMmkv(String name) {
        return MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE);
    }
}
