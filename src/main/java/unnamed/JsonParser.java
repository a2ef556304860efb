/*
 * Adapts a lenient JsonReader2 to the JsonParserBase token API, mapping each reader token code to
 * a JsonToken and its text. Entering a container is deferred: nextToken calls beginArray or
 * beginObject only when the previous token was a container start (ordinal 0 or 2), and pushes a
 * nameStack slot at that point, while end tokens pop it. This lets skipChildren skip a
 * just-started container whole with skipValue.
 */
package unnamed;

import java.io.EOFException;
import java.util.ArrayList;

public final class JsonParser extends JsonParserBase {
    /**
     * One slot per entered container, holding the last field name read in it, or null before any
     * has been read.
     */
    public final ArrayList nameStack = new ArrayList();
    public final TextCodecFactory factory;
    public final JsonReader2 reader;
    public JsonToken currentToken;
    public String currentText;

    public JsonParser(TextCodecFactory factory, JsonReader2 reader) {
        this.factory = factory;
        this.reader = reader;
        reader.lenient = true;
    }

    @Override
    public void close() {
        reader.close();
    }

    public void assertNumberToken() {
        JsonToken jsonToken = this.currentToken;
        ListUtils.checkArgument(jsonToken == JsonToken.VALUE_NUMBER_INT || jsonToken == JsonToken.VALUE_NUMBER_FLOAT);
    }

    @Override
    public JsonToken nextToken() {
        int tokenCode;
        JsonToken token = this.currentToken;
        ArrayList list = this.nameStack;
        JsonReader2 reader = this.reader;
        if (token != null) {
            int ordinal = token.ordinal();
            if (ordinal != 0) {
                if (ordinal == 2) {
                    reader.beginObject();
                    list.add(null);
                }
            } else {
                reader.beginArray();
                list.add(null);
            }
        }
        try {
            tokenCode = reader.nextTokenCode();
        } catch (EOFException unused) {
            tokenCode = 10;
        }
        switch (StringConcat.tokenTypeOf(tokenCode)) {
            case 0:
                currentText = "[";
                this.currentToken = JsonToken.START_ARRAY;
                break;
            case 1:
                currentText = "]";
                this.currentToken = JsonToken.END_ARRAY;
                // Pops the slot pushed when this array was entered, before closing the array on
                // the reader.
                int size = list.size() - 1;
                list.remove(size);
                reader.endArray();
                break;
            case 2:
                currentText = "{";
                this.currentToken = JsonToken.START_OBJECT;
                break;
            case 3:
                currentText = "}";
                this.currentToken = JsonToken.END_OBJECT;
                int size2 = list.size() - 1;
                list.remove(size2);
                reader.endObject();
                break;
            case 4:
                String name = reader.nextName();
                currentText = name;
                this.currentToken = JsonToken.FIELD_NAME;
                // Overwrites the top slot, so it holds the current object's latest field name;
                // with no open container the index is -1 and ArrayList.set throws.
                list.set(list.size() - 1, name);
                break;
            case 5:
                currentText = reader.nextString();
                this.currentToken = JsonToken.VALUE_STRING;
                break;
            case 6:
                currentText = reader.nextString();
                // Numbers are kept as text and typed by a '.' alone: "12" gives VALUE_NUMBER_INT,
                // "1.5" gives VALUE_NUMBER_FLOAT.
                this.currentToken = currentText.indexOf('.') == -1 ? JsonToken.VALUE_NUMBER_INT : JsonToken.VALUE_NUMBER_FLOAT;
                break;
            case 7:
                if (reader.nextBoolean()) {
                    this.currentToken = JsonToken.VALUE_TRUE;
                    currentText = "true";
                } else {
                    this.currentToken = JsonToken.VALUE_FALSE;
                    currentText = "false";
                }
                break;
            case 8:
                this.currentToken = JsonToken.VALUE_NULL;
                currentText = "null";
                reader.nextNull();
                break;
            default:
                // Any other code clears both fields, so nextToken returns null.
                currentText = null;
                this.currentToken = null;
                break;
        }
        return this.currentToken;
    }

    @Override
    public JsonParser skipChildren() {
        JsonToken jsonToken;
        if (!(this.currentToken == null || (jsonToken = this.currentToken) == null)) {
            int ordinal = jsonToken.ordinal();
            JsonReader2 gsonReader = this.reader;
            if (ordinal != 0) {
                if (ordinal == 2) {
                    // Skipping while the container is still unentered consumes it whole, and since
                    // no nameStack slot has been pushed yet, none needs popping.
                    gsonReader.skipValue();
                    currentText = "}";
                    currentToken = JsonToken.END_OBJECT;
                }
            } else {
                gsonReader.skipValue();
                currentText = "]";
                currentToken = JsonToken.END_ARRAY;
            }
        }
        return this;
    }
}
