/*
 * Wraps a Decimal128 taken from a NativeRealmAny and can turn the stored value back into a new
 * NativeRealmAny.
 */
package unnamed;

import io.realm.internal.core.NativeRealmAny;

import org.bson.types.Decimal128;

public final class RealmDecimal128Value extends ValueWrapper {
    public RealmDecimal128Value(NativeRealmAny any) {
        super(any.asDecimal128(), RealmAnyType.DECIMAL128, any);
    }

    @Override
    public final NativeRealmAny toRealmAny() {
        // Decimal128.class.cast throws ClassCastException if value holds any other type; a null
        // value passes the cast.
        return new NativeRealmAny((Decimal128) Decimal128.class.cast(this.value));
    }
}
