/*
 * Builds a ResourceProvider for a Koin definition from the Context resolved from the calling
 * scope; the definition parameters argument is not used.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import unnamed.ResourceProvider;

/**
 * Saves a single instance of {@link ResourceProvider} to the Koin container.
 */
public final class ContextRepositoryFactory extends Lambda implements Function2 {

    public static final ContextRepositoryFactory INSTANCE = new ContextRepositoryFactory();

    public ContextRepositoryFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        // The Context is looked up by class with no qualifier, so the scope's default Context
        // binding is used.
        return new ResourceProvider((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
