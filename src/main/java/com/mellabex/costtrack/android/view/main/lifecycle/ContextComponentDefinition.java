package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.Context;

import unnamed.Function2;
import unnamed.FunctionBase;
import unnamed.Intrinsics;
import unnamed.LambdaArgument;
import unnamed.RealmHolder;
import unnamed.Reflection;
import unnamed.TransactionScope;

/**
 * Builds the single RealmHolder from the scope's Context; the parameter name marks this as a
 * single definition, so the scope is expected to call it once and reuse the result.
 */
public final class ContextComponentDefinition extends FunctionBase implements Function2 {
    public static final ContextComponentDefinition INSTANCE = new ContextComponentDefinition();

    public ContextComponentDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        TransactionScope $this$single = (TransactionScope) transactionScope;
        LambdaArgument it = (LambdaArgument) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The Context is looked up by type only, with no qualifier and no parameters, so whatever
        // Context the scope is bound with ends up inside the holder.
        return new RealmHolder((Context) $this$single.get(null, Reflection.getOrCreateKotlinClass(Context.class),
                null));
    }
}
