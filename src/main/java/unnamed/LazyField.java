/*
 * Map entry view over an entry whose value is a LazyValue. The key passes straight through.
 * setValue accepts only a LiteValue, swaps it into the existing LazyValue in place so the
 * underlying map sees the change, and returns the previous value.
 */
package unnamed;

import java.util.Map;

public final class LazyField<K> implements Map.Entry<K, Object> {
    public final Map.Entry<K, LazyValue> entry;

    public LazyField(Map.Entry entry2) {
        this.entry = entry2;
    }

    @Override
    public final K getKey() {
        return this.entry.getKey();
    }

    @Override
    public final Object getValue() {
        if (this.entry.getValue() != null) {
            int state = LazyValue.state;
            throw new NoSuchMethodError();
        }
        // A missing LazyValue reads as null.
        return null;
    }

    @Override
    public final Object setValue(Object obj) {
        if (!(obj instanceof LiteValue)) {
            throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
        }
        LazyValue lazyValue = this.entry.getValue();
        LiteValue newValue = (LiteValue) obj;
        LiteValue oldValue = lazyValue.value;
        lazyValue.value = newValue;
        return oldValue;
    }
}
