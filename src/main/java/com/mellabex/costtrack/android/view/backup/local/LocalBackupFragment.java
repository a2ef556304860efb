/*
 * Shows the local backup screen by inflating a data-bound layout and binding it to a
 * BackupViewModel owned by the host activity. Once the view exists, the fragment subscribes to the
 * view model's state, backup-request and action-request streams for as long as that view lives.
 * Each action request becomes a yes/no dialog on the main activity, and the request's action runs
 * only if the user confirms. The view model is created lazily, so onCreateView is where it is
 * first resolved.
 */
package com.mellabex.costtrack.android.view.backup.local;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.base.NavigationFragment;

import java.util.LinkedHashMap;

import unnamed.ActionConsumer;
import unnamed.BackupSettingsBindingBase;
import unnamed.BackupViewModel;
import unnamed.MainActivityListener;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import unnamed.StateCollector;

public final class LocalBackupFragment extends NavigationFragment {
    /**
     * Koin resolves the view model only on the first getValue. ActivityProvider makes the activity
     * its owner, so the view model outlives this fragment's views.
     */
    public final Lazy viewModel = LazyKt.lazy(new ViewModelInitializer(this, new ActivityProvider(this)));
    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void clearCaches() {
        this.viewCache.clear();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        BackupSettingsBindingBase binding = (BackupSettingsBindingBase) DataBindingUtil.inflate(inflater, R.layout.fragment_backup_local, container, false);
        binding.setViewModel((BackupViewModel) this.viewModel.getValue());
        // Ties LiveData expressions in the layout to the view's lifecycle rather than the
        // fragment's, so they stop updating after onDestroyView.
        binding.setLifecycleOwner(LocalBackupFragment.this.getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Runs after super so no cached view of the destroyed hierarchy stays referenced.
        this.clearCaches();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The observers use the view lifecycle owner, so each is removed when the view is
        // destroyed and added again for a new view, which avoids duplicate callbacks.
        super.onViewCreated(view, savedInstanceState);
        ((BackupViewModel) this.viewModel.getValue()).stateEvent.observe(LocalBackupFragment.this.getViewLifecycleOwner(), new StateCollector(LocalBackupFragment.this, 0));
        ((BackupViewModel) this.viewModel.getValue()).backupRequests.observe(LocalBackupFragment.this.getViewLifecycleOwner(), new ActionConsumer(LocalBackupFragment.this, 0));
        // A requested action (create a backup) runs once the user confirms it.
        ((BackupViewModel) this.viewModel.getValue()).actionRequests.observe(getViewLifecycleOwner(), request -> getMainActivity().showDialog(
                getString(request.titleRes), R.string.yes, R.string.no, 0, new MainActivityListener(() -> request.action.invoke())));
        // The layout must contain a view with the toolbar id, which becomes the activity's action
        // bar.
        LocalBackupFragment.this.getMainActivity().setSupportActionBar((Toolbar) view.findViewById(R.id.toolbar));
    }
}
