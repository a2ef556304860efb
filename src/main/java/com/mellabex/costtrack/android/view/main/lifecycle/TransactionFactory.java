/*
 * Builds a DataResetter for a Koin definition from five dependencies resolved from the scope
 * passed to invoke: SettingsPrefs, RealmProvider, Context, ReportInteractor and Gateway.
 * Definition parameters are ignored.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import unnamed.DataResetter;
import unnamed.Gateway;
import unnamed.RealmProvider;
import unnamed.SettingsPrefs;
import unnamed.ReportInteractor;

/**
 * Creates a new DataResetter for the Koin factory definition.
 */
public final class TransactionFactory extends Lambda implements Function2 {

    public static final TransactionFactory INSTANCE = new TransactionFactory();

    public TransactionFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        // Lookups run in constructor order, each by class with no qualifier; if any of the five
        // has no definition reachable from this scope, creation fails at that lookup and the later
        // lookups are not attempted.
        return new DataResetter((SettingsPrefs) scope.get(Reflection.getOrCreateKotlinClass(SettingsPrefs.class), null, null),
                (RealmProvider) scope.get(Reflection.getOrCreateKotlinClass(RealmProvider.class), null, null),
                (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (ReportInteractor) scope.get(Reflection.getOrCreateKotlinClass(ReportInteractor.class), null, null),
                (Gateway) scope.get(Reflection.getOrCreateKotlinClass(Gateway.class), null, null));
    }
}
