/*
 * Reads the budget editor's arguments from a navigation bundle.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Arguments of the budget editor (editCategoryBudgetFragment): the category and whether its
 * subcategories can be included.
 */
public final class CategoryArgs implements NavArgs {
    public final long categoryId;
    public final boolean includeSubcategories;

    public CategoryArgs(long categoryId, boolean includeSubcategories) {
        this.categoryId = categoryId;
        this.includeSubcategories = includeSubcategories;
    }

    public static CategoryArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(CategoryArgs.class.getClassLoader());
        // categoryId has no default, so a bundle without it fails here with
        // IllegalArgumentException.
        if (!bundle.containsKey("categoryId")) {
            throw new IllegalArgumentException("Required argument \"categoryId\" is missing");
        }
        // includeSubcategories falls back to false when absent.
        return new CategoryArgs(bundle.getLong("categoryId"), bundle.getBoolean("includeSubcategories", false));
    }
}
