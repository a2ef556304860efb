/*
 * Click handler that replaces an open dialog with a confirmation dialog for deleting every record
 * that shares the given record's GUID. It inflates a custom layout and fills its message with the
 * number of matching records. It wires the layout's own buttons: the positive one gets a
 * SeriesDeleteClickListener holding the fragment, record and new dialog, and the negative one gets
 * a DismissClickListener. The earlier dialog is cancelled only after the new one is shown.
 */
package unnamed;

import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.search.SearchFragment;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteSeriesClickListener implements View.OnClickListener {
    public final SearchFragment fragment;
    public final Record record;
    public final AlertDialog dialog;

    public DeleteSeriesClickListener(SearchFragment fragment, Record record, AlertDialog dialog) {
        this.fragment = fragment;
        this.record = record;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int INITIAL_VALUE = SearchFragment.INITIAL_VALUE;
        SearchFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Record record = this.record;
        Intrinsics.checkNotNullParameter(record, "$record");
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");

        // The DayNightDialog style applies to the alert built from this wrapper; the layout itself
        // is inflated with the fragment's own inflater.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(fragment.requireContext(), R.style.DayNightDialog);
        AlertDialog.Builder alert = new AlertDialog.Builder(contextThemeWrapper);
        LayoutInflater inflater = fragment.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(inflater, "this.layoutInflater");
        // A null root leaves the view unattached; it is then given to the dialog through setView.
        View view1 = inflater.inflate(R.layout.dialog_delete_records_series, null);

        alert.setView(view1);

        int count = fragment.getRepository().countRecordsWithGuid(record.getGuid());
        String tmp = fragment.getString(R.string.recurrence_delete_series_confirmation);
        Intrinsics.checkNotNullExpressionValue(tmp, "getString(R.string.recur…lete_series_confirmation)");
        // The count fills the placeholder in the string resource. For example, 3 matching records
        // give the confirmation text with 3 in that place.
        String message = String.format(tmp, Arrays.copyOf(new Object[]{count}, 1));
        Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");

        ((TextView)view1.findViewById(R.id.message)).setText(message);
        alert.setCancelable(true);
        // The dialog is created before the button listeners are set, because both listeners are
        // given this instance.
        AlertDialog alertDialog = alert.create();
        ((TextView)view1.findViewById(R.id.positive_button)).setOnClickListener(new SeriesDeleteClickListener(fragment, record, alertDialog));
        ((TextView)view1.findViewById(R.id.negative_button)).setOnClickListener(new DismissClickListener(alertDialog));
        alertDialog.show();
        dialog.cancel();
    }
}
