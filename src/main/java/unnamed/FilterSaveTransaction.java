/*
 * Sets a filter's category id and writes the filter with insertOrUpdate inside a Realm
 * transaction; the filter object is changed in place, so the caller sees the new id too.
 */
package unnamed;

import io.realm.Realm;
import kotlin.jvm.internal.Intrinsics;

public final class FilterSaveTransaction implements Realm.Transaction {
    public final FilterItem filter;
    public final int categoryId;
    public final LedgerRepository provider;

    public FilterSaveTransaction(FilterItem filter, int categoryId, LedgerRepository provider) {
        this.filter = filter;
        this.categoryId = categoryId;
        this.provider = provider;
    }

    @Override
    public final void execute(Realm realm) {
        FilterItem filter = this.filter;
        Intrinsics.checkNotNullParameter(filter, "$filter");
        LedgerRepository provider = this.provider;
        Intrinsics.checkNotNullParameter(provider, "this$0");
        // Set before the write, so the stored row carries the new category id.
        filter.setCategoryId(categoryId);
        provider.getRealm().insertOrUpdate(filter);
    }
}
