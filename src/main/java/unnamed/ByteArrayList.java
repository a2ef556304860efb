/*
 * Adapts a Realm native list of binary values to byte[] elements. Each write casts the incoming
 * object to byte[] and hands it to the matching binary call on osList, and get casts the stored
 * value back. checkValue rejects any non-null value that is not a byte[].
 */
package unnamed;

import io.realm.BaseRealm;
import io.realm.internal.OsList;

import java.util.Locale;

public final class ByteArrayList extends PrimitiveList<byte[]> {
    @Override
    public final boolean holdsModels() {
        // Byte arrays are stored as plain values, not as Realm model objects.
        return false;
    }

    public ByteArrayList(BaseRealm realm, OsList osList, Class<byte[]> clazz) {
        super(realm, osList, clazz);
    }

    @Override
    public final void setValue(int location, Object object) {
        byte[] data = (byte[]) object;
        osList.setBinary(location, data);
    }

    @Override
    public final void insertValue(int location, Object object) {
        byte[] data = (byte[]) object;
        osList.insertBinary(location, data);
    }

    @Override
    public final void appendValue(Object object) {
        osList.addBinary((byte[]) object);
    }

    @Override
    public final void checkValue(Object object) {
        // Null is let through here without a type check.
        if (object == null) {
            return;
        }
        if (!(object instanceof byte[])) {
            // Example: passing a String gives a message naming byte[] as acceptable and
            // java.lang.String as the actual type.
            throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                    "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                    "byte[]", object.getClass().getName()));
        }
    }

    @Override
    public final Object get(int location) {
        return (byte[]) osList.getValue(location);
    }
}
