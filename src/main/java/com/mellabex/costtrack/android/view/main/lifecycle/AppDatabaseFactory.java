/*
 * Builds an AppDatabase for a Koin definition by resolving the Context from the calling scope and
 * passing it to the constructor; the second invoke argument, the definition parameters, is
 * ignored.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import unnamed.AppDatabase;

/**
 * Saves a single instance of AppDatabase to the Koin container.
 */
public final class AppDatabaseFactory extends Lambda implements Function2 {

    public static final AppDatabaseFactory INSTANCE = new AppDatabaseFactory();

    public AppDatabaseFactory() {
        // Arity 2 matches Function2: the scope first, then the parameters.
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        return new AppDatabase((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
