/*
 * Per-message-type operations on untyped message objects: hashing, sizing, freezing, parsing a
 * byte range with ParseState, merging, instantiation, writing, equality and initialization checks.
 */
package unnamed;

public interface MessageSchema2<T> {
    int computeHash(Object message);

    int computeSize(Object message);

    void makeImmutable(Object message);

    void mergeFromBytes(Object message, byte[] data, int position, int limit, ParseState state);

    void mergeFrom(Object target, Object source);

    com.google.android.gms.internal.play_billing.g newInstance();

    void writeTo(Object message, MessageWriter writer);

    boolean isEqual(Object first, Object second);

    boolean isInitialized(Object message);
}
