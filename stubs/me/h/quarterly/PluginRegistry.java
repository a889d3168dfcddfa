// Stand-in for the plugin engine's registry (me.h.quarterly): a loaded plugin registers the proxy of each of its
// screens under a key, and the host's shell activities look it up.
package me.h.quarterly;

import androidx.lifecycle.component.IActivityLifecycle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PluginRegistry {
    private static final Map<String, IActivityLifecycle> PROXIES = new ConcurrentHashMap<>();

    private PluginRegistry() {
    }

    public static void register(String key, IActivityLifecycle proxy) {
        if (proxy == null) PROXIES.remove(key); else PROXIES.put(key, proxy);
    }

    public static IActivityLifecycle getProxy(String key) {
        return PROXIES.get(key);
    }
}
