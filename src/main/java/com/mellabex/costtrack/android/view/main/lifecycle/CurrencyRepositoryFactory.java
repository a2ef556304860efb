package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.DateRangeFormatter;
import unnamed.Function2;
import unnamed.Lambda;
import unnamed.Reflection;
import unnamed.ResourceProvider;
import unnamed.Scope;

/**
 * Saves a single instance of DateRangeFormatter to the Koin container.
 */
public final class CurrencyRepositoryFactory extends Lambda implements Function2 {

    /**
     * The single stateless instance used for the definition.
     */
    public static final CurrencyRepositoryFactory INSTANCE = new CurrencyRepositoryFactory();

    public CurrencyRepositoryFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        // Resolves ResourceProvider from the scope, and the parameters argument is ignored.
        return new DateRangeFormatter((ResourceProvider) scope.b(null, Reflection.getOrCreateKotlinClass(ResourceProvider.class), null));
    }
}
