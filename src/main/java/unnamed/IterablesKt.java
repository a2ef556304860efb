package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class IterablesKt extends ListUtils {
    /**
     * Returns the exact size for a Collection and the given fallback for any other Iterable,
     * without iterating it.
     */
    public static final int sizeOrDefault(Iterable iterable, int i) {
        NullChecks.checkParameter(iterable, "<this>");
        return iterable instanceof Collection ? ((Collection) iterable).size() : i;
    }

    public static final ArrayList flatten(Iterable iterable) {
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            // Each element must itself be an Iterable, or the cast throws ClassCastException.
            MutableCollections.addAll((Iterable) it.next(), arrayList);
        }
        return arrayList;
    }
}
