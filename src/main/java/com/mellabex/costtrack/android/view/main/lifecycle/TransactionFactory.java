package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.Context;

import unnamed.DataResetter;
import unnamed.Function2;
import unnamed.Gateway;
import unnamed.Lambda;
import unnamed.RealmProvider;
import unnamed.Reflection;
import unnamed.Scope;
import unnamed.SettingsPrefs;
import unnamed.SheetGroupRepository;

/**
 * Creates a new DataResetter for the Koin factory definition.
 */
public final class TransactionFactory extends Lambda implements Function2 {

    /**
     * The single stateless instance used for the factory definition.
     */
    public static final TransactionFactory INSTANCE = new TransactionFactory();

    public TransactionFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        // Five dependencies are resolved from the scope and none come from the caller. A missing
        // registration for any of them fails the whole creation.
        return new DataResetter((SettingsPrefs) scope.b(null, Reflection.getOrCreateKotlinClass(SettingsPrefs.class), null),
                (RealmProvider) scope.b(null, Reflection.getOrCreateKotlinClass(RealmProvider.class), null),
                (Context) scope.b(null, Reflection.getOrCreateKotlinClass(Context.class), null),
                (SheetGroupRepository) scope.b(null, Reflection.getOrCreateKotlinClass(SheetGroupRepository.class), null),
                (Gateway) scope.b(null, Reflection.getOrCreateKotlinClass(Gateway.class), null));
    }
}
