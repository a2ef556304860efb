/*
 * Runnable that calls smoothScrollToPosition on the calendar's r field with the position fixed at
 * construction. It keeps no other state.
 */
package unnamed;

import com.google.android.material.datepicker.MaterialCalendar;

public final class CalendarScroller implements Runnable {
    public final MaterialCalendar calendar;
    public final int position;

    public CalendarScroller(MaterialCalendar calendar, int position) {
        this.calendar = calendar;
        this.position = position;
    }

    @Override
    public final void run() {
        calendar.r.smoothScrollToPosition(position);
    }
}
