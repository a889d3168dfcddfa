package unnamed;

/** Something the keep-alive scheduler runs to keep the process alive. */
public interface AlarmPlayer {
    void keepAlive();
}
