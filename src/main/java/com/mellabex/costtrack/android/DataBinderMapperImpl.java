/*
 * Connects this module's layouts to their generated binding classes. LAYOUT_INDEXES turns a layout
 * resource id into a case number from 1 to 24. getDataBinder uses that number to pick a branch,
 * checks the root view's tag against the tag strings that branch expects, and builds the matching
 * binding. A missing or unexpected tag makes it throw. LayoutIds.idsByTag gives the reverse lookup
 * from tag to layout id for getLayoutId, and InnerBrLookup turns BR ids back into variable names
 * for convertBrIdToString.
 */
package com.mellabex.costtrack.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityBindingImpl;
import unnamed.ActivityImportBindingImpl;
import unnamed.BackupFragmentBinding;
import unnamed.BackupSettingsBinding;
import unnamed.BalanceSummaryBinding;
import unnamed.CategoryEditBinding;
import unnamed.FragmentBackupInfoBindingImpl;
import unnamed.FragmentDiagramBindingImpl;
import unnamed.FragmentImportCompletedBindingImpl;
import unnamed.FragmentLineChartBindingLandImpl;
import unnamed.FragmentPlaceEditBindingImpl;
import unnamed.FragmentSheetGroupsBindingImpl;
import unnamed.ImportCategoryBinding2;
import unnamed.ItemImportColumnBindingImpl;
import unnamed.ItemImportFieldBindingImpl;
import unnamed.ItemImportLocalCategoryBindingImpl;
import unnamed.ItemImportLocalSheetBindingImpl;
import unnamed.ItemImportSheetBindingImpl;
import unnamed.ItemInitialBalanceBindingImpl;
import unnamed.PeriodSettingsBinding;
import unnamed.PlacesFragmentBinding;
import unnamed.RecordsTabBinding;
import unnamed.SettingsBinding;
import unnamed.SyncToolbarBinding;
import unnamed.TabsBalanceBinding;

/**
 * Every lookup reads static tables filled in static initializers, so instances hold no state of
 * their own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the case index used when creating bindings.
  public final static SparseIntArray LAYOUT_INDEXES =
      new SparseIntArray(24);
  static {
    // Case numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and
    // getDataBinder treats 0 as a layout this mapper does not know. For example, a layout id from
    // another module gets 0 and the method returns null without reading the view's tag. A new
    // layout needs both a unique index here and a matching case in getDataBinder's switch.
    LAYOUT_INDEXES.put(R.layout.activity_import, 1);
    LAYOUT_INDEXES.put(R.layout.dialog_accounting_period, 2);
    LAYOUT_INDEXES.put(R.layout.fragment_backup_copy, 3);
    LAYOUT_INDEXES.put(R.layout.fragment_backup_info, 4);
    LAYOUT_INDEXES.put(R.layout.fragment_backup_local, 5);
    LAYOUT_INDEXES.put(R.layout.fragment_category_add, 6);
    LAYOUT_INDEXES.put(R.layout.fragment_detailed_stats, 7);
    LAYOUT_INDEXES.put(R.layout.fragment_diagram, 8);
    LAYOUT_INDEXES.put(R.layout.fragment_edit_category_budget, 9);
    LAYOUT_INDEXES.put(R.layout.fragment_import_completed, 10);
    LAYOUT_INDEXES.put(R.layout.fragment_line_chart, 11);
    LAYOUT_INDEXES.put(R.layout.fragment_location, 12);
    LAYOUT_INDEXES.put(R.layout.fragment_place_edit, 13);
    LAYOUT_INDEXES.put(R.layout.fragment_records_list, 14);
    LAYOUT_INDEXES.put(R.layout.fragment_settings, 15);
    LAYOUT_INDEXES.put(R.layout.fragment_sheet_groups, 16);
    LAYOUT_INDEXES.put(R.layout.fragment_sheets_list, 17);
    LAYOUT_INDEXES.put(R.layout.item_import_category, 18);
    LAYOUT_INDEXES.put(R.layout.item_import_column, 19);
    LAYOUT_INDEXES.put(R.layout.item_import_field, 20);
    LAYOUT_INDEXES.put(R.layout.item_import_local_category, 21);
    LAYOUT_INDEXES.put(R.layout.item_import_local_sheet, 22);
    LAYOUT_INDEXES.put(R.layout.item_import_sheet, 23);
    LAYOUT_INDEXES.put(R.layout.item_initial_balance, 24);
  }
  /**
   * Returns a list holding only the base adapters library mapper, so that mapper's layouts and BR
   * ids sit beside this module's.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  /**
   * Reads the layout's case number and, for a known layout, the root view's tag, then builds the
   * binding whose expected tag equals that tag. The binding is built from the view and
   * bindingComponent passed in. The tag check keeps a view inflated from a different layout from
   * being bound with the wrong class.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Yields 0 for any layout id not put into LAYOUT_INDEXES.
    int localizedLayoutId = LAYOUT_INDEXES.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with an untagged root view is rejected here before any binding is built.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of cases 1 to 24 either returns a binding or throws IllegalArgumentException, so the
      // switch never falls through to the final return. Apart from case 11, every case accepts
      // exactly one tag of the form "layout/<layout name>_0".
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_import_0".equals(tag)) {
            return new ActivityImportBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for activity_import is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dialog_accounting_period_0".equals(tag)) {
            return new PeriodSettingsBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for dialog_accounting_period is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_backup_copy_0".equals(tag)) {
            return new BackupFragmentBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_backup_copy is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_backup_info_0".equals(tag)) {
            return new FragmentBackupInfoBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_backup_info is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_backup_local_0".equals(tag)) {
            return new BackupSettingsBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_backup_local is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_category_add_0".equals(tag)) {
            return new CategoryEditBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_category_add is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_detailed_stats_0".equals(tag)) {
            return new TabsBalanceBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_detailed_stats is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_diagram_0".equals(tag)) {
            return new FragmentDiagramBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_diagram is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_edit_category_budget_0".equals(tag)) {
            return new ActivityBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_category_budget is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_import_completed_0".equals(tag)) {
            return new FragmentImportCompletedBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_import_completed is invalid. Received: " + tag);
        }
        // fragment_line_chart has two accepted tags. The landscape tag builds
        // FragmentLineChartBindingLandImpl and the plain tag builds BalanceSummaryBinding. The two
        // strings differ, so the order of the checks does not change which binding is returned.
        case  11: {
          if ("layout-land/fragment_line_chart_0".equals(tag)) {
            return new FragmentLineChartBindingLandImpl(view, bindingComponent);
          }
          if ("layout/fragment_line_chart_0".equals(tag)) {
            return new BalanceSummaryBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_line_chart is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_location_0".equals(tag)) {
            return new PlacesFragmentBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_location is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_place_edit_0".equals(tag)) {
            return new FragmentPlaceEditBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_place_edit is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_records_list_0".equals(tag)) {
            return new RecordsTabBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_records_list is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new SettingsBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_sheet_groups_0".equals(tag)) {
            return new FragmentSheetGroupsBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_sheet_groups is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_sheets_list_0".equals(tag)) {
            return new SyncToolbarBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_sheets_list is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/item_import_category_0".equals(tag)) {
            return new ImportCategoryBinding2(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for item_import_category is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/item_import_column_0".equals(tag)) {
            return new ItemImportColumnBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for item_import_column is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/item_import_field_0".equals(tag)) {
            return new ItemImportFieldBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for item_import_field is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/item_import_local_category_0".equals(tag)) {
            return new ItemImportLocalCategoryBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for item_import_local_category is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/item_import_local_sheet_0".equals(tag)) {
            return new ItemImportLocalSheetBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for item_import_local_sheet is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/item_import_sheet_0".equals(tag)) {
            return new ItemImportSheetBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for item_import_sheet is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/item_initial_balance_0".equals(tag)) {
            return new ItemInitialBalanceBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for item_initial_balance is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id had no entry in LAYOUT_INDEXES, meaning the layout is not
    // one this mapper binds.
    return null;
  }
  /**
   * Variant for layouts given as several root views; only the first view's tag is checked.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array returns null before any table lookup, so views[0] below is never out of
    // range.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_INDEXES.get(layoutId);
    // For a known layout with a tagged first view, nothing is built, and the method returns null
    // for every input that does not throw.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  /**
   * Maps a view tag back to its layout resource id, using 0 for "unknown". Example:
   * "layout/fragment_diagram_0" gives R.layout.fragment_diagram, while a tag absent from the table
   * gives 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag is answered with 0 at once, without a map lookup.
    if (tag == null) {
      return 0;
    }
    // Both line-chart tags resolve to the same layout id, so a caller cannot tell the landscape
    // variant from the plain one here.
    Integer tmpVal = LayoutIds.idsByTag.get(tag);
    // The null check comes before unboxing; returning tmpVal directly for an unknown tag would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }
  /**
   * SparseArray.get returns null for a BR id not put into sKeys, so ids from other modules give
   * null here.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }
  // Variable names by BR id.
  private static final class InnerBrLookup {
    /**
     * The initial capacity of 9 matches the nine ids put in the static block, so the array does
     * not need to grow while it is filled.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);
    static {
      // BR._all is stored like any other id and maps to the name "_all".
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.balance, "balance");
      sKeys.put(BR.category, "category");
      sKeys.put(BR.column, "column");
      sKeys.put(BR.fragment, "fragment");
      sKeys.put(BR.budgetBinder, "budgetBinder");
      sKeys.put(BR.importField, "importField");
      sKeys.put(BR.importResults, "importResults");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }
  // Layout resource ids by view tag.
  public static final class LayoutIds {
    /**
     * Holds 25 entries against 24 in LAYOUT_INDEXES, because fragment_line_chart is reachable from
     * two tags. Every tag here must match one that getDataBinder accepts, or getLayoutId will find
     * layouts whose binding then fails.
     */
    public final static HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(25);
    static {
      idsByTag.put("layout/activity_import_0", R.layout.activity_import);
      idsByTag.put("layout/dialog_accounting_period_0", R.layout.dialog_accounting_period);
      idsByTag.put("layout/fragment_backup_copy_0", R.layout.fragment_backup_copy);
      idsByTag.put("layout/fragment_backup_info_0", R.layout.fragment_backup_info);
      idsByTag.put("layout/fragment_backup_local_0", R.layout.fragment_backup_local);
      idsByTag.put("layout/fragment_category_add_0", R.layout.fragment_category_add);
      idsByTag.put("layout/fragment_detailed_stats_0", R.layout.fragment_detailed_stats);
      idsByTag.put("layout/fragment_diagram_0", R.layout.fragment_diagram);
      idsByTag.put("layout/fragment_edit_category_budget_0", R.layout.fragment_edit_category_budget);
      idsByTag.put("layout/fragment_import_completed_0", R.layout.fragment_import_completed);
      // Landscape and plain tags share one layout id; getDataBinder's case 11 chooses between
      // their bindings by tag.
      idsByTag.put("layout-land/fragment_line_chart_0", R.layout.fragment_line_chart);
      idsByTag.put("layout/fragment_line_chart_0", R.layout.fragment_line_chart);
      idsByTag.put("layout/fragment_location_0", R.layout.fragment_location);
      idsByTag.put("layout/fragment_place_edit_0", R.layout.fragment_place_edit);
      idsByTag.put("layout/fragment_records_list_0", R.layout.fragment_records_list);
      idsByTag.put("layout/fragment_settings_0", R.layout.fragment_settings);
      idsByTag.put("layout/fragment_sheet_groups_0", R.layout.fragment_sheet_groups);
      idsByTag.put("layout/fragment_sheets_list_0", R.layout.fragment_sheets_list);
      idsByTag.put("layout/item_import_category_0", R.layout.item_import_category);
      idsByTag.put("layout/item_import_column_0", R.layout.item_import_column);
      idsByTag.put("layout/item_import_field_0", R.layout.item_import_field);
      idsByTag.put("layout/item_import_local_category_0", R.layout.item_import_local_category);
      idsByTag.put("layout/item_import_local_sheet_0", R.layout.item_import_local_sheet);
      idsByTag.put("layout/item_import_sheet_0", R.layout.item_import_sheet);
      // Last entry; a new layout needs its tag added here as well as an index in LAYOUT_INDEXES
      // and a case in getDataBinder.
      idsByTag.put("layout/item_initial_balance_0", R.layout.item_initial_balance);
    }
  }
}
