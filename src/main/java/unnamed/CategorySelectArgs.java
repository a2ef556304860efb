/*
 * Reads the chooser's arguments from a navigation bundle into immutable fields.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.mellabex.costtrack.android.view.settings.categories.CategorySelectFragment;
import com.mellabex.costtrack.android.view.settings.categories.CategorySelectFragment.Companion.SelectMode;

/**
 * Arguments of the category chooser (selectCategoryAction, SelectCategoryAction): the chosen
 * category ("selectedItem"), the select mode and the categories to leave out, which is the
 * category being edited ("currentCategoryId"), since it cannot be its own parent.
 */
public final class CategorySelectArgs implements NavArgs {
    public final long categoryId;
    public final CategorySelectFragment.Companion.SelectMode mode;
    public final long[] idsToExclude;

    public CategorySelectArgs(long categoryId, CategorySelectFragment.Companion.SelectMode mode, long[] idsToExclude) {
        this.categoryId = categoryId;
        this.mode = mode;
        this.idsToExclude = idsToExclude;
    }

    public static CategorySelectArgs fromBundle(Bundle bundle) {
        // The class loader is set so the serialized SelectMode can be read back.
        bundle.setClassLoader(CategorySelectArgs.class.getClassLoader());
        // selectedItem is the only required key.
        if (!bundle.containsKey("selectedItem")) {
            throw new IllegalArgumentException("Required argument \"selectedItem\" is missing");
        }
        // A missing mode falls back to GENERAL.
        SelectMode mode = (SelectMode) bundle.getSerializable("selectMode");
        return new CategorySelectArgs(bundle.getLong("selectedItem"),
                mode != null ? mode : SelectMode.GENERAL,
                new long[]{bundle.getLong("currentCategoryId", -2L)});
    }
}
