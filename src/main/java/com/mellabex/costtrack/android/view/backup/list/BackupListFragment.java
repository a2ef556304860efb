/*
 * Lists the view model's backups in a RecyclerView and opens the info screen for the item the
 * adapter reports. onViewCreated shows a progress indicator, sets up the adapter, and observes the
 * backup list and the callback, action and state events, all bound to the view lifecycle. For
 * request 201, a successful result starts loading backups in the view model's coroutine scope. Any
 * other result hides the progress, shows the no-data error text and raises an alert. Views looked
 * up by id are cached until the view is destroyed.
 */
package com.mellabex.costtrack.android.view.backup.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.data.backup.BackupInfo;
import com.mellabex.costtrack.android.view.base.NavigationFragment;
import com.mellabex.costtrack.android.view.main.MainActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import unnamed.BackupListAdapter;
import unnamed.BackupListObserver;
import unnamed.BackupListViewModel;
import unnamed.BackupLoadBlock;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import unnamed.FragmentActionCallback;
import unnamed.FragmentCallback;
import unnamed.FragmentStateCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.OpenBackupInfoAction;
import kotlin.Lazy;
import unnamed.SingleLiveEvent;
import kotlin.Unit;

public final class BackupListFragment extends NavigationFragment {
   
   /**
    * Created lazily through ViewModelInitializer, with no Koin parameters.
    */
   public final Lazy viewModelDelegate;
   public final LinkedHashMap viewCache = new LinkedHashMap();
   
   @Override
   public final void clearCaches() {
      this.viewCache.clear();
   }
   
   /**
    * Looks up id under getView() once and caches a hit. A miss, meaning no view yet or no such id,
    * returns null and is retried on the next call.
    */
   public final View findViewCached(int id) {
      Map cache = this.viewCache;
      Object cached = cache.get(id);
      if(cached == null) {
         View root = this.getView();
         if(root != null) {
            root = root.findViewById(id);
         } else {
            root = null;
         }
         
         cached = root;
         if(root != null) {
            cache.put(id, root);
            cached = (View)root;
         } else {
            cached = null;
         }
      }
      
      return (View)cached;
   }
   
   public final BackupListViewModel getViewModel() {
      return (BackupListViewModel)this.viewModelDelegate.getValue();
   }
   
   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      if(requestCode == 201) {
         // -1 is Activity.RESULT_OK.
         if(resultCode == -1) {
            BackupListViewModel viewModel = this.getViewModel();
            CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
            BackupLoadBlock block = new BackupLoadBlock(viewModel);
            // Runs BackupLoadBlock on the view model's dispatcher inside viewModelScope, so the
            // work is cancelled if the view model is cleared.
            BuildersKt.launch(scope, viewModel.dispatcher, CoroutineStart.DEFAULT, block);
         } else {
            MainActivity activity = this.getMainActivity();
            // In the failure path, the progress shown in onViewCreated is hidden before the
            // no-data text and the alert appear.
            activity.hideProgress();
            int noData = R.id.noData;
            View noDataView = (TextView)this.findViewCached(noData);
            Intrinsics.checkNotNullExpressionValue(noDataView, "noData");
            // 0 is View.VISIBLE.
            noDataView.setVisibility(0);
            ((TextView)this.findViewCached(noData)).setText(activity.getString(R.string.backup_no_data_on_google_drive_error));
            
            String message = activity.getString(R.string.backup_loading_unsuccessful);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.backup_loading_unsuccessful)");
            activity.showAlert("", message, null);
         }
      }
      
   }
   
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      return inflater.inflate(R.layout.fragment_backup_list, container, false);
   }
   
   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      this.clearCaches();
   }
   
   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      MainActivity activity = this.getMainActivity();
      String progressLabel = this.getString(R.string.backup_loading_progress_label);
      Intrinsics.checkNotNullExpressionValue(progressLabel, "getString(R.string.backup_loading_progress_label)");
      // Progress is shown before the list is wired up; the failed-result branch of
      // onActivityResult hides it.
      activity.showProgress(progressLabel);
      super.onViewCreated(view, savedInstanceState);
      // Passed to the adapter; given a BackupInfo, it navigates with OpenBackupInfoAction.
      final class BackupSelectAction extends Lambda implements Function1 {
         public BackupSelectAction() {
            super(1);
         }
      
         @Override
         public Object invoke(Object item) {
            this.invoke((BackupInfo)item);
            return Unit.INSTANCE;
         }
         
         public final void invoke(BackupInfo backupInfo) {
            // Rejects a null item before navigating.
            Intrinsics.checkNotNullParameter(backupInfo, "backupInfo");
            OpenBackupInfoAction action = new OpenBackupInfoAction(backupInfo);
            BackupListFragment.this.navigate(action, -1);
         }
      }
      
      final BackupListAdapter adapter = new BackupListAdapter(new BackupSelectAction());
      RecyclerView recyclerView = (RecyclerView)this.findViewCached(R.id.backupView);
      recyclerView.setAdapter(adapter);
      // Every observer uses the view lifecycle owner, so observers are removed when the view is
      // destroyed and a recreated view registers fresh ones without duplicates.
      this.getViewModel()
              .backups
              .observe(this.getViewLifecycleOwner(), new BackupListObserver(this, adapter));
      SingleLiveEvent event = this.getViewModel().callbackEvent;
      LifecycleOwner owner = this.getViewLifecycleOwner();
      Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
      event.observe(owner, new FragmentCallback(this, 0));
      event = this.getViewModel().actionEvent;
      owner = this.getViewLifecycleOwner();
      Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
      event.observe(owner, new FragmentActionCallback(this, 0));
      event = this.getViewModel().stateEvent;
      owner = this.getViewLifecycleOwner();
      Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
      event.observe(owner, new FragmentStateCallback(this, 0));
      // The toolbar is found on the given view directly, not through the cache.
      this.getMainActivity().setSupportActionBar((Toolbar)view.findViewById(R.id.toolbar));
   }
   
   public BackupListFragment() {
      super();
      // The view model is resolved on the first getViewModel call, not at construction.
      ViewModelInitializer initializer = new ViewModelInitializer(this);
      this.viewModelDelegate = LazyKt.lazy(initializer);
   }
}
