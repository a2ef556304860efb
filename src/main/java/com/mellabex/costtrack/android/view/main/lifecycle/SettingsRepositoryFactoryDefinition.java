/*
 * Koin definition that creates a SettingsRepository from a CategoryRepository2, Mapper and
 * ResourceProvider taken from the calling scope, after null-checking both invoke arguments.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.CategoryRepository2;
import unnamed.Mapper;
import unnamed.ResourceProvider;
import unnamed.SettingsRepository;

public final class SettingsRepositoryFactoryDefinition extends Lambda implements Function2 {
    /**
     * The class has no fields, so one object can act as the definition for all resolutions.
     */
    public static final SettingsRepositoryFactoryDefinition INSTANCE = new SettingsRepositoryFactoryDefinition();

    public SettingsRepositoryFactoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        Scope $this$factory = (Scope) transactionScope;
        DefinitionParameters it = (DefinitionParameters) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // The three lookups run top to bottom in constructor order, and the first unresolved type
        // ends the call. The sheet records and tracker definitions resolve this repository by
        // class as SettingsRepository.
        return new SettingsRepository(
                (CategoryRepository2) $this$factory.get(Reflection.getOrCreateKotlinClass(CategoryRepository2.class), null, null),
                (Mapper) $this$factory.get(Reflection.getOrCreateKotlinClass(Mapper.class), null, null),
                (ResourceProvider) $this$factory.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null));
    }
}
