/*
 * Holds a single ByteString in a public final field.
 */
package unnamed;

public final class ByteStringWrapper {
    public final ByteString byteString;

    public ByteStringWrapper(ByteString byteString) {
        this.byteString = byteString;
    }

}
