/*
 * Koin definition that builds a LocalStore from the Context held by the calling scope; the
 * parameter object is null-checked but does not feed the constructor.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.LocalStore;

public final class ContextLocalStoreSingleDefinition extends Lambda implements Function2 {
    public static final ContextLocalStoreSingleDefinition INSTANCE = new ContextLocalStoreSingleDefinition();

    public ContextLocalStoreSingleDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        Scope $this$single = (Scope) transactionScope;
        DefinitionParameters it = (DefinitionParameters) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // If the scope cannot resolve a Context, the call fails here before the LocalStore
        // constructor runs, so this definition needs a Context definition within reach.
        return new LocalStore((Context) $this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
