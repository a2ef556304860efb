/*
 * Koin view-model definition that turns a backup type and a BackupInfo, passed as the two
 * definition parameters, into one of four view models. The type picks the class to build, and each
 * dependency that class needs is resolved from the same scope, with no qualifier and no
 * parameters, at the moment of the call.
 */
package com.mellabex.costtrack.android.view.main.lifecycle;

import com.mellabex.costtrack.android.data.backup.BackupInfo;
import com.mellabex.costtrack.android.view.backup.info.BackupInfoType;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import unnamed.BackupDataSource;
import unnamed.BackupInfoViewModel;
import unnamed.DriveLoadViewModel;
import unnamed.GoogleDriveBackupTask;
import unnamed.GoogleDriveRepository;
import unnamed.LocalBackupViewModel;
import unnamed.LocalRestoreViewModel;
import unnamed.RealmHolder;

public final class BackupInfoViewModelFactory extends Lambda implements Function2 {
    /**
     * One shared instance serves every resolution because the definition keeps no state.
     */
    public static final BackupInfoViewModelFactory INSTANCE = new BackupInfoViewModelFactory();

    public BackupInfoViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeObject, Object parametersObject) {
        Scope scope = (Scope) scopeObject;
        DefinitionParameters parametersHolder = (DefinitionParameters) parametersObject;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // The holder must carry the type at index 0 and the BackupInfo at index 1, and the casts
        // fail if either value has another type.
        BackupInfoType type = (BackupInfoType) parametersHolder.get(0);
        BackupInfo backupInfo = (BackupInfo) parametersHolder.get(1);
        // The view model is chosen by the position of the backup type in its enum.
        int ordinal = type.ordinal();
        BackupInfoViewModel viewModel;
        // Reordering or inserting enum constants silently changes which view model each type gets:
        // ordinal 0 builds LocalRestoreViewModel, 1 LocalBackupViewModel, 2 GoogleDriveBackupTask
        // and 3 DriveLoadViewModel.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        // Any ordinal past 3 reaches this throw, so a new enum constant needs its
                        // own branch.
                        throw new NoWhenBranchMatchedException();
                    }
                    viewModel = new DriveLoadViewModel(backupInfo,
                            (GoogleDriveRepository) scope.get(Reflection.getOrCreateKotlinClass(GoogleDriveRepository.class), null, null),
                            (RealmHolder) scope.get(Reflection.getOrCreateKotlinClass(RealmHolder.class), null, null));
                } else {
                    // Only the two drive branches use the BackupInfo, and the local branches
                    // ignore it.
                    viewModel = new GoogleDriveBackupTask(backupInfo,
                            (GoogleDriveRepository) scope.get(Reflection.getOrCreateKotlinClass(GoogleDriveRepository.class), null, null));
                }
            } else {
                viewModel = new LocalBackupViewModel(
                        (BackupDataSource) scope.get(Reflection.getOrCreateKotlinClass(BackupDataSource.class), null, null));
            }
        } else {
            viewModel = new LocalRestoreViewModel(
                    (BackupDataSource) scope.get(Reflection.getOrCreateKotlinClass(BackupDataSource.class), null, null));
        }
        return viewModel;
    }
}
