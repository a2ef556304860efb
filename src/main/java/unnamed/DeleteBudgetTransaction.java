/*
 * A Realm.Transaction passed to executeTransaction, as DeleteClickListener does. It looks the
 * budget up inside the transaction instead of holding a managed object.
 */
package unnamed;

import io.realm.Realm;

/**
 * Deletes the category budget with the given id from the budgets store; nothing happens when there
 * is none.
 */
public final class DeleteBudgetTransaction implements Realm.Transaction {
    public final RealmRepository budgetDao;
    public final long budgetId;

    public DeleteBudgetTransaction(RealmRepository budgetDao, long budgetId) {
        this.budgetDao = budgetDao;
        this.budgetId = budgetId;
    }

    @Override
    public void execute(Realm realm) {
        CategoryBudgetItem item = realm.where(CategoryBudgetItem.class).equalTo("id", budgetId).findFirst();
        // findFirst gives null when no budget has the id, for example when it was deleted already.
        if (item != null) {
            item.deleteFromRealm();
        }
    }
}
