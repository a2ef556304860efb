/*
 * Maps a sheet to a live, newest-first result of its records. It queries records by sheetId,
 * narrows them to the period bounds of the accounting period manager when that is enabled, sorts
 * by createdDate descending and wraps the results in RecordsList.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * Maps the screen's sheet to its records, newest first: those of the current accounting period
 * while a period is set, else all of them. The result follows the realm.
 */
public final class SheetRecordsSource implements Function<Sheet, LiveData<RealmResults<Record>>> {
    public final SheetRecordsViewModel viewModel;

    public SheetRecordsSource(SheetRecordsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final LiveData<RealmResults<Record>> apply(Sheet sheet) {
        RealmQuery<Record> query = viewModel.sheetRepository.recordsRepository.recordDAO.getRealm()
                .where(Record.class).equalTo("sheetId", sheet.getGuid());
        Gateway period = viewModel.accountingPeriodManager;
        // The period is read only when a sheet arrives, so a later period change on its own does
        // not rebuild this query.
        if (period.isEnabled()) {
            query.between("createdDate", period.periodStart, period.periodEnd);
        }
        return new RecordsList<>(query.sort("createdDate", Sort.DESCENDING).findAll());
    }
}
