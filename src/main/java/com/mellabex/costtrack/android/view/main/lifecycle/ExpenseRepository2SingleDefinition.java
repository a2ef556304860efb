package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.ExpenseRepository2;
import unnamed.Function2;
import unnamed.FunctionBase;
import unnamed.Intrinsics;
import unnamed.LambdaArgument;
import unnamed.RealmProvider;
import unnamed.Reflection;
import unnamed.TransactionScope;

/**
 * Single ExpenseRepository2 over the shared RealmProvider, reused by every CategoryInteractor.
 */
public final class ExpenseRepository2SingleDefinition extends FunctionBase implements Function2 {
    public static final ExpenseRepository2SingleDefinition INSTANCE = new ExpenseRepository2SingleDefinition();

    public ExpenseRepository2SingleDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        TransactionScope $this$single = (TransactionScope) transactionScope;
        LambdaArgument it = (LambdaArgument) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The provider is resolved once, at first creation, and kept inside the repository.
        return new ExpenseRepository2((RealmProvider) $this$single.get(null,
                Reflection.getOrCreateKotlinClass(RealmProvider.class), null));
    }
}
