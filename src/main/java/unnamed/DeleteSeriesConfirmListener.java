/*
 * Click handler that swaps the clicked dialog for a second, themed warning dialog about deleting a
 * recurring series. The warning states how many records share the record's guid. Its OK button
 * hands the fragment and record to DeleteSeriesPositiveListener, and its Cancel button uses
 * DismissClickListener.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.statistics.DetailedStatsFragment;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteSeriesConfirmListener
implements DialogInterface.OnClickListener {
    public final DetailedStatsFragment fragment;
    public final Record record;

    public DeleteSeriesConfirmListener(DetailedStatsFragment detailedStatsFragment, Record record) {
        this.fragment = detailedStatsFragment;
        this.record = record;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DetailedStatsFragment fragment = this.fragment;
        // These checks throw if the captured fragment or record is null, so a bad listener fails
        // when it is clicked.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Record record = this.record;
        Intrinsics.checkNotNullParameter(record, "$record");
        // The wrapper applies the DayNightDialog style to this dialog only. requireContext throws
        // if the fragment is no longer attached.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(fragment.requireContext(), R.style.DayNightDialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(wrapper);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(R.string.warning);
        // The count is queried at click time, so it reflects the records with this guid at that
        // moment. For example, if three records share the guid, the message is formatted with 3.
        int seriesCount = fragment.getRepository().countRecordsWithGuid(record.getGuid());
        String format = fragment.getString(R.string.recurrence_delete_series_confirmation);
        Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.recur\u2026lete_series_confirmation)");
        // The format string must accept one integer argument. Arrays.copyOf only copies the
        // one-element argument array.
        String message = String.format(format, Arrays.copyOf(new Object[]{Integer.valueOf(seriesCount)}, 1));
        Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.ok, new DeleteSeriesPositiveListener(fragment, record, 1));
        builder.setNegativeButton(R.string.cancel, new DismissClickListener(null));
        builder.show();
        // The clicked dialog is cancelled after the warning is shown, so only the warning stays on
        // screen.
        dialogInterface.cancel();
    }
}
