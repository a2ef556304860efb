package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.CategoryRepository2;
import unnamed.Function2;
import unnamed.FunctionBase;
import unnamed.Intrinsics;
import unnamed.LambdaArgument;
import unnamed.Mapper;
import unnamed.Reflection;
import unnamed.ResourceProvider;
import unnamed.SettingsRepository;
import unnamed.TransactionScope;

/**
 * Factory for SettingsRepository; a new one is built per lookup from CategoryRepository2, Mapper
 * and ResourceProvider.
 */
public final class SettingsRepositoryFactoryDefinition extends FunctionBase implements Function2 {
    public static final SettingsRepositoryFactoryDefinition INSTANCE = new SettingsRepositoryFactoryDefinition();

    public SettingsRepositoryFactoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        TransactionScope $this$factory = (TransactionScope) transactionScope;
        LambdaArgument it = (LambdaArgument) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // The three types differ, so wrong binding fails at resolution time, not through silent
        // mixing of arguments.
        return new SettingsRepository(
                (CategoryRepository2) $this$factory.get(null, Reflection.getOrCreateKotlinClass(CategoryRepository2.class), null),
                (Mapper) $this$factory.get(null, Reflection.getOrCreateKotlinClass(Mapper.class), null),
                (ResourceProvider) $this$factory.get(null, Reflection.getOrCreateKotlinClass(ResourceProvider.class), null));
    }
}
