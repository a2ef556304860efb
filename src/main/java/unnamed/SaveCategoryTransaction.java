/*
 * A Realm transaction that copies the edit screen's values onto one category object and upserts
 * it, adding a lowercased title for matching and a fresh modification time.
 */
package unnamed;

import io.realm.Realm;
import java.util.Locale;

/**
 * Writes the edited values onto a category (managed or new) and stores it. The "deleted" field
 * holds whether the category's consumption is shown; the hash holds the selected icon.
 */
public final class SaveCategoryTransaction implements Realm.Transaction {
    public final EntityBase category;
    public final String guid;
    public final String title;
    public final boolean showConsumption;
    public final String iconFilename;
    public final String selectedIconFilename;
    public final int typeValue;
    public final long budgetId;
    public final EntityBase parent;

    public SaveCategoryTransaction(EntityBase category, String guid, String title, boolean showConsumption, String iconFilename,
                                   String selectedIconFilename, int typeValue, long budgetId, EntityBase parent) {
        this.category = category;
        this.guid = guid;
        this.title = title;
        this.showConsumption = showConsumption;
        this.iconFilename = iconFilename;
        this.selectedIconFilename = selectedIconFilename;
        this.typeValue = typeValue;
        this.budgetId = budgetId;
        this.parent = parent;
    }

    @Override
    public final void execute(Realm realm) {
        category.setGuid(guid);
        category.setName(title);
        // Lowercased with the device's default locale, so the normalized title follows the current
        // language's case rules; title must not be null.
        category.setTitleNormalized(title.toLowerCase(Locale.getDefault()));
        category.setDeleted(showConsumption);
        category.setIcon(iconFilename);
        category.setHash(selectedIconFilename);
        category.setStatus(typeValue);
        // position holds the id of the category's budget, the same field
        // SetCategoryBudgetTransaction writes.
        category.setPosition(budgetId);
        category.setParent(parent);
        // Every save sets a new modification time, even when no value changed.
        category.setDateModified(DateTimeUtils.nowMillis());
        // insertOrUpdate accepts both a managed category and a new unmanaged one, so the same
        // transaction serves editing and adding.
        realm.insertOrUpdate(category);
    }
}
