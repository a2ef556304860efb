/*
 * Builds a GoogleDriveRepository for a Koin definition from two dependencies resolved from the
 * scope passed to invoke, a Context and a RealmHolder; the definition parameters argument is
 * ignored.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import unnamed.GoogleDriveRepository;
import unnamed.RealmHolder;

/**
 * Saves a single instance of GoogleDriveRepository to the Koin container.
 */
public final class ExportServiceFactory extends Lambda implements Function2 {

    public static final ExportServiceFactory INSTANCE = new ExportServiceFactory();

    public ExportServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Scope scope = (Scope) o;
        // Context is resolved before RealmHolder; both must be registered, and creation fails if
        // either is missing.
        return new GoogleDriveRepository((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (RealmHolder) scope.get(Reflection.getOrCreateKotlinClass(RealmHolder.class), null, null));
    }
}
