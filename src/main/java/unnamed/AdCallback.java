package unnamed;

/** A page that shows the splash ad and is told when it is over. */
public interface AdCallback extends AdFinishCallback {
}
