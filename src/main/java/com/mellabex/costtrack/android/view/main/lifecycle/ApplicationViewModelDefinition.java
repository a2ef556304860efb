package com.mellabex.costtrack.android.view.main.lifecycle;

import android.app.Application;

import unnamed.ApplicationViewModel;
import unnamed.Function2;
import unnamed.FunctionBase;
import unnamed.Intrinsics;
import unnamed.LambdaArgument;
import unnamed.Reflection;
import unnamed.TransactionScope;

/**
 * View model definition that needs only the Application, which is looked up by type from the
 * scope.
 */
public final class ApplicationViewModelDefinition extends FunctionBase implements Function2 {
    public static final ApplicationViewModelDefinition INSTANCE = new ApplicationViewModelDefinition();

    public ApplicationViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        TransactionScope $this$viewModel = (TransactionScope) transactionScope;
        LambdaArgument it = (LambdaArgument) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The cast means the scope must be bound with an Application, not just any Context;
        // otherwise a ClassCastException is thrown.
        return new ApplicationViewModel((Application) $this$viewModel.get(null,
                Reflection.getOrCreateKotlinClass(Application.class), null));
    }
}
