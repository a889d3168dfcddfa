package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

public class ClassHierarchyUtils {
    public final static Class<?>[] EMPTY_CLASSES = new Class[0];
    public final static Object[] EMPTY_ARGS = new Object[0];

    /**
     * Traverses the parent hierarchy of
     * <code>clazz</code> and returns each
     * interface implemented by itself or any of its parents.
     */
    public static List<Class<?>> getAllInterfaces(final Class<?> clazz) {
        if (clazz == null) {
            return null;
        }

        final LinkedHashSet<Class<?>> interfacesFound = new LinkedHashSet<Class<?>>();
        collectInterfaces(clazz, interfacesFound);

        return new ArrayList<Class<?>>(interfacesFound);
    }

    /**
     * Walks <code>sourceClass</code> and its superclasses, adding every
     * interface not yet in <code>interfacesFound</code> and recursing into
     * each newly added interface.
     */
    public static void collectInterfaces(final Class<?> sourceClass, final HashSet<Class<?>> interfacesFound) {
        for (Class<?> current = sourceClass; current != null; current = current.getSuperclass()) {
            for (Class<?> iface : current.getInterfaces()) {
                if (interfacesFound.add(iface)) {
                    collectInterfaces(iface, interfacesFound);
                }
            }
        }
    }

    public static void printThrowable(Throwable e) {
        if (e == null) {
            return;
        }
        e.printStackTrace();
    }
}
