package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.Function2;
import unnamed.FunctionBase;
import unnamed.Intrinsics;
import unnamed.LambdaArgument;
import unnamed.RealmProvider;
import unnamed.Reflection;
import unnamed.SettingsPrefs;
import unnamed.TransactionScope;

/**
 * Single definition that builds RealmProvider from SettingsPrefs, so every consumer shares one
 * provider.
 */
public final class SingleRepositoryDefinition extends FunctionBase implements Function2 {
    public static final SingleRepositoryDefinition INSTANCE = new SingleRepositoryDefinition();

    public SingleRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        TransactionScope $this$single = (TransactionScope) transactionScope;
        LambdaArgument it = (LambdaArgument) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // SettingsPrefs must be resolvable the first time RealmProvider is requested, since the
        // provider is created at that moment.
        return new RealmProvider((SettingsPrefs) $this$single.get(null,
                Reflection.getOrCreateKotlinClass(SettingsPrefs.class), null));
    }
}
