/*
 * Converts between a JSON number and an AtomicLong by delegating to a wrapped number adapter:
 * reading takes the result's long value, and writing unwraps the current value first.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class AtomicLongAdapter extends TypeAdapter {
    public final TypeAdapter valueAdapter;

    public AtomicLongAdapter(TypeAdapter valueAdapter) {
        this.valueAdapter = valueAdapter;
    }

    // Deserialize
    @Override
    public final Object read(JsonReader2 in) {
        long value = ((Number) valueAdapter.read(in)).longValue();
        return new AtomicLong(value);
    }

    // Serialize
    @Override
    public final void write(JsonWriter out, Object value) {
        // Use atomicLong.get(), then serialize the result as a long
        long longValue = ((AtomicLong) value).get();
        valueAdapter.write(out, longValue);
    }
}
