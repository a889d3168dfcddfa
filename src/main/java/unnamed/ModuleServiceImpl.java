package unnamed;

import android.content.Context;

import com.lorvaria.base.router.main.IModuleService;

/** The main module's ARouter service; ARouter creates it once and calls init. */
public class ModuleServiceImpl implements IModuleService {
    @Override
    public void init(Context context) {
    }
}
