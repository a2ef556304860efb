/*
 * Koin view-model definition that builds a SignInViewModel around the GoogleDriveRepository
 * resolved from the calling scope.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.GoogleDriveRepository;
import unnamed.SignInViewModel;

public final class SettingsViewModelFactory extends Lambda implements Function2 {
    /**
     * One stateless instance is reused by every resolution.
     */
    public static final SettingsViewModelFactory INSTANCE = new SettingsViewModelFactory();

    public SettingsViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeObject, Object parametersObject) {
        Scope scope = (Scope) scopeObject;
        DefinitionParameters parametersHolder = (DefinitionParameters) parametersObject;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        // The parameter holder is checked for null but otherwise unused, so callers need pass no
        // parameters.
        Intrinsics.checkNotNullParameter(parametersHolder, "it");

        // The repository is looked up with no qualifier and no parameters on each call, so the
        // view model gets whatever instance the scope's definition yields.
        return new SignInViewModel((GoogleDriveRepository) scope.get(Reflection.getOrCreateKotlinClass(GoogleDriveRepository.class), null, null));
    }
}
