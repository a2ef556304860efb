package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.Function2;
import unnamed.FunctionBase;
import unnamed.Intrinsics;
import unnamed.LambdaArgument;
import unnamed.Reflection;
import unnamed.ReportInteractor;
import unnamed.ReportItem;
import unnamed.ReportItemViewModel;
import unnamed.ResourceProvider;
import unnamed.TransactionScope;

/**
 * Builds a view model for one report item passed as the first call argument, plus interactor and
 * resources from the scope.
 */
public final class ReportItemViewModelDefinition extends FunctionBase implements Function2 {
    public static final ReportItemViewModelDefinition INSTANCE = new ReportItemViewModelDefinition();

    public ReportItemViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        TransactionScope $this$viewModel = (TransactionScope) transactionScope;
        LambdaArgument params = (LambdaArgument) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Element 0 must be a ReportItem; another type fails at the cast before any lookup takes
        // place.
        return new ReportItemViewModel((ReportItem) params.elementAt(0),
                (ReportInteractor) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(ReportInteractor.class), null),
                (ResourceProvider) $this$viewModel.get(null, Reflection.getOrCreateKotlinClass(ResourceProvider.class), null));
    }
}
