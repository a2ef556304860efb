/*
 * An immutable pair of a String key and a boxed Long, with value equality and a 31-based hash. The
 * constructor always boxes the value, but equals and hashCode still handle a null value. A null
 * key makes equals and hashCode throw.
 */
package unnamed;

public final class KeyLongPair {
    public final String key;
    public final Long value;

    public KeyLongPair(long value, String key) {
        this.key = key;
        this.value = Long.valueOf(value);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyLongPair)) {
            return false;
        }
        KeyLongPair keyLongPair = (KeyLongPair) obj;
        if (!this.key.equals(keyLongPair.key)) {
            return false;
        }
        Long otherValue = keyLongPair.value;
        Long thisValue = this.value;
        if (thisValue != null) {
            return thisValue.equals(otherValue);
        }
        if (otherValue != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // hash = 31 * key.hashCode() + value.hashCode(); for example, key "a" (hash 97) with value
        // 5 gives 3007 + 5 = 3012.
        int hashCode = this.key.hashCode() * 31;
        Long thisValue = this.value;
        return hashCode + (thisValue != null ? thisValue.hashCode() : 0);
    }
}
