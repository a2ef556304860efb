/*
 * Builds a DateRangeFormatter for a Koin definition, resolving its ResourceProvider dependency
 * from the scope passed to invoke and ignoring definition parameters.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import unnamed.DateRangeFormatter;
import unnamed.ResourceProvider;

/**
 * Saves a single instance of DateRangeFormatter to the Koin container.
 */
public final class CurrencyRepositoryFactory extends Lambda implements Function2 {

    public static final CurrencyRepositoryFactory INSTANCE = new CurrencyRepositoryFactory();

    public CurrencyRepositoryFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        // ResourceProvider must be resolvable here, so a definition for it has to be reachable
        // from this scope.
        return new DateRangeFormatter((ResourceProvider) scope.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null));
    }
}
