package com.mellabex.costtrack.android.view.settings.categories;

import unnamed.StorageDirs;
import unnamed.ValueSupplier;
import kotlin.jvm.internal.Lambda;

/**
 * Provides the view model's parameters from the category id in the navigation arguments; reading
 * it forces those arguments to load.
 */
public final class ParamsProvider extends Lambda implements ValueSupplier {
    public final EditCategoryBudgetFragment fragment;

    public ParamsProvider(EditCategoryBudgetFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return StorageDirs.of(fragment.args.getValue().categoryId);
    }
}
