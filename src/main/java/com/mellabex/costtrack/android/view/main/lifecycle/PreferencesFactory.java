/*
 * Builds a RealmRepository for a Koin definition by resolving the RealmProvider from the scope
 * given as invoke's first argument; definition parameters are not read.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import unnamed.RealmProvider;
import unnamed.RealmRepository;

/**
 * Saves a single instance of RealmRepository to the Koin container.
 */
public final class PreferencesFactory extends Lambda implements Function2 {

    public static final PreferencesFactory INSTANCE = new PreferencesFactory();

    public PreferencesFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        // RealmProvider is looked up by class, with no qualifier and no parameters.
        return new RealmRepository((RealmProvider) scope.get(Reflection.getOrCreateKotlinClass(RealmProvider.class), null, null));
    }
}
