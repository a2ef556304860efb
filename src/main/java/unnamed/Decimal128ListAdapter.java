/*
 * Adapts a Realm OsList of Decimal128 values to the RealmListOperator operations, checking value
 * types and handing reads, inserts, appends and sets to the list's methods.
 */
package unnamed;

import io.realm.internal.OsList;

import java.util.Locale;

import org.bson.types.Decimal128;

public final class Decimal128ListAdapter extends RealmListOperator {
    public Decimal128ListAdapter(
            io.realm.a realm,
            OsList osList,
            Class<Decimal128> clazz) {
        super(realm, osList, clazz);
    }

    @Override
    public final void checkValidValue(Object value) {
        // Null passes the check, so null values are allowed into the list.
        if (value == null) {
            return;
        }

        // Any other type is rejected, and the message names both the expected and the actual
        // class.
        if (!(value instanceof Decimal128)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                    Decimal128.class.getName(), value.getClass().getName()));
        }
    }

    @Override
    public final boolean isModelList() {
        return false;
    }

    @Override
    public final Object getValue(int position) {
        return (Decimal128) osList.t(position);
    }

    @Override
    public final void insertValue(int index, Object value) {
        osList.x(index, (Decimal128) value);
    }

    @Override
    public final void appendValue(Object value) {
        osList.d((Decimal128) value);
    }

    @Override
    public final void setValue(int index, Object value) {
        osList.O(index, (Decimal128) value);
    }
}
