/*
 * Shows the details of one backup: a device name heading and a list of labelled values, in a
 * data-bound layout wired to a BackupInfoViewModel. onCreate takes the BackupInfo and
 * BackupInfoType from the navigation arguments. When the arguments carry no BackupInfo, it builds
 * one from the application context. Those two fields become the view model's Koin parameters when
 * the lazy delegate is first read. onActivityResult sends a successful result to whichever
 * confirmation the view model's action step calls for. Views looked up by id are cached until the
 * view is destroyed.
 */
package com.mellabex.costtrack.android.view.backup.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.data.backup.BackupInfo;
import com.mellabex.costtrack.android.view.base.NavigationFragment;
import com.mellabex.costtrack.android.view.main.MainActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.BackupInfoArgs;
import unnamed.MultiStateHandler;
import unnamed.BackupInfoViewModel;
import unnamed.BackupInfoBuilderKt;
import unnamed.ListUtils;
import unnamed.DateTimeUtils;
import unnamed.FragmentBackupInfoBinding;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavArgsLazy;
import kotlin.Pair;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

public final class BackupInfoFragment extends NavigationFragment {
   
   /**
    * The Bundle is read only when getValue is first called. FragmentArguments throws if the
    * fragment has no arguments at that point, which is why onCreate checks getArguments first.
    */
   public final NavArgsLazy argsDelegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(BackupInfoArgs.class), new FragmentArguments(this));
   /**
    * Lazy, so the view model is built on first use, after onCreate has set backupInfoType and
    * backupInfo. Reading it earlier, or after arguments were missing, makes FactoryParams throw.
    */
   public final Lazy viewModelDelegate;
   /**
    * Maps a view id to the View found under the current root view; emptied in onDestroyView.
    */
   public final LinkedHashMap viewCache = new LinkedHashMap();
   /**
    * This field and backupInfo stay null if the fragment was created without arguments.
    */
   public BackupInfoType backupInfoType;
   public BackupInfo backupInfo;
   
   @Override
   public final void clearCaches() {
      this.viewCache.clear();
   }
   
   /**
    * Returns the cached view for id, or else looks it up under getView() and caches it. A miss
    * returns null and is not cached, so a later call tries again; a miss means there is no view
    * yet or no view with that id.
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
   
   /**
    * Builds one list row for the SimpleAdapter: key title maps to the label text for labelId, and
    * key value maps to value, matching the from array in onViewCreated. For example, the sheets
    * label and "3" give {title=label text, value="3"}.
    */
   public final LinkedHashMap createSettingRow(int labelId, String value) {
      Pair[] pairs = new Pair[]{new Pair("title", this.getString(labelId)), new Pair("value", value)};
      // Sized through mapCapacity for exactly two entries; insertion order keeps title before
      // value.
      LinkedHashMap row = new LinkedHashMap(MapsKt.mapCapacity(2));
      
      for(int index = 0; index < pairs.length; ++index) {
         Pair pair = pairs[index];
         row.put(pair.getFirst(), pair.getSecond());
      }
      
      return row;
   }
   
   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Only request code 101 is handled; results for any other request are ignored.
      if(requestCode == 101) {
         // -1 is Activity.RESULT_OK; any other result code shows a failure alert instead.
         if(resultCode == -1) {
            BackupInfoViewModel viewModel = (BackupInfoViewModel)this.viewModelDelegate.getValue();
            // 0 means no pending action step
            int actionStep = viewModel.actionStep;
            int mapping = -1;
            // An actionStep of 0 leaves mapping at -1, so neither
            // confirmation runs.
            if(actionStep != 0) {
               mapping = actionStep;
            }
            
            // Step 1 confirms the pending action and step 2 confirms the delete; any other step
            // falls through and does nothing.
            switch(mapping) {
            case 1:
               viewModel.onActionConfirmed();
               break;
            case 2:
               viewModel.onDeleteConfirmed();
               break;
            }
         } else {
            MainActivity activity = this.getMainActivity();
            String message = this.getString(R.string.backup_saving_unsuccessful);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.backup_saving_unsuccessful)");
            // The alert has an empty title and carries only the message.
            activity.showAlert("", message, null);
         }
      }
      
   }
   
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Without arguments both fields stay null, and later reads through FactoryParams or
      // onViewCreated throw.
      if(this.getArguments() != null) {
         NavArgsLazy args = this.argsDelegate;
         BackupInfo info = ((BackupInfoArgs)args.getValue()).backupInfo;
         if(info == null) {
            Context context = this.requireActivity().getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireActivity().applicationContext");
            // Falls back to a BackupInfo produced by buildBackupInfo from the application context.
            info = BackupInfoBuilderKt.buildBackupInfo(ListUtils.Companion, context);
         }
         
         this.backupInfo = info;
         this.backupInfoType = ((BackupInfoArgs)args.getValue()).type;
      }
   }
   
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      FragmentBackupInfoBinding binding = (FragmentBackupInfoBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_backup_info, container, false);
      // Reading the lazy view model here creates it if nothing has done so yet, so the fields set
      // in onCreate must already be in place.
      binding.setViewModel((BackupInfoViewModel)this.viewModelDelegate.getValue());
      binding.setFragment(this);
      return binding.getRoot();
   }
   
   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // Drops cached views so none from the destroyed hierarchy are handed out after the view is
      // recreated.
      this.clearCaches();
   }
   
   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      TextView nameView = (TextView)this.findViewCached(R.id.backup_info_name);
      BackupInfo info = this.backupInfo;
      // backupInfo is set only in onCreate when arguments exist; null here throws an
      // uninitialized-property exception.
      if(info == null) {
         Intrinsics.throwUninitializedPropertyAccessException("backupInfo");
         throw null;
      }
      
      nameView.setText(info.device);
      Context ctx = this.getContext();
      // Without a context the list gets no adapter, but the name, the state observer and the
      // toolbar are still set.
      if(ctx != null) {
         ListView listView = (ListView)this.findViewCached(R.id.backupInfoDisplayList);
         Context adapterContext = this.getContext();
         // Seven rows in display order: app version, backup time formatted from timeMillis, sheet
         // and record counts turned into text, then the database, image and total file values.
         Map[] rows = new Map[]{this.createSettingRow(R.string.backup_setting_app_version, info.appVersion), this.createSettingRow(R.string.backup_setting_date, DateTimeUtils.formatBackupTime(ctx, info.timeMillis)), this.createSettingRow(R.string.backup_setting_sheets, String.valueOf(info.sheets)), this.createSettingRow(R.string.backup_setting_records, String.valueOf(info.records)), this.createSettingRow(R.string.backup_setting_database_files, info.databaseFiles), this.createSettingRow(R.string.backup_setting_images_files, info.photoFiles), this.createSettingRow(R.string.backup_setting_total_files, info.totalFiles)};
         List rowList = ArraysKt.toList(rows);
         String[] from = new String[]{"title", "value"};
         int[] to = new int[]{R.id.backup_info_title, R.id.backup_info_value};
         // Each row's title and value keys fill the two TextViews in item_backup_info.
         listView.setAdapter(new SimpleAdapter(adapterContext, rowList, R.layout.item_backup_info, from, to));
      }
      
      ((BackupInfoViewModel)this.viewModelDelegate.getValue()).state.observe(this.getViewLifecycleOwner(), new MultiStateHandler(this, 0));
      // The toolbar is found on the given view directly, not through the cache.
      this.getMainActivity().setSupportActionBar((Toolbar)view.findViewById(R.id.toolbar));
   }
   
   public BackupInfoFragment() {
      super();
      // Nothing is resolved here; the view model and its parameters are read only when
      // viewModelDelegate is first accessed.
      FactoryParams factoryParams = new FactoryParams(this);
      ViewModelInitializer initializer = new ViewModelInitializer(this, factoryParams);
      this.viewModelDelegate = LazyKt.lazy(initializer);
   }
}
