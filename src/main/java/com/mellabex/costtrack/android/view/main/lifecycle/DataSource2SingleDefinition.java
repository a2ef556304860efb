/*
 * Koin definition that yields a DataSource2 built over the RealmProvider resolved from the calling
 * scope, after null-checking both invoke arguments.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.DataSource2;
import unnamed.RealmProvider;

public final class DataSource2SingleDefinition extends Lambda implements Function2 {
    public static final DataSource2SingleDefinition INSTANCE = new DataSource2SingleDefinition();

    public DataSource2SingleDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        Scope $this$single = (Scope) transactionScope;
        DefinitionParameters it = (DefinitionParameters) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The ExpenseRepository2 and Validator definitions here also take a RealmProvider from the
        // scope. Whether they all see the same instance depends on how RealmProvider is
        // registered, not on this function.
        return new DataSource2((RealmProvider) $this$single.get(Reflection.getOrCreateKotlinClass(RealmProvider.class), null, null));
    }
}
