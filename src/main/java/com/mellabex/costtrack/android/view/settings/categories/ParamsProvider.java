/*
 * Turns the fragment's navigation arguments into Koin definition parameters, passing the category
 * id as the only parameter; reading args here throws if the fragment has no arguments.
 */
package com.mellabex.costtrack.android.view.settings.categories;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParametersKt;

public final class ParamsProvider extends Lambda implements Function0 {
    public final EditCategoryBudgetFragment fragment;

    public ParamsProvider(EditCategoryBudgetFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return DefinitionParametersKt.parametersOf(fragment.args.getValue().categoryId);
    }
}
