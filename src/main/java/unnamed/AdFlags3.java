/*
 * Holds one public mutable global switch, which starts out enabled.
 */
package unnamed;

public class AdFlags3 {

  public static boolean enabled = true;
}
