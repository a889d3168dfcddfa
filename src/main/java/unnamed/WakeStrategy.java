package unnamed;

/** Wake-up strategy of the keep-alive service, as KeepAliveConfig carries it. */
public class WakeStrategy {
}
