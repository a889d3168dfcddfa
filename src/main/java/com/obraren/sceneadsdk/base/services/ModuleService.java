package com.obraren.sceneadsdk.base.services;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.base.BaseModuleService;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * Finds a module service of the SDK by its interface, made once: a module shipped apart (listed in
 * META-INF/services, made and handed the application), else the interface's nested implementation.
 */
public class ModuleService {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> type) {
        Object service = SERVICES.get(type);
        if (service == null) {
            for (T module : ServiceLoader.load(type, type.getClassLoader())) {
                if (module instanceof BaseModuleService) {
                    ((BaseModuleService) module).init(SceneAdSdk.getApplication());
                }
                SERVICES.put(type, service = module);
            }
        }
        for (Class<?> nested : type.getDeclaredClasses()) {
            if (service == null && type.isAssignableFrom(nested)) {
                try {
                    service = nested.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                SERVICES.put(type, service);
            }
        }
        return (T) service;
    }
}
