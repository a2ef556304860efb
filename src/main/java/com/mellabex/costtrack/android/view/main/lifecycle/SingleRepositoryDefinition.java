/*
 * Koin definition that builds a RealmProvider from the SettingsPrefs resolved in the calling
 * scope; the parameter object is null-checked and not otherwise consulted.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.RealmProvider;
import unnamed.SettingsPrefs;

public final class SingleRepositoryDefinition extends Lambda implements Function2 {
    public static final SingleRepositoryDefinition INSTANCE = new SingleRepositoryDefinition();

    public SingleRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        Scope $this$single = (Scope) transactionScope;
        DefinitionParameters it = (DefinitionParameters) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The DataSource2, ExpenseRepository2 and Validator definitions and several view model
        // definitions here take a RealmProvider. When this definition supplies it, a failure
        // resolving SettingsPrefs surfaces through all of them.
        return new RealmProvider((SettingsPrefs) $this$single.get(Reflection.getOrCreateKotlinClass(SettingsPrefs.class), null, null));
    }
}
