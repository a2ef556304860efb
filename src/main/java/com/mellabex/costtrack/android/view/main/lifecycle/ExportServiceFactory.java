package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.Context;

import unnamed.Function2;
import unnamed.GoogleDriveRepository;
import unnamed.Lambda;
import unnamed.RealmHolder;
import unnamed.Reflection;
import unnamed.Scope;

/**
 * Saves a single instance of GoogleDriveRepository to the Koin container.
 */
public final class ExportServiceFactory extends Lambda implements Function2 {

    /**
     * The single stateless instance used for the definition.
     */
    public static final ExportServiceFactory INSTANCE = new ExportServiceFactory();

    public ExportServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        // Context and RealmHolder are both resolved from the scope, so both must be registered.
        return new GoogleDriveRepository((Context) scope.b(null, Reflection.getOrCreateKotlinClass(Context.class), null),
                (RealmHolder) scope.b(null, Reflection.getOrCreateKotlinClass(RealmHolder.class), null));
    }
}
