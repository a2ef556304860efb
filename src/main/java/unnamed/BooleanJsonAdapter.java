/*
 * Converts booleans between JSON and Java through the shared INSTANCE: reading takes the current
 * token's boolean value, and writing emits the Boolean given.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParseException;

public final class BooleanJsonAdapter extends JsonAdapter {
    public static final BooleanJsonAdapter INSTANCE = new BooleanJsonAdapter();

    @Override // unnamed.JsonAdapter
    public final Object deserialize(JsonReader2 jsonParser) throws JsonParseException {
        final Boolean e = jsonParser.getBooleanValue();
        // Advancing after the read leaves the parser on the following token for the caller.
        jsonParser.nextToken();
        return e;
    }

    @Override // unnamed.JsonAdapter
    public final void serialize(Object obj, JsonWriter objectBuilder) {
        objectBuilder.writeBoolean((Boolean) obj);
    }
}
