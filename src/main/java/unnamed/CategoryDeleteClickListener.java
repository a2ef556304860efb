/*
 * Deletes a category and everything that points at it once the user confirms the dialog. onClick
 * clears the category's settings defaults and groups its records by sheet id. It touches each
 * distinct sheet, then deletes the records and detaches and deletes the templates that reference
 * the category. Last it removes the category's links and its row, then cancels the dialog. Sheets
 * are touched while the records still exist, because the sheet ids come from those records.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellabex.costtrack.android.view.settings.categories.CategoriesFragment;

import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the fragment and category id captured when the dialog was built.
 */
public final class CategoryDeleteClickListener implements DialogInterface.OnClickListener {
   public final CategoriesFragment fragment;
   public final long categoryId;

   public CategoryDeleteClickListener(CategoriesFragment fragment, long categoryId) {
      super();
      this.fragment = fragment;
      this.categoryId = categoryId;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      CategoriesFragment fragment = this.fragment;
      // Throws if the captured fragment is null, before any data is changed.
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      long categoryId = this.categoryId;
      ((SettingsPrefs)fragment.settingsPrefsDelegate.getValue()).clearCategoryDefaultsFor(categoryId);
      CategoriesViewModel vm = fragment.getViewModel();
      SheetBalanceService sheetBalanceService = vm.sheetBalanceService;
      RecordRepository recordRepo = sheetBalanceService.recordsRepository;
      // A live query result; it is fully iterated here, before any deletion below.
      RealmResults<Record> categoryRecords = recordRepo.recordDAO.findByCategory(categoryId);

      // Group the category's records by sheet so every affected sheet gets refreshed once.
      LinkedHashMap recordsBySheet = new LinkedHashMap<>();
      Iterator iterator = categoryRecords.iterator();
      while (iterator.hasNext()) {
         Object record = iterator.next();
         // Records with the same sheet id share one list, and LinkedHashMap keeps first-seen
         // order, so records on sheets A, B, A give keys A then B.
         String sheetName = ((Record)record).getSheetId();
         Object sheetRecords = recordsBySheet.get(sheetName);
         if (sheetRecords == null) {
            sheetRecords = new ArrayList<>();
            recordsBySheet.put(sheetName, sheetRecords);
         }

         ((List)sheetRecords).add(record);
      }

      // Only the keys are used from here on; the per-sheet record lists are not read again.
      ArrayList sheetNames = new ArrayList<>(recordsBySheet.size());
      for (Map.Entry entry : (Set<Map.Entry>)recordsBySheet.entrySet()) {
         sheetNames.add((String)entry.getKey());
      }

      // Each distinct sheet is touched once, no matter how many of its records belong to the
      // category.
      for (String sheetName : (ArrayList<String>)sheetNames) {
         sheetBalanceService.touchSheet(sheetName);
      }

      // The query is run again rather than reusing categoryRecords, and deletion happens only
      // after every sheet was touched.
      recordRepo.deleteRecords(recordRepo.recordDAO.findByCategory(categoryId));
      Timer2 templateRepository = sheetBalanceService.templateRepository;
      TransactionRepository realmHolder = templateRepository.templateDao;
      // Templates with this category are detached first; the same filter is then run again and its
      // results are deleted in one realm transaction.
      RealmQuery templatesQuery = realmHolder.getRealm().where(RecordTemplate.class);
      templatesQuery.equalTo("category", categoryId);
      templateRepository.detachTemplates(templatesQuery.findAll());
      RealmQuery templatesToDeleteQuery = realmHolder.getRealm().where(RecordTemplate.class);
      templatesToDeleteQuery.equalTo("category", categoryId);
      RealmResults templates = templatesToDeleteQuery.findAll();
      realmHolder.getRealm().executeTransaction(new DeleteTemplatesTransaction(templates));
      // Links are removed before the category row itself is deleted.
      vm.categoryLinks.removeCategory(categoryId);
      vm.categoryInteractor.categoryDao.deleteCategory(categoryId);
      // Reached only if every step above succeeded; an exception earlier leaves the dialog open.
      dialog.cancel();
   }
}
