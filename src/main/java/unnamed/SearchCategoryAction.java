/*
 * Navigation action to the category search destination. It holds the parent and selected category
 * ids, the two CategoriesFragment types and the withTabs flag. getArguments packs these into a
 * Bundle under keys named after the fields. equals, hashCode and toString all cover the same five
 * fields.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.settings.categories.CategoriesFragment;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class SearchCategoryAction implements NavDirections {
    public final long parentCategoryId;
    public final CategoriesFragment.Type type;
    public final CategoriesFragment.CategoriesType categoriesType;
    public final long selectedId;
    public final boolean withTabs;

    /**
     * Intrinsics rejects a null type or categoriesType before anything is stored; the swithTabs
     * parameter is kept as withTabs.
     */
    public SearchCategoryAction(long parentCategoryId, long selectedId, CategoriesFragment.CategoriesType categoriesType, CategoriesFragment.Type type, boolean swithTabs) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(categoriesType, "categoriesType");
        this.parentCategoryId = parentCategoryId;
        this.type = type;
        this.categoriesType = categoriesType;
        this.selectedId = selectedId;
        this.withTabs = swithTabs;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putLong("parentCategoryId", this.parentCategoryId);
        // Each type is stored as Parcelable if its class implements that, otherwise as
        // Serializable; if it is neither, its key is left out of the Bundle.
        if (Parcelable.class.isAssignableFrom(CategoriesFragment.Type.class)) {
            bundle.putParcelable("type", (Parcelable) (Object) this.type);
        } else if (Serializable.class.isAssignableFrom(CategoriesFragment.Type.class)) {
            bundle.putSerializable("type", (Serializable) this.type);
        }

        if (Parcelable.class.isAssignableFrom(CategoriesFragment.CategoriesType.class)) {
            bundle.putParcelable("categoriesType", (Parcelable) (Object) this.categoriesType);
        } else if (Serializable.class.isAssignableFrom(CategoriesFragment.CategoriesType.class)) {
            bundle.putSerializable("categoriesType", (Serializable) this.categoriesType);
        }

        bundle.putLong("selectedId", this.selectedId);
        bundle.putBoolean("withTabs", this.withTabs);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.searchCategoryAction;
    }

    public SearchCategoryAction() {
        // Defaults are -2 for both ids, CategoriesType.BOTH, Type.EDIT and withTabs true.
        this(-2L, -2L, CategoriesFragment.CategoriesType.BOTH, CategoriesFragment.Type.EDIT, true);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SearchCategoryAction)) {
            return false;
        } else {
            SearchCategoryAction that = (SearchCategoryAction)other;
            // The two types are compared by reference, then the ids and the flag; the order only
            // decides which mismatch returns first.
            if (this.parentCategoryId != that.parentCategoryId) {
                return false;
            } else if (this.type != that.type) {
                return false;
            } else if (this.categoriesType != that.categoriesType) {
                return false;
            } else if (this.selectedId != that.selectedId) {
                return false;
            } else {
                return this.withTabs == that.withTabs;
            }
        }
    }

    @Override
    public final int hashCode() {
        long value = this.parentCategoryId;
        // Each long is folded to an int by xoring its high and low halves. For parentCategoryId -2
        // (0xFFFFFFFFFFFFFFFE), the shift gives 0xFFFFFFFF, the xor gives 0xFFFFFFFF00000001, and
        // the cast keeps 1.
        int result = (int)(value ^ value >>> 32);
        result = result * 31 + this.type.hashCode();
        result = result * 31 + this.categoriesType.hashCode();
        value = this.selectedId;
        int withTabsHash = this.withTabs ? 1 : 0;
        // Fields are combined with multiplier 31 in the order equals checks them, with withTabs
        // adding 1 or 0, so equal actions always hash equally.
        return ((result * 31 + (int)(value ^ value >>> 32)) * 31 + withTabsHash);
    }

    @Override
    public final String toString() {
        // Builds the text up to "withTabs=" and hands it, with withTabs and ')', to
        // HashUtil.appendAndClose for the tail.
        return HashUtil.appendAndClose(new StringBuilder("SearchCategoryAction(parentCategoryId=").append(parentCategoryId)
                .append(", type=").append(type).append(", categoriesType=").append(categoriesType)
                .append(", selectedId=").append(selectedId).append(", withTabs="), withTabs, ')');
    }
}
