package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.Context;

import unnamed.Function2;
import unnamed.Lambda;
import unnamed.LocaleHelper;
import unnamed.Reflection;
import unnamed.Scope;

/**
 * Saves a single instance of LocaleHelper to the Koin container.
 */
public final class LocaleFactory extends Lambda implements Function2 {

    /**
     * The single stateless instance used for the definition.
     */
    public static final LocaleFactory INSTANCE = new LocaleFactory();

    public LocaleFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        // Context is resolved from the scope, and the parameters argument is ignored.
        return new LocaleHelper((Context) scope.b(null, Reflection.getOrCreateKotlinClass(Context.class), null));
    }
}
