/*
 * Builds a Logger2 for a Koin definition by resolving the RealmProvider from the scope given as
 * invoke's first argument; the definition parameters are not used.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import unnamed.Logger2;
import unnamed.RealmProvider;

/**
 * Saves a single instance of Logger2 to the Koin container.
 */
public final class DataSourceFactory extends Lambda implements Function2 {

    public static final DataSourceFactory INSTANCE = new DataSourceFactory();

    public DataSourceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        // This is the same unqualified RealmProvider lookup that the other Realm-backed factories
        // in this package use.
        return new Logger2((RealmProvider) scope.get(Reflection.getOrCreateKotlinClass(RealmProvider.class), null, null));
    }
}
