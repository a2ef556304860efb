/*
 * Time picker callback that merges the picked hour and minute into the fragment's current
 * date-time and hands the result back to the fragment.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.mellabex.costtrack.android.view.recordadd.DateTimeChooserFragment;

import java.util.GregorianCalendar;

/**
 * Applies a picked time of day to the fragment while keeping its current date.
 */
public final class TimeChooserListener implements TimePickerDialog.OnTimeSetListener {
    public final DateTimeChooserFragment fragment;

    public TimeChooserListener(DateTimeChooserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        GregorianCalendar chosen = new GregorianCalendar();
        // Starting from the stored millis keeps the date, seconds and milliseconds. For example, a
        // stored 09:30:20 with 14:05 picked becomes 14:05:20 on the same day.
        chosen.setTimeInMillis(fragment.dateTimeMillis);
        // Fields 11 and 12 are HOUR_OF_DAY and MINUTE.
        chosen.set(11, hourOfDay);
        chosen.set(12, minute);
        fragment.setDateTime(chosen);
    }
}
