/*
 * Singleton JSON adapter that writes every value as JSON null and, when reading, skips the current
 * value and returns null.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParseException;

/**
 * JsonAdapter for {@code Void} class.
 */
public final class VoidSerializer extends JsonAdapter {

    public static final VoidSerializer INSTANCE = new VoidSerializer();

    @Override
    public final void serialize(Object object, JsonWriter writer) {
        writer.writeNull();
    }

    @Override
    public final Object deserialize(JsonReader2 reader) throws JsonParseException {
        JsonAdapter.skipValue(reader);
        return null;
    }

}
