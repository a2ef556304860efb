package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.Function2;
import unnamed.FunctionBase;
import unnamed.Intrinsics;
import unnamed.LambdaArgument;
import unnamed.RealmHolder;
import unnamed.Reflection;
import unnamed.TransactionScope;

/**
 * Returns the realm field of the single RealmHolder, so every caller receives the very object that
 * the holder stores.
 */
public final class ContextComponentFieldAccessor extends FunctionBase implements Function2 {
    public static final ContextComponentFieldAccessor INSTANCE = new ContextComponentFieldAccessor();

    public ContextComponentFieldAccessor() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        TransactionScope $this$single = (TransactionScope) transactionScope;
        LambdaArgument it = (LambdaArgument) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // If the holder's realm is null, null is returned to the scope unchanged; nothing here
        // checks for it.
        return ((RealmHolder) $this$single.get(null, Reflection.getOrCreateKotlinClass(RealmHolder.class),
                null)).realm;
    }
}
