package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.DataSource2;
import unnamed.Function2;
import unnamed.FunctionBase;
import unnamed.Intrinsics;
import unnamed.LambdaArgument;
import unnamed.RealmProvider;
import unnamed.Reflection;
import unnamed.TransactionScope;

/**
 * Single DataSource2 over the shared RealmProvider; it is created on first request.
 */
public final class DataSource2SingleDefinition extends FunctionBase implements Function2 {
    public static final DataSource2SingleDefinition INSTANCE = new DataSource2SingleDefinition();

    public DataSource2SingleDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        TransactionScope $this$single = (TransactionScope) transactionScope;
        LambdaArgument it = (LambdaArgument) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new DataSource2((RealmProvider) $this$single.get(null,
                Reflection.getOrCreateKotlinClass(RealmProvider.class), null));
    }
}
