/*
 * Koin definition that builds a CurrencyRepository from SettingsPrefs, Logger2 and
 * ResourceProvider, each resolved from the calling scope by class without qualifier or parameters.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.CurrencyRepository;
import unnamed.Logger2;
import unnamed.ResourceProvider;
import unnamed.SettingsPrefs;

public final class CurrencyRepositoryFactoryDefinition extends Lambda implements Function2 {
    /**
     * The class holds no state, so the one shared instance is reused for every resolution.
     */
    public static final CurrencyRepositoryFactoryDefinition INSTANCE = new CurrencyRepositoryFactoryDefinition();

    public CurrencyRepositoryFactoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        Scope $this$factory = (Scope) transactionScope;
        DefinitionParameters it = (DefinitionParameters) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Java evaluates the arguments left to right, so SettingsPrefs is resolved first, then
        // Logger2, then ResourceProvider. A missing definition stops the call at that lookup, and
        // the later ones never run.
        return new CurrencyRepository((SettingsPrefs) $this$factory.get(Reflection.getOrCreateKotlinClass(SettingsPrefs.class), null, null), (Logger2) $this$factory.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (ResourceProvider) $this$factory.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null));
    }
}
