/*
 * Called with a Realm, it runs one synchronous write transaction that builds a fresh budget object
 * from the saved edit values, upserts it by id and then returns the id used. A new id is picked
 * inside the same transaction as the insert, so the max lookup and the write see the same data.
 */
package unnamed;

import io.realm.Realm;
import kotlin.jvm.functions.Function1;

/**
 * Stores the edited category budget in one transaction and gives back its id; a budget id of -1
 * makes a new budget with the next free id.
 */
public final class SaveBudgetRequest implements Function1<Realm, Long> {
    public final long budgetId;
    public final RealmRepository store;
    public final String limit;
    public final String currency;
    public final boolean includeSubcategories;
    public final boolean active;
    public final BudgetPeriod period;
    public final int weekStart;
    public final int monthStart;

    public SaveBudgetRequest(long budgetId, RealmRepository store, String limit, String currency, boolean includeSubcategories,
                             boolean active, BudgetPeriod period, int weekStart, int monthStart) {
        this.budgetId = budgetId;
        this.store = store;
        this.limit = limit;
        this.currency = currency;
        this.includeSubcategories = includeSubcategories;
        this.active = active;
        this.period = period;
        this.weekStart = weekStart;
        this.monthStart = monthStart;
    }

    @Override
    public Long invoke(Realm realm) {
        // A one-element array because the lambda cannot reassign a local, yet the chosen id must
        // be returned after the transaction.
        final long[] savedId = {budgetId};
        realm.executeTransaction(r -> {
            if (savedId[0] == -1L) {
                Number max = r.where(CategoryBudgetItem.class).max("id");
                // With no budgets stored the id is 1; with ids 1, 2 and 7 stored, max is 7 and the
                // new budget gets 8.
                savedId[0] = max == null ? 1L : max.longValue() + 1L;
            }
            // A new unmanaged object is written, so for an existing id every stored field is
            // replaced and nothing from the old row is kept.
            CategoryBudgetItem item = new CategoryBudgetItem();
            item.setId(savedId[0]);
            item.setAmount(limit);
            item.setLabel(currency);
            item.setChecked(includeSubcategories);
            item.setEnabled(active);
            item.setPeriod(period.name());
            // the start day of a weekly budget is kept in count, of a monthly one in rank
            item.setCount(weekStart);
            item.setRank(monthStart);
            r.insertOrUpdate(item);
        });
        return savedId[0];
    }
}
