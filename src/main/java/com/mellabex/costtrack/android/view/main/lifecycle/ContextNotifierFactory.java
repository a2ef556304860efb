/*
 * Builds a ContextNotifier for a Koin definition by resolving the Context from the scope given as
 * invoke's first argument; any definition parameters passed as the second argument are ignored.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import unnamed.ContextNotifier;

/**
 * Saves a single instance of ContextNotifier to the Koin container.
 */
public final class ContextNotifierFactory extends Lambda implements Function2 {

    public static final ContextNotifierFactory INSTANCE = new ContextNotifierFactory();

    public ContextNotifierFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        // Creation fails at this lookup if no Context is bound in the scope.
        return new ContextNotifier((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
