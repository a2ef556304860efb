/*
 * Seeds the default categories from app resources. It can also wipe all categories and budget
 * items before seeding again.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;

import com.mellabex.costtrack.android.R;

import java.util.ArrayList;

/**
 * First-run data that comes from the app's resources.
 */
public final class AsyncBuilder {

    /**
     * Stores the default categories (the rows of R.array.category_grid) and the transfer category.
     */
    public static void initialize(Context context, LedgerRepository repository) {
        // Each entry of category_grid must itself be a string-array resource; an entry that is not
        // one yields id 0, and getStringArray then throws.
        TypedArray rows = context.getResources().obtainTypedArray(R.array.category_grid);
        ArrayList<String[]> categoryItems = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            categoryItems.add(context.getResources().getStringArray(rows.getResourceId(i, 0)));
        }
        // Recycled once all rows are read, before the transaction starts.
        rows.recycle();
        // One timestamp is taken for the whole seed.
        repository.getRealm().executeTransaction(new CategorySeeder(categoryItems, repository, DateTimeUtils.nowMillis()));
    }

    /**
     * Start over: the categories (and their budgets) go back to the default ones of the first run.
     */
    public static void resetLedger(Context context, LedgerRepository repository) {
        // Deletion and reseeding run as two separate transactions, so between them the realm holds
        // no categories.
        repository.getRealm().executeTransaction(realm -> {
            realm.delete(EntityBase.class);
            realm.delete(CategoryBudgetItem.class);
        });
        initialize(context, repository);
    }
}
