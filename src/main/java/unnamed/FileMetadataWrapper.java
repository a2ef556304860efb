/*
 * Wraps one EntryMetadata as a route result and converts it to and from a JSON object with a
 * single metadata field. MetadataSerializer writes that object and reads it back, and toString
 * reuses the same serializer, so text form and wire form match.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.Arrays;

public final class FileMetadataWrapper extends RouteResult {

    public final EntryMetadata metadata;

    public FileMetadataWrapper(EntryMetadata metadata) {
        this.metadata = metadata;
    }

    public static final class MetadataSerializer extends StructJsonCodec<FileMetadataWrapper> {

        public static final MetadataSerializer INSTANCE = new MetadataSerializer();

        @Override
        public final void serialize(Object value0, JsonOutput g) {
            FileMetadataWrapper value = (FileMetadataWrapper) value0;
            g.writeStartObject();
            g.writeFieldName("metadata");
            EntryMetadata.Serializer.INSTANCE.serialize(value.metadata, g);
            g.writeEndObject();
        }

        @Override
        public final Object deserialize(TokenReader p) throws JsonParseException {
            EntryMetadata metadata = null;
            JsonCodec.expectStartObject(p);
            String tag = TagUtil.readTag(p);
            // Any type tag in the input is rejected, since this type has no subtypes.
            if (tag != null) {
                throw new JsonParseException(p, TextConcat.concat("No subtype found that matches tag: \"", tag, "\""));
            }
            // Reads fields until the object ends; unknown fields are skipped, and a repeated
            // metadata field keeps the last value read.
            while (p.currentToken() == TokenType.FIELD_NAME) {
                String field = p.currentName();
                p.nextToken();
                if ("metadata".equals(field)) {
                    metadata = (EntryMetadata) EntryMetadata.Serializer.INSTANCE.deserialize(p);
                } else {
                    JsonCodec.skipValue(p);
                }
            }
            if (metadata == null) {
                throw new JsonParseException(p, "Required field \"metadata\" missing.");
            }
            FileMetadataWrapper value = new FileMetadataWrapper(metadata);
            JsonCodec.expectEndObject(p);
            // Logs the parsed value together with its JSON text before returning it.
            DeserializationLog.log(value, INSTANCE.toJson(value, true));
            return value;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact same class, so an instance of a subclass never compares equal to this
        // one.
        if (obj.getClass().equals(getClass())) {
            FileMetadataWrapper other = (FileMetadataWrapper) obj;
            return metadata == other.metadata || this.metadata.equals(other.metadata);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = Arrays.hashCode(new Object[]{this.metadata});
        // Folds the superclass hash in with a factor of 31 on top of the metadata hash.
        return super.hashCode() * 31 + hash;
    }

    @Override
    public final String toString() {
        return MetadataSerializer.INSTANCE.toJson(this, false);
    }
}
