package unnamed;

/** Target of the keep-alive notification's action, as KeepAliveConfig carries it. */
public class ActionTarget {
}
