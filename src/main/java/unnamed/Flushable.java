package unnamed;

/** Told when the statistics cache changes state (2: events are waiting to be uploaded). */
public interface Flushable {
    void onStateChanged(int state);
}
