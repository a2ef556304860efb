package unnamed;

import android.content.Context;

import com.mellabex.costtrack.android.R;

import io.realm.Realm;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stores the default categories with increasing ids, then the transfer category with id -1. All of
 * them get the same timestamp.
 */
public final class CategorySeeder implements Realm.Transaction {
    public final ArrayList categoryItems;
    public final LedgerRepository provider;
    public final long timestamp;

    public CategorySeeder(ArrayList categoryItems, LedgerRepository provider, long timestamp) {
        this.categoryItems = categoryItems;
        this.provider = provider;
        this.timestamp = timestamp;
    }

    @Override
    public final void execute(Realm realm) {
        ArrayList categoryItems = this.categoryItems;
        Intrinsics.checkNotNullParameter(categoryItems, "$categoryItems");
        LedgerRepository provider = this.provider;
        Intrinsics.checkNotNullParameter(provider, "this$0");
        int size = categoryItems.size();
        for (int i = 0; i < size; i++) {
            // only entries with name and both icons are stored
            if (((Object[]) categoryItems.get(i)).length > 2) {
                Category category = new Category();
                Number maxId = provider.getRealm().K(Category.class).s("id");
                // The id is one more than maxId, or 0 when maxId is null. For example, maxId 4
                // gives 5. maxId is read again for every row, so each stored category moves the
                // next id up.
                category.id = maxId != null ? maxId.longValue() + 1L : 0L;
                category.color = CategoryColors.Companion.pick();
                // Each entry holds the name at index 0, the icon at index 1 and the secondary icon
                // at index 2.
                String name = ((String[]) categoryItems.get(i))[0];
                Intrinsics.checkNotNullParameter(name, "<set-?>");
                category.name = name;
                category.searchName = StringCase.lowerCase("getDefault()", name, "this as java.lang.String).toLowerCase(locale)");
                category.setIcon(((String[]) categoryItems.get(i))[1]);
                String secondaryIcon = ((String[]) categoryItems.get(i))[2];
                Intrinsics.checkNotNullParameter(secondaryIcon, "<set-?>");
                category.secondaryIcon = secondaryIcon;
                category.state = 0;
                category.timestamp = timestamp;
                realm.C(category);
            }
        }
        // the transfer category always uses the id -1
        Category transfer = new Category();
        transfer.id = -1L;
        transfer.color = CategoryColors.Companion.pick();
        Context context = provider.context;
        String transferName = context.getString(R.string.cash_transfer);
        Intrinsics.checkNotNullExpressionValue(transferName, "context.getString(R.string.cash_transfer)");
        transfer.name = transferName;
        transfer.searchName = StringCase.lowerCase("getDefault()", transferName, "this as java.lang.String).toLowerCase(locale)");
        // Both icon fields of the transfer category take element 1 of category_grid_transfer.
        String icon = context.getResources().getStringArray(R.array.category_grid_transfer)[1];
        Intrinsics.checkNotNullExpressionValue(icon, "context.resources.getStr\u2026transfer\n            )[1]");
        transfer.icon = icon;
        String secondaryIcon = context.getResources().getStringArray(R.array.category_grid_transfer)[1];
        Intrinsics.checkNotNullExpressionValue(secondaryIcon, "context.resources.getStr\u2026transfer\n            )[1]");
        transfer.secondaryIcon = secondaryIcon;
        transfer.state = 0;
        transfer.timestamp = timestamp;
        realm.C(transfer);
    }
}
