package unnamed;

/** Base of the Support module's handlers. */
public class BaseSupportHandler {
}
