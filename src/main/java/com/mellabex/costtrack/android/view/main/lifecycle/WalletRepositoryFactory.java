/*
 * Builds a CategoryRepository2 for a Koin definition from a RealmProvider and a RealmRepository,
 * both resolved from the scope given as invoke's first argument; definition parameters are
 * ignored.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import unnamed.CategoryRepository2;
import unnamed.RealmProvider;
import unnamed.RealmRepository;

/**
 * Saves a single instance of CategoryRepository2 to the Koin container.
 */
public final class WalletRepositoryFactory extends Lambda implements Function2 {

    public static final WalletRepositoryFactory INSTANCE = new WalletRepositoryFactory();

    public WalletRepositoryFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        // RealmProvider is resolved before RealmRepository, matching the constructor order; both
        // need a definition reachable from this scope.
        return new CategoryRepository2((RealmProvider) scope.get(Reflection.getOrCreateKotlinClass(RealmProvider.class), null, null),
                (RealmRepository) scope.get(Reflection.getOrCreateKotlinClass(RealmRepository.class), null, null));
    }
}
