/*
 * A one-argument function that, given a Realm, builds a category entity from the captured values
 * and writes it in a single transaction. The constructor only captures values, and nothing touches
 * the database until invoke() runs. The modification time is read inside the transaction, so it
 * reflects when invoke() ran, not when the action was built.
 */
package unnamed;

import io.realm.Realm;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stores a category under the given id (a new one, or over the stored one), in the realm passed to
 * invoke(). parentOverride, when given, is used as the parent instead of parent.
 */
public final class AddCategoryAction extends Lambda implements Function1 {
    public final int type;
    public final long id;
    public final long budgetId;
    public final EntityBase parent;
    public final EntityBase parentOverride;
    public final String guid;
    public final String title;
    public final String icon;
    public final String iconSelectedFilename;

    public AddCategoryAction(int type, long id, long budgetId, EntityBase parent, EntityBase parentOverride, String guid,
                             String title, String icon, String iconSelectedFilename) {
        // Arity 1 declares to the Kotlin runtime that this lambda takes one argument, the realm.
        super(1);
        this.type = type;
        this.id = id;
        this.budgetId = budgetId;
        this.parent = parent;
        this.parentOverride = parentOverride;
        this.guid = guid;
        this.title = title;
        this.icon = icon;
        this.iconSelectedFilename = iconSelectedFilename;
    }

    @Override
    public final Object invoke(Object p1) {
        // Any argument other than a Realm fails here with ClassCastException, before a transaction
        // starts.
        Realm realm = (Realm) p1;
        realm.executeTransaction(transactionRealm -> {
            EntityBase category = new EntityBase();
            category.id = id;
            category.guid = guid;
            category.title = title;
            // The lowercase copy uses the device's default locale, so the same title can normalize
            // differently across locales; for example, "TITLE" becomes "tıtle" under a Turkish
            // locale. A null title throws here and nothing is stored.
            category.titleNormalized = title.toLowerCase(Locale.getDefault());
            category.setIcon(icon);
            category.hash = iconSelectedFilename;
            category.status = type;
            category.position = budgetId;
            category.parentCategory = parentOverride != null ? parentOverride : parent;
            category.dateModified = DateTimeUtils.nowMillis();
            transactionRealm.insertOrUpdate(category);
        });
        // Returning Unit.INSTANCE lets Kotlin callers treat this as (Realm) -> Unit.
        return Unit.INSTANCE;
    }
}
