/*
 * Reads the editor's two ids from a navigation bundle; neither key is required.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Arguments of the category editor (editCategoryAction, EditCategoryAction): categoryId -1 makes
 * a new category; copyCategoryId is the "parentCategoryId" the action passes (-2 for none).
 */
public final class CategoryAddFragmentArgs implements NavArgs {
    public final long categoryId;
    public final long copyCategoryId;

    public CategoryAddFragmentArgs(long categoryId, long copyCategoryId) {
        this.categoryId = categoryId;
        this.copyCategoryId = copyCategoryId;
    }

    public static CategoryAddFragmentArgs fromBundle(Bundle bundle) {
        // Setting the class loader lets the bundle resolve app classes when it unparcels.
        bundle.setClassLoader(CategoryAddFragmentArgs.class.getClassLoader());
        // Missing keys give the defaults instead of an error, unlike CategoryArgs.
        return new CategoryAddFragmentArgs(bundle.getLong("categoryId", -1L), bundle.getLong("parentCategoryId", -2L));
    }
}
