package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.Context;

import unnamed.Function2;
import unnamed.FunctionBase;
import unnamed.Intrinsics;
import unnamed.LambdaArgument;
import unnamed.LocalStore;
import unnamed.Reflection;
import unnamed.TransactionScope;

/**
 * Single LocalStore built from the scope's Context; RecordRepository factories receive this one
 * shared store.
 */
public final class ContextLocalStoreSingleDefinition extends FunctionBase implements Function2 {
    public static final ContextLocalStoreSingleDefinition INSTANCE = new ContextLocalStoreSingleDefinition();

    public ContextLocalStoreSingleDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        TransactionScope $this$single = (TransactionScope) transactionScope;
        LambdaArgument it = (LambdaArgument) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The Context is looked up only once, on first request of the single.
        return new LocalStore((Context) $this$single.get(null, Reflection.getOrCreateKotlinClass(Context.class),
                null));
    }
}
