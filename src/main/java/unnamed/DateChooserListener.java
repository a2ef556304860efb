/*
 * Handles a date chosen in a date picker by replacing only the year, month and day of the
 * fragment's current date-time, keeping its time of day, then handing the result back to the
 * fragment.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.mellabex.costtrack.android.view.recordadd.DateTimeChooserFragment;

import java.util.Calendar;
import java.util.GregorianCalendar;
import kotlin.jvm.internal.Intrinsics;

public final class DateChooserListener implements DatePickerDialog.OnDateSetListener {
    public final DateTimeChooserFragment fragment;

    public DateChooserListener(DateTimeChooserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        DateTimeChooserFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        Calendar cal = Calendar.getInstance();
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH; the picker's month is
        // zero-based, as Calendar expects.
        cal.set(1, year);
        cal.set(2, month);
        cal.set(5, day);

        GregorianCalendar chosen = new GregorianCalendar();
        // Starting from the stored millis keeps the hours, minutes and seconds of the earlier
        // choice.
        chosen.setTimeInMillis(fragment.dateTimeMillis);
        chosen.set(1, cal.get(1));
        chosen.set(2, cal.get(2));
        chosen.set(5, cal.get(5));

        fragment.setDateTime(chosen);
    }
}
