/*
 * Koin view-model definition whose one chart parameter feeds both the StatsViewModel and, through
 * ValueThunk, the DiagramInteractor that the view model depends on.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.ChartParams;
import unnamed.DiagramInteractor;
import unnamed.StatsViewModel;
import unnamed.ResourceProvider;

/**
 * Builds the diagram screen's StatsViewModel from the chart parameters at position 0 of the holder.
 */
public final class ItemViewModelFactory extends Lambda implements Function2 {
    /**
     * One stateless instance is reused for every resolution.
     */
    public static final ItemViewModelFactory INSTANCE = new ItemViewModelFactory();

    public ItemViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeObject, Object parametersObject) {
        Scope scope = (Scope) scopeObject;
        DefinitionParameters parametersHolder = (DefinitionParameters) parametersObject;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // The cast fails if index 0 holds anything other than a ChartParams.
        ChartParams param = (ChartParams) parametersHolder.get(0);
        // The same param object goes to the DiagramInteractor definition as its parameters and is
        // also split into category, period start and period end, so the interactor and the view
        // model see one chart selection. ResourceProvider is resolved without parameters.
        return new StatsViewModel(
                (DiagramInteractor) scope.get(Reflection.getOrCreateKotlinClass(DiagramInteractor.class), null, new ValueThunk(param)),
                (ResourceProvider) scope.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null),
                param.category, param.periodStart, param.periodEnd);
    }
}
