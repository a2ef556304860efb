/*
 * Builds a NotificationService for a Koin definition from three dependencies resolved from the
 * scope passed to invoke: a Context, SettingsPrefs and a RealmHolder. The second invoke argument,
 * the definition parameters, is ignored.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import unnamed.NotificationService;
import unnamed.RealmHolder;
import unnamed.SettingsPrefs;

/**
 * Saves a single instance of NotificationService to the Koin container.
 */
public final class NotificationServiceFactory extends Lambda implements Function2 {

    public static final NotificationServiceFactory INSTANCE = new NotificationServiceFactory();

    public NotificationServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        // Dependencies are resolved in constructor order, Context first; each must have a
        // definition reachable from this scope, or creation fails.
        return new NotificationService((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (SettingsPrefs) scope.get(Reflection.getOrCreateKotlinClass(SettingsPrefs.class), null, null),
                (RealmHolder) scope.get(Reflection.getOrCreateKotlinClass(RealmHolder.class), null, null));
    }
}
