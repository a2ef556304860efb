package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.CurrencyRepository;
import unnamed.Function2;
import unnamed.FunctionBase;
import unnamed.Intrinsics;
import unnamed.LambdaArgument;
import unnamed.Logger2;
import unnamed.Reflection;
import unnamed.ResourceProvider;
import unnamed.SettingsPrefs;
import unnamed.TransactionScope;

/**
 * Factory that builds a new CurrencyRepository each time from the settings, logger and resource
 * provider found in the scope.
 */
public final class CurrencyRepositoryFactoryDefinition extends FunctionBase implements Function2 {
    public static final CurrencyRepositoryFactoryDefinition INSTANCE = new CurrencyRepositoryFactoryDefinition();

    public CurrencyRepositoryFactoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        TransactionScope $this$factory = (TransactionScope) transactionScope;
        LambdaArgument it = (LambdaArgument) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // The argument order (SettingsPrefs, Logger2, ResourceProvider) follows the constructor's
        // order; these types differ, so a reorder fails to compile instead of passing through
        // silently.
        return new CurrencyRepository((SettingsPrefs) $this$factory.get(null,
                Reflection.getOrCreateKotlinClass(SettingsPrefs.class), null), (Logger2) $this$factory.get(null,
                Reflection.getOrCreateKotlinClass(Logger2.class), null), (ResourceProvider) $this$factory.get(null,
                Reflection.getOrCreateKotlinClass(ResourceProvider.class), null));
    }
}
