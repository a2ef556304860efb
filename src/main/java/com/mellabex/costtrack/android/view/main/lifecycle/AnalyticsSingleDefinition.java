package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.Analytics;
import unnamed.Function2;
import unnamed.FunctionBase;
import unnamed.Intrinsics;
import unnamed.LambdaArgument;
import unnamed.TransactionScope;

/**
 * Single Analytics with no dependencies; it is built on first request and then reused.
 */
public final class AnalyticsSingleDefinition extends FunctionBase implements Function2 {
    public static final AnalyticsSingleDefinition INSTANCE = new AnalyticsSingleDefinition();

    public AnalyticsSingleDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        TransactionScope $this$single = (TransactionScope) transactionScope;
        LambdaArgument it = (LambdaArgument) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Takes nothing from the scope, so its creation cannot fail for want of a binding.
        return new Analytics();
    }
}
