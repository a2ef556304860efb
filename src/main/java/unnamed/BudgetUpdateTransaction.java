/*
 * A Realm transaction that deletes the CategoryBudgetItem whose id equals budgetId; budgetDAO is
 * only held.
 */
package unnamed;

import io.realm.Realm;

/**
 * Removes the budget of a category that is being deleted; an unknown budget id changes nothing.
 */
public final class BudgetUpdateTransaction implements Realm.Transaction {
    public final RealmRepository budgetDAO;
    public final long budgetId;

    public BudgetUpdateTransaction(RealmRepository budgetDAO, long budgetId) {
        this.budgetDAO = budgetDAO;
        this.budgetId = budgetId;
    }

    @Override
    public final void execute(Realm realm) {
        // findFirst returns null when no budget has that id, which is why the delete is guarded.
        CategoryBudgetItem budget = realm.where(CategoryBudgetItem.class).equalTo("id", budgetId).findFirst();
        if (budget != null) {
            budget.deleteFromRealm();
        }
    }
}
