/*
 * Koin definition for a ReportItemViewModel: its SheetGroup comes from the caller's parameters,
 * and its ReportInteractor and ResourceProvider come from the scope.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.ReportInteractor;
import unnamed.SheetGroup;
import unnamed.ReportItemViewModel;
import unnamed.ResourceProvider;

public final class ReportItemViewModelDefinition extends Lambda implements Function2 {
    public static final ReportItemViewModelDefinition INSTANCE = new ReportItemViewModelDefinition();

    public ReportItemViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        Scope $this$viewModel = (Scope) transactionScope;
        DefinitionParameters params = (DefinitionParameters) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        // The caller's parameters are read by position, so a caller requesting this view model
        // must supply the SheetGroup as the first value. A null first value passes the cast
        // unchanged and reaches the constructor.
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Element 0 must be a SheetGroup; another type fails at the cast before any lookup takes
        // place.
        return new ReportItemViewModel((SheetGroup) params.get(0),
                (ReportInteractor) $this$viewModel.get(Reflection.getOrCreateKotlinClass(ReportInteractor.class), null, null),
                (ResourceProvider) $this$viewModel.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null));
    }
}
