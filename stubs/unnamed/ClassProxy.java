// Stand-in for the plugin engine's service proxy (its package was anonymised into `unnamed`): no plugin code is
// loaded here; it starts the given service in the host with the business key and config, and says if it started.
package unnamed;

import android.app.Service;
import android.content.Intent;

import org.json.JSONObject;

public final class ClassProxy {
    private ClassProxy() {
    }

    public static boolean getClassProxy(HostPackageInfo host, Class<? extends Service> serviceClass, String bizKey,
                                        boolean debug, JSONObject configInfo) {
        Intent intent = new Intent(host.context, serviceClass).putExtra("bizKey", bizKey).putExtra("debug", debug)
                .putExtra("config", String.valueOf(configInfo));
        return host.context.startService(intent) != null;
    }
}
