/*
 * Builds an EntryDao for a Koin definition: invoke casts its first argument to the Koin Scope,
 * resolves the RealmProvider registered there and hands it to the constructor, ignoring the
 * definition parameters.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import unnamed.EntryDao;
import unnamed.RealmProvider;

/**
 * Saves a single instance of EntryDao to the Koin container.
 */
public final class BackupServiceFactory extends Lambda implements Function2 {

    public static final BackupServiceFactory INSTANCE = new BackupServiceFactory();

    public BackupServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        // The lookup uses no qualifier and no parameters, so the unqualified RealmProvider binding
        // is used.
        return new EntryDao((RealmProvider) scope.get(Reflection.getOrCreateKotlinClass(RealmProvider.class), null, null));
    }
}
