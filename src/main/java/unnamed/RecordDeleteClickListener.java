/*
 * Click handler that, for one record id, deletes the linked template and the records matching it,
 * then updates the sheet and closes the dialog. It works through the fragment's view model, its
 * SheetBalanceService and that service's RecordRepository. The record's sheet is touched before
 * any deletion, and the date range is adjusted after it.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragment;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class RecordDeleteClickListener implements View.OnClickListener {

    public final RecordsListFragment fragment;
    public final String recordId;
    public final AlertDialog dialog;

    public RecordDeleteClickListener(RecordsListFragment recordsListFragment, String recordId, AlertDialog dialog) {
        this.fragment = recordsListFragment;
        this.recordId = recordId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        RecordsListFragment recordsListFragment = this.fragment;
        String str = this.recordId;
        AlertDialog alertDialog = this.dialog;
        int i = RecordsListFragment.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(recordsListFragment, "this$0");
        Intrinsics.checkNotNullParameter(str, "$recordId");
        Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
        SheetRecordsViewModel viewModel = recordsListFragment.getViewModel();
        viewModel.getClass();
        SheetBalanceService sheetBalanceService = viewModel.sheetRepository;
        sheetBalanceService.getClass();
        RecordRepository recordRepository = sheetBalanceService.recordsRepository;
        // The record is looked up by the given id, but the template is found through the record's
        // guid, not its id.
        Record findRecordById = recordRepository.findRecordById(str);
        sheetBalanceService.touchSheet(findRecordById.getSheetId());
        Timer2 recordTemplateRepository = sheetBalanceService.templateRepository;
        String guid = findRecordById.getGuid();
        RecordTemplate template = recordTemplateRepository.findTemplate(guid);
        if (template != null) {
            String templateId = template.getTemplateId();
            Intrinsics.checkNotNullParameter(templateId, "templateId");
            CategoryRepository recordDao = recordRepository.recordDAO;
            recordDao.getClass();
            RealmQuery realmQuery = recordDao.getRealm().where(Record.class);
            // contains matches any record whose guid has the template id as a substring. Each hit
            // is then deleted through an exact equalTo query on its own guid, which removes every
            // record sharing that guid.
            realmQuery.contains("guid", templateId);
            RealmResults templateRecordList = realmQuery.findAll();
            // Deletes every record created from the template.
            Iterator it = templateRecordList.iterator();
            while (it.hasNext()) {
                String str2 = ((Record) it.next()).getGuid();
                Intrinsics.checkNotNullParameter(str2, "recordId");
                recordDao.getClass();
                RealmQuery realmQuery2 = recordDao.getRealm().where(Record.class);
                realmQuery2.equalTo("guid", str2);
                RealmResults recordsToDelete = realmQuery2.findAll();
                recordRepository.deleteRecords(recordsToDelete);
            }
            // The template is deleted only after its records, and only when one was found. Without
            // a template, nothing is deleted.
            sheetBalanceService.deleteRecord(template);
        }
        sheetBalanceService.adjustDateRange();
        if (viewModel.accountingPeriodManager.isEnabled()) {
            MutableLiveData<Sheet> liveData2 = viewModel.sheetLiveData;
            Sheet sheet = liveData2.getValue();
            if (sheet != null) {
                // Setting the current value again makes observers of sheetLiveData run even though
                // the sheet is unchanged; a null sheet is skipped.
                liveData2.setValue(sheet);
            }
        }
        alertDialog.cancel();
    }
}
