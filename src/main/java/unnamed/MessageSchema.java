/*
 * Abstract operations on a message's field storage: creating, writing, reading, merging, parsing,
 * making immutable, hashing and sizing. Subclasses define each operation.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzhf;

public abstract class MessageSchema<T, B> {
    public abstract FieldSet newInstance();

    public abstract void putInt(Object message, long offset, int value);

    public abstract void putObject(Object message, T value);

    /**
     * Both reader-based methods, mergeFrom and parseFrom, may throw zzhf.zza.
     */
    public abstract void mergeFrom(Object message, CodedReader reader) throws zzhf.zza;

    public abstract FieldSet getFrom(Object message);

    public abstract void parseFrom(Object message, CodedReader reader) throws zzhf.zza;

    public abstract FieldSet merge(Object first, Object second);

    public abstract void makeImmutable(Object message);

    public abstract int hashCodeOf(T message);

    public abstract int sizeOf(T message);
}
