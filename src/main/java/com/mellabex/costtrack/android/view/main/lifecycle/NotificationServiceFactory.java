package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.Context;

import unnamed.Function2;
import unnamed.Lambda;
import unnamed.NotificationService;
import unnamed.RealmHolder;
import unnamed.Reflection;
import unnamed.Scope;
import unnamed.SettingsPrefs;

/**
 * Saves a single instance of NotificationService to the Koin container.
 */
public final class NotificationServiceFactory extends Lambda implements Function2 {

    /**
     * The single stateless instance used for the definition.
     */
    public static final NotificationServiceFactory INSTANCE = new NotificationServiceFactory();

    public NotificationServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        // Context, SettingsPrefs and RealmHolder are resolved in this order, and all must be
        // registered in the scope.
        return new NotificationService((Context) scope.b(null, Reflection.getOrCreateKotlinClass(Context.class), null),
                (SettingsPrefs) scope.b(null, Reflection.getOrCreateKotlinClass(SettingsPrefs.class), null),
                (RealmHolder) scope.b(null, Reflection.getOrCreateKotlinClass(RealmHolder.class), null));
    }
}
