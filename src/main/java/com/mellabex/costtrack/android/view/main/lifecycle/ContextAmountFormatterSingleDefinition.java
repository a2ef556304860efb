/*
 * Koin definition that wraps the scope's Context in a new AmountFormatter on each invocation; only
 * the scope feeds the result, and the parameter object just has to be non-null.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.AmountFormatter;

public final class ContextAmountFormatterSingleDefinition extends Lambda implements Function2 {
    public static final ContextAmountFormatterSingleDefinition INSTANCE = new ContextAmountFormatterSingleDefinition();

    public ContextAmountFormatterSingleDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        Scope $this$single = (Scope) transactionScope;
        DefinitionParameters it = (DefinitionParameters) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The Context is fetched by class with no qualifier, so the formatter receives whichever
        // Context definition the container resolves for that class.
        return new AmountFormatter((Context) $this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
