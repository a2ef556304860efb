/*
 * Koin definition that produces an ExpenseRepository2 over the scope's RealmProvider; its inputs
 * come only from the scope, and the parameter object is just required to be non-null.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.ExpenseRepository2;
import unnamed.RealmProvider;

public final class ExpenseRepository2SingleDefinition extends Lambda implements Function2 {
    public static final ExpenseRepository2SingleDefinition INSTANCE = new ExpenseRepository2SingleDefinition();

    public ExpenseRepository2SingleDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        Scope $this$single = (Scope) transactionScope;
        DefinitionParameters it = (DefinitionParameters) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each call builds a fresh ExpenseRepository2. ItemManager construction in the category
        // definition also resolves this type, so it needs some ExpenseRepository2 definition in
        // reach.
        return new ExpenseRepository2((RealmProvider) $this$single.get(Reflection.getOrCreateKotlinClass(RealmProvider.class), null, null));
    }
}
