/*
 * Union value whose one tag is path, with a nested serializer that reads and writes it as JSON.
 * Deserialization accepts either a bare string tag or an object holding a .tag field and a path
 * field. An unknown tag, or a missing tag, raises JsonParseException. equals compares tags and
 * then paths. toString renders the value through the same serializer.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParseException;

import java.util.Arrays;

/**
 * Tagged union whose only variant is a path.
 */
public final class TaggedPath {
    /**
     * Discriminating tag for this instance.
     */
    public Tag tag;
    public PathValue path;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (obj instanceof TaggedPath) {
            TaggedPath other = (TaggedPath) obj;
            if (this.tag != other.tag) {
                return false;
            }
            switch (tag) {
            case PATH:
                // Two null paths are equal by reference. A null path on this side only makes
                // equals throw NullPointerException.
                return (this.path == other.path) || (this.path.equals(other.path));
            default:
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes tag and path together, which agrees with equals because equal values share both.
        return Arrays.hashCode(new Object[]{tag, path});
    }

    @Override
    public final String toString() {
        return Serializer.INSTANCE.serializeToString(this, false);
    }

    public static final class Serializer extends StructSerializer {
        public static final Serializer INSTANCE = new Serializer();

        @Override
        public final Object deserialize(JsonReader2 jp) throws JsonParseException {
            boolean collapsed;
            String tag;
            // A bare string is read as the tag alone, with no enclosing object, so no remaining
            // fields or end token are consumed afterwards.
            if (jp.currentToken() == JsonTokenType.VALUE_STRING) {
                collapsed = true;
                tag = SerializerSupport.readString(jp);
                jp.advance();
            } else {
                collapsed = false;
                SerializerSupport.expectObjectStart(jp);
                // In the object form the object is opened first and then the tag is read. A null
                // tag means the .tag field was absent.
                tag = TagReader.readTag(jp);
            }
            if (tag == null) {
                throw new JsonParseException(jp, "Required field missing: .tag");
            }
            TaggedPath value;
            if ("path".equals(tag)) {
                // The path value must come as a field named path after the tag. A null result is
                // rejected, so deserialized values always carry a path.
                SerializerSupport.expectField(jp, "path");
                PathValue f_path = PathValue.SERIALIZER.readFrom(jp);
                if (f_path == null) {
                    throw new IllegalArgumentException("Value is null");
                }
                new TaggedPath();
                value = new TaggedPath();
                value.tag = Tag.PATH;
                value.path = f_path;
            } else {
                // Any tag other than path is rejected, so a new variant needs a branch here and in
                // serialize.
                throw new JsonParseException(jp, "Unknown tag: " + tag);
            }
            if (!collapsed) {
                // Leftover fields are skipped before the object end is checked, so unknown extra
                // fields are tolerated.
                SerializerSupport.skipFields(jp);
                SerializerSupport.expectEnd(jp);
            }
            return value;
        }

        @Override
        public final void serialize(Object o, JsonOutput writer) {
            TaggedPath value = (TaggedPath) o;
            switch (value.tag) {
            case PATH:
                // Writes .tag with the value path, then the path's own fields, and closes the
                // object with endObject.
                TagWriter.writeTag(writer, ".tag", "path", "path");
                PathValue.SERIALIZER.writeTo(value.path, writer);
                writer.endObject();
                break;
            default:
                // A null tag never gets here, because switching on a null enum throws
                // NullPointerException.
                throw new IllegalArgumentException("Unrecognized tag: " + value.tag);
            }
        }
    }

    /**
     * A new constant needs matching cases in equals, deserialize and serialize. Until then equals
     * returns false and serialize throws for it.
     */
    public enum Tag {
        PATH
    }
}
