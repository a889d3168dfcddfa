package com.obraren.sceneadsdk.base.services;

import java.util.HashMap;
import java.util.Map;

/** Finds a module service of the SDK by its interface: the interface's nested implementation, made once. */
public class ModuleService {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> type) {
        Object service = SERVICES.get(type);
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
