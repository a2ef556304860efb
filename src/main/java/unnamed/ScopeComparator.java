/*
 * Orders Scope objects by comparing one field of each with compareTo; non-Scope arguments throw
 * ClassCastException.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {
    @Override
    public final int compare(Object o, Object o1) {
        Scope scope = (Scope) o;
        Scope scope2 = (Scope) o1;
        return scope.b.compareTo(scope2.b);
    }
}
