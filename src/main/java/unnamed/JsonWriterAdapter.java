/*
 * Adapts JsonOutput calls onto a JsonTextWriter, which the constructor switches to lenient mode; a
 * name set by writeName stays pending until the next value flushes it.
 */
package unnamed;

import java.io.IOException;

public final class JsonWriterAdapter extends JsonOutput {
    public final JsonTextWriter writer;

    public JsonWriterAdapter(JsonTextWriter jsonWriter) {
        this.writer = jsonWriter;
        jsonWriter.lenient = true;
    }

    @Override
    public void writeString(String value) throws IOException {
        JsonTextWriter writer = this.writer;
        // A null string becomes a JSON null literal instead of a quoted value.
        if (value == null) {
            writer.writeNull();
        } else {
            writer.flushPendingName();
            writer.beforeValue();
            writer.writeQuoted(value);
        }
    }

    @Override
    public void writeName(String name) {
        JsonTextWriter writer = this.writer;
        if (name == null) {
            throw new NullPointerException("name == null");
        }
        // Two names in a row without a value fail, as does a name on a closed writer.
        if (writer.pendingName != null) {
            throw new IllegalStateException();
        }
        if (writer.stackSize == 0) {
            throw new IllegalStateException("JsonWriter is closed.");
        }
        writer.pendingName = name;
    }
}
