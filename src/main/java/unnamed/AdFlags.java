/*
 * Two global static flags, both false until some code sets them.
 */
package unnamed;

public class AdFlags {
    public static boolean initialized;
    public static boolean privacyAccepted;
}
