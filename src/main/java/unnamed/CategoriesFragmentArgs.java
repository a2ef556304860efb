/*
 * Holds the five navigation arguments for a categories screen and rebuilds them from a Bundle.
 * fromBundle reads each key on its own and, when a key is absent, falls back to the same defaults
 * as the no-argument constructor: -2 for both ids, BOTH, EDIT and true. The two enum-like
 * arguments must be non-null when present, and equals, hashCode and toString cover all five
 * fields.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;
import com.mellabex.costtrack.android.view.settings.categories.CategoriesFragment;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class CategoriesFragmentArgs implements NavArgs {
    public final long parentCategoryId;
    public final CategoriesFragment.Type type;
    public final CategoriesFragment.CategoriesType categoriesType;
    public final long selectedId;
    public final boolean withTabs;

    public CategoriesFragmentArgs() {
        // Delegates using the constructor's own argument order (parent id, selected id, categories
        // type, type, tabs), which differs from the field order.
        this(-2L, -2L, CategoriesFragment.CategoriesType.BOTH, CategoriesFragment.Type.EDIT, true);
    }

    public CategoriesFragmentArgs(
            long parentCategoryId,
            long selectedId,
            CategoriesFragment.CategoriesType categoriesType,
            CategoriesFragment.Type actionClickType,
            boolean withTabs
    ) {
        // Both enum-like arguments are checked for null before any field is set; the first check
        // names "type", matching the field and Bundle key rather than the parameter.
        Intrinsics.checkNotNullParameter(actionClickType, "type");
        Intrinsics.checkNotNullParameter(categoriesType, "categoriesType");
        this.parentCategoryId = parentCategoryId;
        this.type = actionClickType;
        this.categoriesType = categoriesType;
        this.selectedId = selectedId;
        this.withTabs = withTabs;
    }

    public static final CategoriesFragmentArgs fromBundle(Bundle bundle) {
        boolean hasParentCategoryId;
        long parentCategoryId;
        long selectedId;
        boolean withTabs;
        CategoriesFragment.Type type;
        CategoriesFragment.CategoriesType categoriesType;

        // Presence of parentCategoryId is tested through CutoutInsetsListener.hasBundleKey, while
        // the other keys use Bundle.containsKey directly; either way a missing key gives the
        // default rather than an exception.
        hasParentCategoryId = CutoutInsetsListener.hasBundleKey(bundle, "bundle", CategoriesFragmentArgs.class, "parentCategoryId");
        if (hasParentCategoryId) {
            parentCategoryId = bundle.getLong("parentCategoryId");
        } else {
            parentCategoryId = -2L;
        }
        if (bundle.containsKey("type")) {
            // This throws only if the class is neither Parcelable nor Serializable; a key that is
            // present but maps to null is rejected, whereas an absent key falls back to EDIT.
            if (Parcelable.class.isAssignableFrom(CategoriesFragment.Type.class)
                    || Serializable.class.isAssignableFrom(CategoriesFragment.Type.class)) {
                Object object = bundle.get("type");
                if (object == null) {
                    throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
                }
                type = (CategoriesFragment.Type) object;
            } else {
                throw new UnsupportedOperationException(CategoriesFragment.Type.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            type = CategoriesFragment.Type.EDIT;
        }
        // The same rules as for type apply: a null value is rejected and an absent key gives BOTH.
        if (bundle.containsKey("categoriesType")) {
            if (Parcelable.class.isAssignableFrom(CategoriesFragment.CategoriesType.class)
                    || Serializable.class.isAssignableFrom(CategoriesFragment.CategoriesType.class)) {
                Object parcelable = bundle.get("categoriesType");
                if (parcelable == null) {
                    throw new IllegalArgumentException("Argument \"categoriesType\" is marked as non-null but was passed a null value.");
                }
                categoriesType = (CategoriesFragment.CategoriesType) parcelable;
            } else {
                throw new UnsupportedOperationException(CategoriesFragment.CategoriesType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            categoriesType = CategoriesFragment.CategoriesType.BOTH;
        }
        if (bundle.containsKey("selectedId")) {
            selectedId = bundle.getLong("selectedId");
        } else {
            selectedId = -2L;
        }
        if (bundle.containsKey("withTabs")) {
            withTabs = bundle.getBoolean("withTabs");
        } else {
            withTabs = true;
        }

        // The arguments follow the constructor's order, so selectedId comes second and type comes
        // after categoriesType.
        return new CategoriesFragmentArgs(parentCategoryId, selectedId, categoriesType, type, withTabs);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CategoriesFragmentArgs)) {
            return false;
        }
        CategoriesFragmentArgs other = (CategoriesFragmentArgs) object;
        if (this.parentCategoryId != other.parentCategoryId) {
            return false;
        }
        // type and categoriesType are compared by reference, so equality depends on each value
        // being one shared instance.
        if (this.type != other.type) {
            return false;
        }
        if (this.categoriesType != other.categoriesType) {
            return false;
        }
        if (this.selectedId != other.selectedId) {
            return false;
        }
        if (this.withTabs != other.withTabs) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each long is folded to an int by XORing its high and low 32-bit halves; for
        // parentCategoryId -2 these are 0xFFFFFFFF and 0xFFFFFFFE, giving 1, and each later field
        // is mixed in with the factor 31.
        int result = (int)(parentCategoryId ^ (parentCategoryId >>> 32));
        result = 31 * result + type.hashCode();
        result = 31 * result + categoriesType.hashCode();
        result = 31 * result + (int) (selectedId ^ (selectedId >>> 32));
        result = 31 * result + (withTabs ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        // withTabs and the closing parenthesis go to HashUtil.appendAndClose instead of being
        // appended here.
        return HashUtil.appendAndClose(new StringBuilder("CategoriesFragmentArgs(parentCategoryId=")
                        .append(parentCategoryId).append(", type=").append(type)
                        .append(", categoriesType=").append(categoriesType)
                        .append(", selectedId=").append(selectedId)
                        .append(", withTabs="), withTabs, ')');
    }
}
