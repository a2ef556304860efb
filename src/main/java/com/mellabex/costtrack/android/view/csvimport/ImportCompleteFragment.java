/*
 * Shows the outcome of an import and lets the user save it or close without saving. The import
 * results come from the fragment's navigation arguments through NavArgsLazy, and the repository is
 * resolved lazily from Koin by ImportViewModelProvider. Choosing save opens a Realm from the
 * repository's configuration and runs one ImportTransaction. It then closes the realm, starts
 * MainActivity and finishes this activity. The home item only finishes the activity.
 */
package com.mellabex.costtrack.android.view.csvimport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.base.NavigationFragment;
import com.mellabex.costtrack.android.view.main.MainActivity;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.LinkedHashMap;

import unnamed.CsvImportRepository;
import unnamed.FragmentImportCompletedBinding;
import unnamed.ImportResultsViewModel;
import unnamed.ImportTransaction;
import kotlin.LazyKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavArgsLazy;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.Unit;

public final class ImportCompleteFragment extends NavigationFragment {
    /**
     * Parses the arguments Bundle into ImportResultsViewModel on the first getValue; a fragment
     * with no Bundle throws from ArgumentsProvider.
     */
    public final NavArgsLazy viewModel
            = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(ImportResultsViewModel.class), new ArgumentsProvider(this));

    /**
     * Resolves CsvImportRepository through Koin on first access, which happens when save is
     * chosen.
     */
    public final Lazy importAction
            = LazyKt.lazy(new ImportViewModelProvider(this));

    /**
     * Returned by getNavigationIcon, so the home item shows a close icon.
     */
    public final Integer navigationIcon = R.drawable.ic_close_black_24dp;
    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void clearCaches() {
        this.viewCache.clear();
    }

    @Override
    public final Integer getNavigationIcon() {
        return this.navigationIcon;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        inflater.inflate(R.menu.import_save_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentImportCompletedBinding bind = (FragmentImportCompletedBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_import_completed, container, false);
        // The binding shows the counts carried in the navigation arguments.
        bind.setImportResults(((ImportResultsViewModel) this.viewModel.getValue()).importResults);
        View root = bind.getRoot();
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.clearCaches();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // True marks home and save as handled; any other id takes the superclass's result.
        boolean result = true;
        switch(item.getItemId()) {
            case android.R.id.home:
                // Home closes the import without saving. getActivity is null while the fragment is
                // detached, and then nothing is finished.
                Activity activity = this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
                break;
            case R.id.saveImport:
                CsvImportRepository repository = (CsvImportRepository) this.importAction.getValue();
                // The Realm opened here must be closed on every path, whether the save succeeds or
                // fails.
                Realm realm = Realm.getInstance(((CsvImportRepository)repository).realmProvider.createRealmConfiguration());

                try {
                    // executeTransaction commits when ImportTransaction returns and cancels the
                    // write if it throws.
                    realm.executeTransaction(new ImportTransaction(repository));
                    if ((Object) Unit.INSTANCE instanceof RealmObject) {
                        Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper());
                    }
                } catch (Throwable error) {
                    // On failure the realm is closed with the error attached and the error is
                    // rethrown, so the navigation below never runs.
                    try {
                        throw error;
                    } finally {
                        CloseableKt.closeFinally(realm, error);
                    }
                }
                // This is the success path: the realm is closed with no pending error.
                CloseableKt.closeFinally(realm, null);
                Intent intent = new Intent(this.getContext(), MainActivity.class);
                intent.setFlags(268435456);
                this.startActivity(intent);
                // The import activity is finished after MainActivity starts, so Back cannot return
                // to the completed import.
                activity = this.getActivity();
                if (activity != null) {
                    activity.finish();
                    break;
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
