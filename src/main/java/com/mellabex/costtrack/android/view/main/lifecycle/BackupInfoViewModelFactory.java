package com.mellabex.costtrack.android.view.main.lifecycle;

import com.mellabex.costtrack.android.data.backup.BackupInfo;
import com.mellabex.costtrack.android.view.backup.info.BackupInfoType;

import kotlin.NoWhenBranchMatchedException;

import unnamed.BackupDataSource;
import unnamed.BackupInfoViewModel;
import unnamed.ClassReferences;
import unnamed.DependencyScope;
import unnamed.FunctionBase;
import unnamed.GoogleDriveBackupTask;
import unnamed.GoogleDriveRepository;
import unnamed.InjectionParameters;
import unnamed.LocalBackupViewModel;
import unnamed.LocalRestoreViewModel;
import unnamed.ParameterChecks;
import unnamed.RealmBackupTask;
import unnamed.RealmHolder;
import unnamed.TwoArgFunction;

/**
 * Builds the backup info view model for a backup type; expects a scope and parameters holding the
 * type at position 0 and the backup info at position 1.
 */
public final class BackupInfoViewModelFactory extends FunctionBase implements TwoArgFunction {
    public static final BackupInfoViewModelFactory INSTANCE = new BackupInfoViewModelFactory();

    public BackupInfoViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeObject, Object parametersObject) {
        DependencyScope scope = (DependencyScope) scopeObject;
        InjectionParameters parametersHolder = (InjectionParameters) parametersObject;
        ParameterChecks.checkParameterNotNull(scope, "$this$viewModel");
        ParameterChecks.checkParameterNotNull(parametersHolder, "<name for destructuring parameter 0>");
        // Casts fail with ClassCastException if the parameters were passed in another order or
        // with other types.
        BackupInfoType type = (BackupInfoType) parametersHolder.elementAt(0);
        BackupInfo backupInfo = (BackupInfo) parametersHolder.elementAt(1);
        // The view model is chosen by the position of the backup type in its enum.
        int ordinal = type.ordinal();
        BackupInfoViewModel viewModel;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        // Reached only for an ordinal above 3, so adding a value to the enum needs
                        // a new branch here.
                        throw new NoWhenBranchMatchedException();
                    }
                    // Ordinal 3 is the only case that needs both the Drive repository and the
                    // Realm holder.
                    viewModel = new RealmBackupTask(backupInfo,
                            (GoogleDriveRepository) scope.resolve(null, ClassReferences.classOf(GoogleDriveRepository.class), null),
                            (RealmHolder) scope.resolve(null, ClassReferences.classOf(RealmHolder.class), null));
                } else {
                    viewModel = new GoogleDriveBackupTask(backupInfo,
                            (GoogleDriveRepository) scope.resolve(null, ClassReferences.classOf(GoogleDriveRepository.class), null));
                }
            } else {
                // The local view models ignore the backup info and take only the data source.
                viewModel = new LocalBackupViewModel(
                        (BackupDataSource) scope.resolve(null, ClassReferences.classOf(BackupDataSource.class), null));
            }
        } else {
            viewModel = new LocalRestoreViewModel(
                    (BackupDataSource) scope.resolve(null, ClassReferences.classOf(BackupDataSource.class), null));
        }
        return viewModel;
    }
}
