package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.Context;

import unnamed.AmountFormatter;
import unnamed.Function2;
import unnamed.FunctionBase;
import unnamed.Intrinsics;
import unnamed.LambdaArgument;
import unnamed.Reflection;
import unnamed.TransactionScope;

/**
 * Single AmountFormatter built from the scope's Context and shared by every definition that asks
 * for AmountFormatter.
 */
public final class ContextAmountFormatterSingleDefinition extends FunctionBase implements Function2 {
    public static final ContextAmountFormatterSingleDefinition INSTANCE = new ContextAmountFormatterSingleDefinition();

    public ContextAmountFormatterSingleDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        TransactionScope $this$single = (TransactionScope) transactionScope;
        LambdaArgument it = (LambdaArgument) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Whatever Context the scope holds at first resolution stays captured for the life of this
        // single.
        return new AmountFormatter((Context) $this$single.get(null, Reflection.getOrCreateKotlinClass(Context.class),
                null));
    }
}
