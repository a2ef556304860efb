/*
 * Abstract converter that reads a T from a JSON reader and writes one back to a JSON writer.
 */
package unnamed;

public abstract class TypeAdapter<T> {
    public abstract T read(JsonReader2 reader);

    public abstract void write(JsonWriter writer, T value);
}
