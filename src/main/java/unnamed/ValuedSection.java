/*
 * Mutable node of a section tree holding records, child sections and a BigDecimal total, ordered
 * by total and then by timestamp.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ValuedSection implements Comparable {
    public boolean collapsed;
    public long timestamp;
    public String title;
    public String note;
    public final ArrayList<Record> records;
    public List<ValuedSection> children;
    public BigDecimal total;
    public int level;
    public long key;
    public String currency = "";

    public ValuedSection() {
        String str = "";
        this.title = str;
        BigDecimal bigDecimal = BigDecimal.ZERO;
        Intrinsics.checkNotNullExpressionValue(bigDecimal, "ZERO");
        this.total = bigDecimal;
        this.note = str;
        this.records = new ArrayList<>();
        // Starts as Kotlin's shared empty list, which is read-only; assign a new list rather than
        // adding to it.
        this.children = EmptyList.INSTANCE;
    }

    @Override
    public final int compareTo(Object obj) {
        int result;
        ValuedSection valuedSection = (ValuedSection) obj;
        // A null argument fails this Kotlin null check and throws instead of comparing.
        Intrinsics.checkNotNullParameter(valuedSection, "other");
        // BigDecimal compareTo ignores scale, so totals 1.0 and 1.00 tie.
        result = this.total.compareTo(valuedSection.total);
        // Example: equal totals with timestamps 5 and 9 give a negative result, so the smaller
        // timestamp sorts first.
        return result == 0 ? Long.compare(this.timestamp, valuedSection.timestamp) : result;
    }
}
