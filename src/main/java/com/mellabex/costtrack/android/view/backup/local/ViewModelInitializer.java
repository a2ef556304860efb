package com.mellabex.costtrack.android.view.backup.local;

import unnamed.BackupViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.LifecycleOwner;
import unnamed.Logger3;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves the BackupViewModel when invoked. The owner and the activity supplier go to
 * Logger3.resolveViewModel unchanged.
 */
public final class ViewModelInitializer extends Lambda implements Function0 {
    public final LifecycleOwner owner;
    public final Function0 activityProvider;

    public ViewModelInitializer(LifecycleOwner owner, ActivityProvider activityProvider) {
        super(0);
        this.owner = owner;
        this.activityProvider = activityProvider;
    }

    @Override
    public final Object invoke() {
        Object viewModel = Logger3.resolveViewModel(
                owner, Reflection.getOrCreateKotlinClass(BackupViewModel.class),
                activityProvider
        );
        return viewModel;
    }
}
