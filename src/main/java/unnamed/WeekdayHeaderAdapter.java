/*
 * Supplies the weekday column headers of a calendar grid, starting at the calendar's first day of
 * the week. getItem and getView wrap the same way past the last day number. getView sets
 * day-of-week on one shared calendar to read the day's short name for the cell and its long name
 * for the content description.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public final class WeekdayHeaderAdapter extends BaseAdapter {
    public static final int dayNameStyle;
    public final int daysInWeek;
    public final Calendar calendar;
    public final int firstDayOfWeek;

    static {
        // The style values match Calendar.NARROW_FORMAT (4) from API 26 on and Calendar.SHORT (1)
        // before that.
        dayNameStyle = Build.VERSION.SDK_INT >= 26 ? 4 : 1;
    }

    public WeekdayHeaderAdapter() {
        this.calendar = AndroidUtils.newUtcCalendar(null);
        // Field 7 is Calendar.DAY_OF_WEEK, so this is the number of days in a week, which is 7 for
        // the Gregorian calendar.
        this.daysInWeek = this.calendar.getMaximum(7);
        this.firstDayOfWeek = this.calendar.getFirstDayOfWeek();
    }

    @Override
    public int getCount() {
        return daysInWeek;
    }

    @Override
    public Object getItem(int i) {
        if (i >= daysInWeek) {
            return null;
        } else {
            // Wraps past the last day. When the week starts on Monday (2), position 6 gives 8,
            // which wraps to 1, Sunday.
            int dayOfWeek = this.firstDayOfWeek + i;
            return dayOfWeek > this.daysInWeek ? dayOfWeek - this.daysInWeek : dayOfWeek;
        }
    }

    @Override
    public long getItemId(int i) {
        // Every item reports the same id, 0.
        return 0L;
    }

    @Override
    @SuppressLint("WrongConstant")
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        // A recycled view is reused, and a new one is inflated only when none is given.
        if (convertView == null) {
            textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(MaterialLayout.mtrl_calendar_day_of_week, parent, false);
        }
        int day = position + this.firstDayOfWeek;
        int dayOfWeek = day > this.daysInWeek ? day - this.daysInWeek : day;
        // Mutates the shared calendar, so this is only correct when getView is not called
        // concurrently.
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        textView.setText(this.calendar.getDisplayName(Calendar.DAY_OF_WEEK, dayNameStyle, Locale.getDefault()));
        textView.setContentDescription(String.format(parent.getContext().getString(MaterialString.mtrl_picker_day_of_week_column_header), calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())));
        return textView;
    }
}
