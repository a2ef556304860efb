/*
 * Looks the category up by id inside the transaction and sets the budget id on the managed object.
 */
package unnamed;

import io.realm.Realm;

/** Gives the category the budget with budgetId (a category holds its budget's id in position). */
public final class SetCategoryBudgetTransaction implements Realm.Transaction {
    public final long categoryId;
    public final long budgetId;

    public SetCategoryBudgetTransaction(long categoryId, long budgetId) {
        this.categoryId = categoryId;
        this.budgetId = budgetId;
    }

    @Override
    public void execute(Realm realm) {
        EntityBase category = realm.where(EntityBase.class).equalTo("id", categoryId).findFirst();
        // A missing category is skipped; no insert call is needed because changes to a managed
        // object inside the transaction are saved on commit.
        if (category != null) {
            category.setPosition(budgetId);
        }
    }
}
