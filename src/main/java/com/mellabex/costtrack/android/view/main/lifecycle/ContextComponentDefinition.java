/*
 * Koin definition that creates a RealmHolder from the Context resolved in the calling scope, after
 * checking both invoke arguments for null.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.RealmHolder;

public final class ContextComponentDefinition extends Lambda implements Function2 {
    public static final ContextComponentDefinition INSTANCE = new ContextComponentDefinition();

    public ContextComponentDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        Scope $this$single = (Scope) transactionScope;
        DefinitionParameters it = (DefinitionParameters) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each call builds a fresh RealmHolder; whether one instance is shared depends on how Koin
        // registers this definition, which the function itself does not control.
        return new RealmHolder((Context) $this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
