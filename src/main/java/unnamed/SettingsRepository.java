/*
 * Looks up categories through the category repository's Realm. It can find entities by icon path
 * and resolve a parent id to either a stored entity or a built "not set" placeholder. It can also
 * check whether any entity refers to a given parent category.
 */
package unnamed;

import com.mellabex.costtrack.android.R;

import io.realm.RealmQuery;

import java.util.List;
import java.util.Locale;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsRepository {
    public final CategoryRepository2 categoryDao;
    public final Mapper deletedItemDao;
    public final ResourceProvider resourceProvider;

    public SettingsRepository(CategoryRepository2 categoryDao, Mapper deletedItemDao, ResourceProvider resourceProvider) {
        Intrinsics.checkNotNullParameter(categoryDao, "categoryDAO");
        Intrinsics.checkNotNullParameter(deletedItemDao, "deletedItemDAO");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        this.categoryDao = categoryDao;
        this.deletedItemDao = deletedItemDao;
        this.resourceProvider = resourceProvider;
    }

    public final List<EntityBase> findByIconFilter(CategoryIcon.CategoryIconResource filter) {
        CategoryRepository2 categoryRepository2 = this.categoryDao;
        categoryRepository2.getClass();
        RealmQuery query = categoryRepository2.getRealm().where(EntityBase.class);
        query.equalTo("iconFilename", filter.getPath());
        // Copies the query's results into a plain Kotlin list.
        return CollectionsKt.toList(query.findAll());
    }

    public final EntityBase getItem(long parentId) {
        EntityBase findById;
        // -2 stands for the "not set" placeholder item
        if (parentId != -2) {
            findById = categoryDao.findById(parentId);
        } else {
            // Built in memory only, not loaded or saved here. It gets the list icon and the
            // localized "not set" title.
            findById = new EntityBase();
            findById.setIcon(IconHelper.listIconPath);
            String string = this.resourceProvider.getString(R.string.item_not_set);
            Intrinsics.checkNotNullParameter(string, "<set-?>");
            findById.title = string;
            // The normalized title is the title lower-cased with the device's default locale.
            findById.titleNormalized = string.toLowerCase(Locale.getDefault());
        }
        return findById;
    }

    public final boolean hasItemsInCategory(long id) {
        RealmQuery query = this.categoryDao.getRealm().where(EntityBase.class);
        query.equalTo("parentCategory.id", id);
        // Counts entities whose parent category id matches; any nonzero count means the category
        // still has items.
        return query.count() != 0;
    }
}
