package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.Function2;
import unnamed.Lambda;
import unnamed.PreferencesStore;
import unnamed.RealmProvider;
import unnamed.Reflection;
import unnamed.Scope;

/**
 * Saves a single instance of PreferencesStore to the Koin container.
 */
public final class SettingsRepositoryFactory extends Lambda implements Function2 {

    /**
     * The single stateless instance used for the definition.
     */
    public static final SettingsRepositoryFactory INSTANCE = new SettingsRepositoryFactory();

    public SettingsRepositoryFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        // Resolves RealmProvider from the scope, and the parameters argument is not read.
        return new PreferencesStore((RealmProvider) scope.b(null, Reflection.getOrCreateKotlinClass(RealmProvider.class), null));
    }
}
