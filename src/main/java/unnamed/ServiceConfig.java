package unnamed;

/** A service that the keep-alive registry starts, and after how long. */
public class ServiceConfig {
    public Class<?> serviceClass;
    public long startDelay;
}
