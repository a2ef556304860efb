/*
 * Declares the operations on one message type that live outside the message: checking
 * initialization, merging from a field reader, a byte range or another message, writing, making
 * immutable, equality, hashing and creating new instances.
 */
package unnamed;

import com.google.android.gms.internal.firebase_remote_config.zzhq;
import com.google.android.gms.internal.measurement.zzhf;

import java.io.IOException;

public interface ProtoSchema<T> {
    boolean isInitialized(T message);

    void mergeFrom(T message, FieldReader reader, com.google.android.gms.internal.firebase_remote_config.j extensionRegistry)
            throws IOException;

    void mergeFromBytes(T message, byte[] data, int position, int limit, DecodeContext context)
            throws zzhq;

    void mergeFromOther(T message, T other);

    void writeTo(T message, ProtoWriter2 writer) throws zzhf.zza;

    void makeImmutable(T message);

    boolean isEqual(T message, T other);

    T newInstance();

    int computeHashCode(T message);
}
