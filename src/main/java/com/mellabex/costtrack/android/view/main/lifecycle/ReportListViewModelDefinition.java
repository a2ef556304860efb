package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.Function2;
import unnamed.FunctionBase;
import unnamed.Intrinsics;
import unnamed.LambdaArgument;
import unnamed.RealmProvider;
import unnamed.Reflection;
import unnamed.ReportInteractor;
import unnamed.ReportListViewModel;
import unnamed.ResourceProvider;
import unnamed.TransactionScope;

/**
 * View model for the report list, built from the report interactor, resources and the shared
 * RealmProvider.
 */
public final class ReportListViewModelDefinition extends FunctionBase implements Function2 {
    public static final ReportListViewModelDefinition INSTANCE = new ReportListViewModelDefinition();

    public ReportListViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        TransactionScope $this$viewModel = (TransactionScope) transactionScope;
        LambdaArgument it = (LambdaArgument) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments follow constructor order: interactor, resource provider, then realm provider.
        return new ReportListViewModel((ReportInteractor) $this$viewModel.get(null,
                Reflection.getOrCreateKotlinClass(ReportInteractor.class), null), (ResourceProvider) $this$viewModel.get(null,
                Reflection.getOrCreateKotlinClass(ResourceProvider.class), null), (RealmProvider) $this$viewModel.get(
                null, Reflection.getOrCreateKotlinClass(RealmProvider.class), null));
    }
}
