/*
 * The which argument is ignored: the choice is fixed at construction by mode, and any value other
 * than 1 takes the single-record path. The repository comes from the fragment at click time, and
 * nothing is refreshed here.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellabex.costtrack.android.view.statistics.DetailedStatsFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Confirmed deletion in the detailed statistics: mode 1 deletes every record of the record's
 * recurring series, mode 0 only the record itself (its sheet is stamped as modified). The screen's
 * live records result shows the change.
 */
public final class DeleteSeriesPositiveListener implements DialogInterface.OnClickListener {
    public final DetailedStatsFragment fragment;
    public final Record record;
    public final int mode;

    public DeleteSeriesPositiveListener(DetailedStatsFragment fragment, Record record, int mode) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(record, "record");
        this.fragment = fragment;
        this.record = record;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        LedgerRepository repository = fragment.getRepository();
        if (mode == 1) {
            // The series is found through this record's guid, so every record the repository
            // matches to it goes.
            repository.deleteRecordsByGuid(record.getGuid());
        } else {
            // The sheet is stamped with the current time before the deletion, while getSheetId can
            // still be read from the record.
            repository.updateSheetDate(DateTimeUtils.nowMillis(), record.getSheetId());
            repository.deleteRecord(record.getGuid());
        }
    }
}
