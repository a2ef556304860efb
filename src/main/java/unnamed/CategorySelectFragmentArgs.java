/*
 * Holds the three navigation arguments for the category selection screen and rebuilds them from a
 * Bundle, with value-based equals, hashCode and toString. fromBundle requires selectedItem, falls
 * back to GENERAL mode and -2 when the optional keys are absent, and rejects an explicitly null
 * mode.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.mellabex.costtrack.android.view.settings.categories.CategorySelectFragment;

import java.io.Serializable;

public final class CategorySelectFragmentArgs implements i31 {

    public final long selectedItem;
    public final CategorySelectFragment.Companion.SelectMode selectMode;
    public final long currentCategoryId;

    public CategorySelectFragmentArgs(long selectedItem,
                                      CategorySelectFragment.Companion.SelectMode selectMode,
                                      long currentCategoryId) {
        this.selectedItem = selectedItem;
        this.selectMode = selectMode;
        this.currentCategoryId = currentCategoryId;
    }

    public static final CategorySelectFragmentArgs fromBundle(Bundle bundle) {
        CategorySelectFragment.Companion.SelectMode selectMode;
        long currentCategoryId;
        // A missing selectedItem fails at once, before the optional keys are read, because it has
        // no default to fall back on.
        if (!ArgsBundles.containsArgument(bundle, "bundle", CategorySelectFragmentArgs.class, "selectedItem")) {
            throw new IllegalArgumentException("Required argument \"selectedItem\" is missing and does not have an android:defaultValue");
        } else {
            long selectedItem = bundle.getLong("selectedItem");
            if (bundle.containsKey("selectMode")) {
                // The mode type is checked before the value is read: unless it is Parcelable or
                // Serializable, UnsupportedOperationException is thrown.
                if (!Parcelable.class.isAssignableFrom(CategorySelectFragment.Companion.SelectMode.class) && !Serializable.class.isAssignableFrom(CategorySelectFragment.Companion.SelectMode.class)) {
                    throw new UnsupportedOperationException(CategorySelectFragment.Companion.SelectMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                selectMode = (CategorySelectFragment.Companion.SelectMode) bundle.get("selectMode");
                // A key that is present but mapped to null is an error, unlike an absent key,
                // which takes the GENERAL default below.
                if (selectMode == null) {
                    throw new IllegalArgumentException("Argument \"selectMode\" is marked as non-null but was passed a null value.");
                }
            } else {
                selectMode = CategorySelectFragment.Companion.SelectMode.GENERAL;
            }

            if (bundle.containsKey("currentCategoryId")) {
                currentCategoryId = bundle.getLong("currentCategoryId");
            } else {
                // -2 is used whenever the key is absent; a stored value, whatever it is, is taken
                // as is.
                currentCategoryId = -2L;
            }

            return new CategorySelectFragmentArgs(selectedItem, selectMode, currentCategoryId);
        }
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CategorySelectFragmentArgs)) {
            return false;
        } else {
            CategorySelectFragmentArgs args = (CategorySelectFragmentArgs) other;
            // All three fields must match; selectMode is compared with != by reference, so two
            // different mode objects never count as equal.
            if (this.selectedItem != args.selectedItem) {
                return false;
            } else if (this.selectMode != args.selectMode) {
                return false;
            } else return this.currentCategoryId == args.currentCategoryId;
        }
    }

    public int hashCode() {
        // Each long is folded to an int by XOR of its high and low halves, as Long.hashCode does,
        // and the terms are combined with factor 31; for selectedItem 5 the first step gives 5 ^ 0
        // = 5, then 31 * 5 = 155, and the next step adds selectMode's hash to 155 * 31.
        int result = 31 * ((int) (this.selectedItem ^ this.selectedItem >>> 32));
        result = 31 * result + this.selectMode.hashCode();
        return 31 * result + (int) (this.currentCategoryId ^ this.currentCategoryId >>> 32);
    }

    public String toString() {
        return "CategorySelectFragmentArgs(selectedItem=" + this.selectedItem + ", selectMode=" + this.selectMode + ", currentCategoryId=" + this.currentCategoryId + ')';
    }

}
