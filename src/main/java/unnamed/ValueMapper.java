package unnamed;

/** Maps a value of type P to one of type R. */
public interface ValueMapper<P, R> {
}
