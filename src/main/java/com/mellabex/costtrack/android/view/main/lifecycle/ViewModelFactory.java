package com.mellabex.costtrack.android.view.main.lifecycle;

import unnamed.BackupDataSource;
import unnamed.BackupViewModel;
import unnamed.ClassReferences;
import unnamed.DependencyScope;
import unnamed.FunctionBase;
import unnamed.InjectionParameters;
import unnamed.ParameterChecks;
import unnamed.TwoArgFunction;

/**
 * Builds the backup view model from the scope's backup data source; the holder is checked for null
 * but not read.
 */
public final class ViewModelFactory extends FunctionBase implements TwoArgFunction {
    public static final ViewModelFactory INSTANCE = new ViewModelFactory();

    public ViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeObject, Object parametersObject) {
        DependencyScope scope = (DependencyScope) scopeObject;
        InjectionParameters parametersHolder = (InjectionParameters) parametersObject;
        ParameterChecks.checkParameterNotNull(scope, "$this$viewModel");
        ParameterChecks.checkParameterNotNull(parametersHolder, "it");

        // Resolving the data source from the scope lets this view model share its data source with
        // the local backup and restore view models.
        return new BackupViewModel((BackupDataSource) scope.resolve(null, ClassReferences.classOf(BackupDataSource.class), null));
    }
}
