/*
 * Wraps a native Realm mixed value that holds a float: the float is boxed on construction, and a()
 * builds a new native value from that box.
 */
package unnamed;

import io.realm.internal.core.NativeRealmAny;

public final class RealmAnyFloat extends ValueWrapper {
    public RealmAnyFloat(NativeRealmAny nativeRealmAny) {
        super(Float.valueOf(nativeRealmAny.asFloat()), RealmAnyValue.RealmAnyType.FLOAT, nativeRealmAny);
    }

    @Override
    public final NativeRealmAny a() {
        // The cast fails with ClassCastException if the stored value is not a Float.
        return new NativeRealmAny((Float) Float.class.cast(this.value));
    }
}
