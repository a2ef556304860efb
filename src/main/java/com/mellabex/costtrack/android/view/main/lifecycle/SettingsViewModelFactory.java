package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.ClassReferences;
import unnamed.DependencyScope;
import unnamed.FunctionBase;
import unnamed.GoogleDriveRepository;
import unnamed.InjectionParameters;
import unnamed.ParameterChecks;
import unnamed.SignInViewModel;
import unnamed.TwoArgFunction;

/**
 * Builds the sign-in view model from the scope's Google Drive repository, the same type the Drive
 * backup view models resolve.
 */
public final class SettingsViewModelFactory extends FunctionBase implements TwoArgFunction {
    public static final SettingsViewModelFactory INSTANCE = new SettingsViewModelFactory();

    public SettingsViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeObject, Object parametersObject) {
        DependencyScope scope = (DependencyScope) scopeObject;
        InjectionParameters parametersHolder = (InjectionParameters) parametersObject;
        ParameterChecks.checkParameterNotNull(scope, "$this$viewModel");
        // The holder is required to be non-null even though nothing is read from it.
        ParameterChecks.checkParameterNotNull(parametersHolder, "it");

        return new SignInViewModel((GoogleDriveRepository) scope.resolve(null, ClassReferences.classOf(GoogleDriveRepository.class), null));
    }
}
