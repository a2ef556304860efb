/*
 * Holds one optional export_as string and converts it to and from JSON. Deserialize reads an
 * object, rejects any subtype tag, keeps the export_as field, skips unknown fields and validates
 * the result against its own JSON form. Serialize writes export_as only when it is set. equals,
 * hashCode and toString all rest on that single field, and toString gives the compact JSON form.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.Arrays;

public final class ExportAsConfig {
    public final String exportAs;

    public static final class Serializer extends StructSerializer<ExportAsConfig> {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public final Object deserialize(JsonReader2 jsonReader) throws JsonParseException {
            JsonAdapter.expectStartObject(jsonReader);
            String readTag = JsonUtils.readTag(jsonReader);
            // Any tag names a subtype this type does not have, so parsing stops with an error.
            if (readTag != null) {
                throw new JsonParseException(jsonReader, Strings.concat("No subtype found that matches tag: \"", readTag, "\""));
            }
            String exportAs = null;
            // Reads field by field until the end of the object; a repeated export_as overwrites
            // the earlier value.
            while (jsonReader.currentToken() == JsonTokenKind.FIELD_NAME) {
                String currentName = jsonReader.currentName();
                jsonReader.nextToken();
                if ("export_as".equals(currentName)) {
                    exportAs = (String) PathJoiner.readWith(StringAdapter.INSTANCE, jsonReader);
                } else {
                    // Unknown fields are skipped, so JSON that carries extra keys still parses.
                    JsonAdapter.skipValue(jsonReader);
                }
            }
            ExportAsConfig exportAsConfig = new ExportAsConfig(exportAs);
            JsonAdapter.expectEndObject(jsonReader);
            // Validation gets the pretty-printed JSON of the object that was just built.
            Validators.check(exportAsConfig, INSTANCE.toJsonString(exportAsConfig, true));
            return exportAsConfig;
        }

        @Override
        public final void serialize(Object obj, JsonWriter jsonWriter) {
            ExportAsConfig exportAsConfig = (ExportAsConfig) obj;
            jsonWriter.writeStartObject();
            // A null value is left out entirely rather than written as JSON null.
            if (exportAsConfig.exportAs != null) {
                jsonWriter.writeFieldName("export_as");
                new NullableAdapter<>(StringAdapter.INSTANCE).write(exportAsConfig.exportAs, jsonWriter);
            }
            jsonWriter.writeEndObject();
        }
    }

    public ExportAsConfig() {
        this(null);
    }

    public ExportAsConfig(String exportAs) {
        this.exportAs = exportAs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj != null) {
                // Requires the exact class, and two null export_as values count as equal.
                if (!obj.getClass().equals(ExportAsConfig.class)) {
                    return false;
                }
                ExportAsConfig other = (ExportAsConfig) obj;
                String ours = this.exportAs;
                String theirs = other.exportAs;
                if (ours == theirs || (ours != null && ours.equals(theirs))) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashing the one field keeps hashCode consistent with equals, and a null field still
        // hashes to a fixed value.
        return Arrays.hashCode(new Object[]{this.exportAs});
    }

    @Override
    public final String toString() {
        return Serializer.INSTANCE.toJsonString(this, false);
    }
}
