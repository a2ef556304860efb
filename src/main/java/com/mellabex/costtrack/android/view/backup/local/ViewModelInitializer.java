/*
 * Lets LocalBackupFragment build its BackupViewModel lazily: invoke asks Koin for that type using
 * the fragment held in owner and the activity supplier held in activityProvider.
 */
package com.mellabex.costtrack.android.view.backup.local;

import androidx.fragment.app.Fragment;
import org.koin.androidx.viewmodel.ext.android.FragmentExtKt;
import unnamed.BackupViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves the BackupViewModel when invoked. The owner and the activity supplier go to
 * FragmentExtKt.getViewModel unchanged.
 */
public final class ViewModelInitializer extends Lambda implements Function0 {
    public final Fragment owner;
    public final Function0 activityProvider;

    public ViewModelInitializer(Fragment owner, ActivityProvider activityProvider) {
        super(0);
        this.owner = owner;
        this.activityProvider = activityProvider;
    }

    @Override
    public final Object invoke() {
        // The Lazy in LocalBackupFragment calls this at most once. Any later access reuses the
        // stored result instead of asking Koin again.
        Object viewModel = FragmentExtKt.getViewModel(
                owner, null, null, activityProvider,
                Reflection.getOrCreateKotlinClass(BackupViewModel.class), null
        );
        return viewModel;
    }
}
