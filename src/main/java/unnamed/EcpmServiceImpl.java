package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.router.service.IEcpmService;

@Route(path = "/toolecpm/ecpm")
public class EcpmServiceImpl implements IEcpmService {

    @Override
    public void init(Context context) {
        // do nothing
    }

    @Override
    public EcpmInfo getEcpmInfo() {
        return EcpmManager.getInstance().getInfo();
    }

    @Override
    public boolean isEcpmEnabled() {
        return EcpmManager.getInstance().isEnabled();
    }

    @Override
    public String getEcpmPlatform() {
        return EcpmManager.getInstance().getPlatform();
    }

    @Override
    public String getEcpmAppId() {
        return EcpmManager.getInstance().getAppId();
    }

    @Override
    public boolean isEcpmReady() {
        return EcpmManager.getInstance().isReady();
    }

    @Override
    public String getEcpmKey() {
        return EcpmManager.getInstance().getKey();
    }

    @Override
    public String getEcpmVersion() {
        return EcpmManager.getInstance().getVersion();
    }
}
