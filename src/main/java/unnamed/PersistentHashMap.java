/*
 * An IntTreePMap from hash code to a PersistentList bucket of entries backs each map, and every
 * update builds a new root that shares structure with the old one. Lookups hash the key, fetch its
 * bucket and walk it, comparing keys with equals. Buckets that become empty are removed from the
 * root. A null key throws on hashCode.
 */
package unnamed;

import org.pcollections.IntTreePMap;

import org.jetbrains.annotations.NotNull;

// An immutable hash map; every modification returns a new map.
// Entries are kept in buckets indexed by the key's hash code.
public final class PersistentHashMap<K, V> {
	/**
	 * A single empty instance serves every key and value type; the cast in empty relies on it
	 * holding no entries.
	 */
	private static final PersistentHashMap<Object, Object> EMPTY =
			new PersistentHashMap<Object, Object>(IntTreePMap.<PersistentList<MapEntry<Object, Object>>>empty(), 0);

	@NotNull
	@SuppressWarnings("unchecked")
	public static <K, V> PersistentHashMap<K, V> empty() {
		return (PersistentHashMap<K, V>)EMPTY;
	}

	private static <K, V> int indexOfKey(PersistentList<MapEntry<K, V>> bucket, Object key) {
		int counter = 0;
		while (bucket != null && bucket.size() > 0) {
			if (bucket.head.key.equals(key)) {
				return counter;
			}
			bucket = bucket.tail;
			++counter;
		}
		return -1;
	}

	private final IntTreePMap<PersistentList<MapEntry<K, V>>> root;
	private final int size;

	private PersistentHashMap(IntTreePMap<PersistentList<MapEntry<K, V>>> root, int size) {
		this.root = root;
		this.size = size;
	}

	private PersistentList<MapEntry<K, V>> bucketAt(int index) {
		PersistentList<MapEntry<K, V>> bucket = root.get(index);
		return bucket == null ? PersistentList.<MapEntry<K, V>>empty() : bucket;
	}

	public int size() {
		return size;
	}

	public boolean containsKey(Object key) {
		return indexOfKey(bucketAt(key.hashCode()), key) != -1;
	}

	public V get(Object key) {
		PersistentList<MapEntry<K, V>> bucket = bucketAt(key.hashCode());
		while (bucket != null && bucket.size() > 0) {
			MapEntry<K, V> entry = bucket.head;
			if (entry.key.equals(key)) {
				return entry.value;
			}
			bucket = bucket.tail;
		}
		return null;
	}

	@NotNull
	public PersistentHashMap<K, V> remove(Object key) {
		PersistentList<MapEntry<K, V>> bucket = bucketAt(key.hashCode());
		int index = indexOfKey(bucket, key);
		if (index == -1) return this;

		bucket = bucket.removeAt(index);
		// Dropping the hash slot when its bucket empties keeps every stored bucket non-empty.
		return bucket.size() == 0 ? new PersistentHashMap<K, V>(root.minus(key.hashCode()), size - 1)
								  : new PersistentHashMap<K, V>(root.plus(key.hashCode(), bucket), size - 1);
	}

	// if there's a previous entry with the same key, it will be removed!
	@NotNull
	public PersistentHashMap<K, V> put(K key, V value) {
		PersistentList<MapEntry<K, V>> bucket = bucketAt(key.hashCode());
		int oldSize = bucket.size();
		int index = indexOfKey(bucket, key);
		if (index != -1) {
			bucket = bucket.removeAt(index);
		}
		bucket = bucket.prepend(new MapEntry<K, V>(key, value));
		// Size changes by the bucket's growth. A new key turns a 2-entry bucket into 3, adding 1;
		// replacing an existing key keeps the bucket at 2, so size is unchanged.
		return new PersistentHashMap<K, V>(root.plus(key.hashCode(), bucket), size - oldSize + bucket.size());
	}

}
