/*
 * Holds a message's default instance, its info string and object table, and decodes a flags
 * integer from the start of the string, which isMessageSet and getSyntax read as bits.
 */
package unnamed;

public final class RawMessageInfo implements ProtoMessageInfo {
    public final ProtoMessage schema;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public RawMessageInfo(com.google.android.gms.internal.measurement.e0 schema, String info, Object[] objects) {
        this.schema = schema;
        this.info = info;
        this.objects = objects;
        // A first character below U+D800 is the whole value: character 5 gives flags 5, so
        // isMessageSet is false and getSyntax returns 1.
        int position = info.charAt(0);
        if (position < 55296) {
            this.flags = position;
            return;
        }

        int result = position & 8191;

        int shift = 13;

        // characters from U+D800 upwards carry 13 more bits each
        for (int index = 1; (position = info.charAt(index)) >= 55296; ++index) {
            result |= (position & 8191) << shift;
            shift += 13;
        }

        // The closing character below U+D800 supplies the top bits, above the 13-bit groups
        // already collected.
        this.flags = result | (position << shift);
    }

    public final String getInfo() {
        return this.info;
    }

    public final Object[] getObjects() {
        return this.objects;
    }

    @Override
    public final boolean isMessageSet() {
        return (this.flags & 2) == 2;
    }

    @Override
    public final int getSyntax() {
        return (this.flags & 1) == 1 ? 1 : 2;
    }

    @Override
    public final ProtoMessage getDefaultMessage() {
        return this.schema;
    }
}
