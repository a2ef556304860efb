package unnamed;

/**
 * @param <K> The type of keys maintained by this map.
 * @param <V> The type of mapped values.
 */
public final class HashCachedArrayMap<K, V> extends ArrayMap<K, V> {
    /**
     * Cached hashcode. Reset to 0 when the map changes, recomputed lazily on {@link #hashCode()}.
     */
    public int mHash;

    /**
     * Removes all mappings from this map. In addition to the default behavior from {@link
     * ArrayMap}, resets the hashcode back to 0.
     */
    @Override
    public void clear() {
        // The cache is reset before the contents change, so hashCode() never returns a value
        // computed for the old contents.
        mHash = 0;
        super.clear();
    }

    /**
     * Returns a hash code value for this map. This implementation computes the hash
     * code lazily, the first time it's called, and then caches the result. The cached result will be
     * invalidated by any mutating methods.
     *
     * @return The hash code of the current keys and values in this map.
     */
    @Override
    public int hashCode() {
        // Zero also means "not cached", so a map whose real hash is 0 is recomputed on every call.
        // The result is still correct.
        if (mHash == 0) {
            mHash = super.hashCode();
        }
        return mHash;
    }

    /**
     * Every mutator clears the cache before delegating. A new mutating override must do the same,
     * or hashCode() returns a stale value.
     */
    @Override
    public void putAll(ArrayMap arrayMap) {
        mHash = 0;
        super.putAll(arrayMap);
    }

    @Override
    public V removeAt(int index) {
        mHash = 0;
        return super.removeAt(index);
    }

    @Override
    public V setValueAt(int index, V value) {
        mHash = 0;
        return super.setValueAt(index, value);
    }

    @Override
    public V put(K key, V value) {
        mHash = 0;
        return super.put(key, value);
    }
}
