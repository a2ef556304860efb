package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.Function2;
import unnamed.Lambda;
import unnamed.RealmProvider;
import unnamed.RealmRepository;
import unnamed.Reflection;
import unnamed.Scope;

/**
 * Saves a single instance of RealmRepository to the Koin container.
 */
public final class PreferencesFactory extends Lambda implements Function2 {

    /**
     * The single stateless instance used for the definition.
     */
    public static final PreferencesFactory INSTANCE = new PreferencesFactory();

    public PreferencesFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        // Resolves RealmProvider from the scope, and the parameters argument is ignored.
        return new RealmRepository((RealmProvider) scope.b(null, Reflection.getOrCreateKotlinClass(RealmProvider.class), null));
    }
}
