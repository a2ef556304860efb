package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.Function2;
import unnamed.FunctionBase;
import unnamed.Intrinsics;
import unnamed.LambdaArgument;
import unnamed.RealmProvider;
import unnamed.Reflection;
import unnamed.TransactionScope;
import unnamed.Validator;

/**
 * Single Validator over the shared RealmProvider; CategoryInteractor instances share it.
 */
public final class ValidatorSingleDefinition extends FunctionBase implements Function2 {
    public static final ValidatorSingleDefinition INSTANCE = new ValidatorSingleDefinition();

    public ValidatorSingleDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        TransactionScope $this$single = (TransactionScope) transactionScope;
        LambdaArgument it = (LambdaArgument) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The RealmProvider single must be resolvable when the validator is first requested.
        return new Validator((RealmProvider) $this$single.get(null, Reflection.getOrCreateKotlinClass(RealmProvider.class), null));
    }
}
