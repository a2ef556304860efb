/*
 * Orders Comparable objects by their own compareTo, with Kotlin null checks on both arguments.
 * reversed returns ReverseOrderComparator's shared instance.
 */
package unnamed;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

public final class NaturalOrderComparator implements Comparator {

    public static final NaturalOrderComparator instance = new NaturalOrderComparator();

    public NaturalOrderComparator() {
    }

    @Override
    public final int compare(Object a, Object b) {
        Comparable a2 = (Comparable) a;
        Comparable b2 = (Comparable) b;
        // The casts run before these checks, so a non-Comparable argument fails with
        // ClassCastException first.
        Intrinsics.checkNotNullParameter(a2, "a");
        Intrinsics.checkNotNullParameter(b2, "b");

        return a2.compareTo(b2);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) ReverseOrderComparator.INSTANCE;
    }

}
