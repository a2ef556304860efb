/*
 * Realm transaction that writes the given range start and end into a filter and stores it through
 * the repository's Realm. insertOrUpdate overwrites a stored filter with the same primary key or
 * inserts a new one.
 */
package unnamed;

import io.realm.Realm;
import kotlin.jvm.internal.Intrinsics;

public final class FilterTransaction implements Realm.Transaction {
    public final FilterItem filter;
    public final long rangeStart;
    public final long rangeEnd;
    public final LedgerRepository owner;

    public FilterTransaction(FilterItem filter, long rangeStart, long rangeEnd, LedgerRepository owner) {
        this.filter = filter;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.owner = owner;
    }

    @Override
    public final void execute(Realm realm) {
        FilterItem filter = this.filter;
        Intrinsics.checkNotNullParameter(filter, "$filter");
        LedgerRepository owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The setters run inside the transaction, before the write, so the stored object carries
        // the new range.
        filter.setRangeStart(rangeStart);
        filter.setRangeEnd(rangeEnd);
        owner.getRealm().insertOrUpdate(filter);
    }
}
