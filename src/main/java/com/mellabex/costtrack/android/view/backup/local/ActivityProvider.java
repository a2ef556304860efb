/*
 * Supplies the fragment's host activity, wrapped as a Koin ViewModelOwner, each time it is
 * invoked, so a view model resolved with it is owned by the activity rather than the fragment.
 */
package com.mellabex.costtrack.android.view.backup.local;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.androidx.viewmodel.ViewModelOwner;

public final class ActivityProvider extends Lambda implements Function0 {
    public final LocalBackupFragment fragment;

    public ActivityProvider(LocalBackupFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return ViewModelOwner.Companion.fromAny(this.fragment.getActivity());
    }
}
