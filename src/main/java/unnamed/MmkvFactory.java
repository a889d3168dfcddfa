package unnamed;

import com.tencent.mmkv.MMKV;

/** Opens an MMKV store by name. */
public class MmkvFactory {
    public static MMKV create(String name) {
        return MMKV.mmkvWithID(name);
    }
}
