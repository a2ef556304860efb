package unnamed;

import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertController;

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

    /**
     * Closes the first dialog and opens a second confirmation that shows how many entries the
     * series contains.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Integer[] values = DetailedStatsFragment.VALUES;
        DetailedStatsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Record record = this.record;
        Intrinsics.checkNotNullParameter(record, "$record");
        ContextThemeWrapper wrapper = new ContextThemeWrapper(fragment.requireContext(), R.style.DayNightDialog);
        androidx.appcompat.app.b.a builder = new androidx.appcompat.app.b.a(wrapper);
        AlertController.b params = builder.a;
        // Sets the dialog icon through the controller params, since the builder is set up field by
        // field.
        params.c = R.mipmap.ic_launcher;
        builder.e(R.string.warning);
        int seriesCount = fragment.getRepository().countSeries(record.getId());
        String format = fragment.getString(R.string.recurrence_delete_series_confirmation);
        Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.recur\u2026lete_series_confirmation)");
        // The format string must contain exactly one placeholder, which takes the series count.
        String message = String.format(format, Arrays.copyOf(new Object[]{Integer.valueOf(seriesCount)}, 1));
        Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
        params.g = message;
        // Lets the dialog be cancelled by back or a touch outside.
        params.n = true;
        // The argument 1 chooses the series-delete branch of the positive listener.
        builder.d(R.string.ok, new DeleteSeriesPositiveListener(fragment, record, 1));
        builder.c(R.string.cancel, new DismissClickListener(1));
        builder.f();
        // Cancels the first dialog after the second one has been shown.
        dialogInterface.cancel();
    }
}
