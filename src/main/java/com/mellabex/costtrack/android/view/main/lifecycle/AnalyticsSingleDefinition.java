/*
 * Koin definition function that returns a new Analytics on every invocation; it takes nothing from
 * the scope or the parameters, though both must be non-null.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.Analytics;

public final class AnalyticsSingleDefinition extends Lambda implements Function2 {
    public static final AnalyticsSingleDefinition INSTANCE = new AnalyticsSingleDefinition();

    public AnalyticsSingleDefinition() {
        // Arity 2 matches the two arguments of Function2.invoke.
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        Scope $this$single = (Scope) transactionScope;
        DefinitionParameters it = (DefinitionParameters) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new Analytics();
    }
}
