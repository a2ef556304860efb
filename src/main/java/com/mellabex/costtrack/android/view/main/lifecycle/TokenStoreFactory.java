/*
 * Builds a Mapper for a Koin definition by resolving the RealmProvider from the scope given as
 * invoke's first argument; the second argument, the definition parameters, is ignored.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import unnamed.Mapper;
import unnamed.RealmProvider;

/**
 * Saves a single instance of Mapper to the Koin container.
 */
public final class TokenStoreFactory extends Lambda implements Function2 {

    public static final TokenStoreFactory INSTANCE = new TokenStoreFactory();

    public TokenStoreFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        // This is the same unqualified RealmProvider lookup that the other Realm-backed factories
        // here use.
        return new Mapper((RealmProvider) scope.get(Reflection.getOrCreateKotlinClass(RealmProvider.class), null, null));
    }
}
