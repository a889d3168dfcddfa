package unnamed;

/** An immutable key/value pair kept in the buckets of a {@link PersistentHashMap}. */
public final class MapEntry<K, V> {
    public final K key;
    public final V value;

    public MapEntry(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
