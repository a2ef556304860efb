/*
 * JSON adapter for Long values: read takes a long, calls finishValue on the reader, then returns
 * the long; write casts to Long.
 */
package unnamed;

public final class LongAdapter extends JsonAdapter {

    public static final LongAdapter instance = new LongAdapter();

    public LongAdapter() {
    }

    @Override
    public final Object read(JsonReader2 reader) {
        java.lang.Long numberLong = reader.readLong();
        reader.finishValue();

        return numberLong;
    }

    @Override
    public final void write(Object value, ParserSource writer) {
        writer.writeLong((Long) value);
    }
}
