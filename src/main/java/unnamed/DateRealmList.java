/*
 * Handles Date elements of a Realm value list: reads, writes and inserts cast to Date and delegate
 * to the native OsList, and validate accepts null or any Date but throws IllegalArgumentException
 * naming the expected and actual class for anything else.
 */
package unnamed;

import io.realm.internal.OsList;

import java.util.Date;
import java.util.Locale;

public final class DateRealmList extends ValueListOperator {
    public DateRealmList(io.realm.a realm, OsList osList, Class cls) {
        super(realm, osList, cls);
    }

    @Override
    public final void add(Object obj) {
        this.osList.c((Date) obj);
    }

    @Override
    public final void validate(Object obj) {
        if (obj != null && !(obj instanceof Date)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", new Object[]{"java.util.Date", obj.getClass().getName()}));
        }
    }

    @Override
    public final boolean isLinkType() {
        // Dates are stored as values, not as links to other Realm objects.
        return false;
    }

    @Override
    public final Object getValue(int i) {
        return (Date) this.osList.t(i);
    }

    @Override
    public final void setValue(int i, Object obj) {
        this.osList.w(i, (Date) obj);
    }

    @Override
    public final void insertValue(int i, Object obj) {
        this.osList.N(i, (Date) obj);
    }
}
