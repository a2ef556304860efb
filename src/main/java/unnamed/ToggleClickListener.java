/*
 * On click, reads the calendar's o and calls z(1) when it is 2 or z(2) when it is 1; for any other
 * value the click does nothing.
 */
package unnamed;

import android.view.View;

import com.google.android.material.datepicker.MaterialCalendar;

public final class ToggleClickListener implements View.OnClickListener {
    public final MaterialCalendar calendar;

    public ToggleClickListener(MaterialCalendar materialCalendar) {
        this.calendar = materialCalendar;
    }

    @Override
    public final void onClick(View view) {
        MaterialCalendar materialCalendar = this.calendar;
        int selector = materialCalendar.o;
        // switches between the two selector modes
        if (selector == 2) {
            materialCalendar.z(1);
        } else if (selector == 1) {
            materialCalendar.z(2);
        }
    }
}
