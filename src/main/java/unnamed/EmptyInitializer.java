/*
 * Provides an init entry point whose body does nothing.
 */
package unnamed;

public class EmptyInitializer {
    public static void init() {

    }

}
