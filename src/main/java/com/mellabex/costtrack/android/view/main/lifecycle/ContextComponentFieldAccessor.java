/*
 * Koin definition that exposes the realm field of the RealmHolder found in the calling scope,
 * instead of building a new object.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.RealmHolder;

public final class ContextComponentFieldAccessor extends Lambda implements Function2 {
    public static final ContextComponentFieldAccessor INSTANCE = new ContextComponentFieldAccessor();

    public ContextComponentFieldAccessor() {
        super(2);
    }

    @Override
    public final Object invoke(Object transactionScope, Object lambdaArgument) {
        Scope $this$single = (Scope) transactionScope;
        DefinitionParameters it = (DefinitionParameters) lambdaArgument;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Returns the field's current value as it stands. The RealmHolder lookup must succeed
        // first, so a RealmHolder definition has to be reachable from this scope.
        return ((RealmHolder) $this$single.get(Reflection.getOrCreateKotlinClass(RealmHolder.class), null, null)).realm;
    }
}
