/*
 * Koin view-model definition that builds a BackupViewModel over the BackupDataSource resolved from
 * the calling scope.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.BackupDataSource;
import unnamed.BackupViewModel;

public final class ViewModelFactory extends Lambda implements Function2 {
    /**
     * One shared, stateless instance answers every resolution.
     */
    public static final ViewModelFactory INSTANCE = new ViewModelFactory();

    public ViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeObject, Object parametersObject) {
        Scope scope = (Scope) scopeObject;
        DefinitionParameters parametersHolder = (DefinitionParameters) parametersObject;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        // The parameter holder is only null-checked, and no parameter is read from it.
        Intrinsics.checkNotNullParameter(parametersHolder, "it");

        // BackupDataSource is fetched with no qualifier and no parameters, so the new view model
        // shares whatever instance that definition supplies.
        return new BackupViewModel((BackupDataSource) scope.get(Reflection.getOrCreateKotlinClass(BackupDataSource.class), null, null));
    }
}
