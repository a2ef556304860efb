package unnamed;

import android.content.Context;

import com.mellabex.costtrack.android.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stores the default categories with increasing ids, then the transfer category with id -1. All of
 * them get the same timestamp. A category keeps one icon: its selected and white variants are found
 * from its path (IconHelper), and it has no color of its own.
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
                EntityBase category = new EntityBase();
                Number maxId = provider.getRealm().where(EntityBase.class).max("id");
                // The id is one more than maxId, or 0 when maxId is null. For example, maxId 4
                // gives 5. maxId is read again for every row, so each stored category moves the
                // next id up.
                category.id = maxId != null ? maxId.longValue() + 1L : 0L;
                // Each entry holds the name at index 0 and the icon at index 1 (index 2, the
                // secondary icon, is the same picture).
                String name = ((String[]) categoryItems.get(i))[0];
                Intrinsics.checkNotNullParameter(name, "<set-?>");
                category.title = name;
                category.titleNormalized = name.toLowerCase(Locale.getDefault());
                category.setIcon(((String[]) categoryItems.get(i))[1]);
                category.status = 0;
                // the sync names each category by its guid (Categories/<guid>.plist)
                category.setGuid(RecordUtils.RecordNames.generateGuid());
                category.dateModified = timestamp;
                realm.insertOrUpdate(category);
            }
        }
        // the transfer category always uses the id -1
        EntityBase transfer = new EntityBase();
        transfer.id = -1L;
        Context context = provider.appContext;
        String transferName = context.getString(R.string.cash_transfer);
        Intrinsics.checkNotNullExpressionValue(transferName, "context.getString(R.string.cash_transfer)");
        transfer.title = transferName;
        transfer.titleNormalized = transferName.toLowerCase(Locale.getDefault());
        // The transfer category takes element 1 of category_grid_transfer as its icon.
        String icon = context.getResources().getStringArray(R.array.category_grid_transfer)[1];
        Intrinsics.checkNotNullExpressionValue(icon, "context.resources.getStr\u2026transfer\n            )[1]");
        transfer.setIcon(icon);
        transfer.status = 0;
        transfer.setGuid(RecordUtils.RecordNames.generateGuid());
        transfer.dateModified = timestamp;
        realm.insertOrUpdate(transfer);
    }
}
