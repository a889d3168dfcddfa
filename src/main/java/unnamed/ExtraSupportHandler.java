/*
 * Subclass of BaseSupportHandler with no members of its own, so it inherits all behaviour
 * unchanged.
 */
package unnamed;

public class ExtraSupportHandler extends BaseSupportHandler {
}
