/*
 * Deletes by the record's guid through the repository, dismisses the confirmation and reloads the
 * results of the tab that is now selected.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.mellabex.costtrack.android.view.search.SearchFragment;

/**
 * "Delete the series" in the search screen's confirmation: deletes every record of the record's
 * recurring series, closes the dialog and shows the results again.
 */
public final class SeriesDeleteClickListener implements View.OnClickListener {
    public final SearchFragment fragment;
    public final Record record;
    public final Dialog dialog;

    public SeriesDeleteClickListener(SearchFragment fragment, Record record, Dialog dialog) {
        this.fragment = fragment;
        this.record = record;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The series is matched by the record's guid, so every record sharing it is removed.
        fragment.getRepository().deleteRecordsByGuid(record.getGuid());
        dialog.dismiss();
        // Reloading the selected tab takes the deleted records out of the list at once.
        fragment.refreshResults(fragment.tabsView.getSelectedTabPosition());
    }
}
