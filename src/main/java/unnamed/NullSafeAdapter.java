/*
 * Wraps a TypeAdapter so that nulls are handled here: a JSON null token is consumed and read as
 * null, and a null value is written as a JSON null, so the delegate only sees non-null data.
 */
package unnamed;

public final class NullSafeAdapter extends TypeAdapter<Object> {
    public final TypeAdapter delegate;

    @Override
    public final Object read(final JsonReader2 jsonReader2) {
        // 9 is the token kind of a JSON null
        if (jsonReader2.peek() == 9) {
            // The null token must be consumed so that the reader advances past it.
            jsonReader2.nextNull();
            return null;
        }
        return this.delegate.read(jsonReader2);
    }

    @Override
    public final void write(final JsonWriter jsonWriter, final Object value) {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        this.delegate.write(jsonWriter, value);
    }

    public NullSafeAdapter(final TypeAdapter delegate) {
        this.delegate = delegate;
    }
}
