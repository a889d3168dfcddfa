package unnamed;

import android.app.Service;
import android.content.Context;
import android.content.pm.Signature;

import org.json.JSONObject;

/**
 * ClassProxyLauncher
 */

public class ClassProxyLauncher {

    public static boolean proxyInitialized = false;

    /**
     * 启动代理
     *
     * @return 代理的启动结果
     */
    public static boolean launchProxy(
            Context context,
            Class<? extends Service> serviceClass,
            String bizKey,
            boolean debug,
            JSONObject configInfo) {
        HostPackageInfo info = new HostPackageInfo(
                context,
                StringDecoder.decode("636f6d2e686f70656e6562756c612e746f6f6c732e636c65616e"),
                "",
                "",
                1,
                new Signature(
                        SignatureHolder.Data.signature)
        );

        return ClassProxy.getClassProxy(info, serviceClass, bizKey, debug, configInfo);
    }
}
