/*
 * RecyclerView adapter with one year per row. Each row shows its year as a localized number and
 * gets an accessibility description. It is given the selected, today or plain year style, and a
 * click listener carrying that year.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;

import java.util.Calendar;
import java.util.Locale;

public final class YearAdapter extends RecyclerView.g {
    public final MaterialCalendar<?> calendar;

    public static final class YearViewHolder extends RecyclerView.c0 {
        public final TextView yearView;

        public YearViewHolder(TextView yearView) {
            super(yearView);
            this.yearView = yearView;
        }
    }

    public YearAdapter(MaterialCalendar<?> calendar) {
        this.calendar = calendar;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.g
    public final int getItemCount() {
        return this.calendar.m.e;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.g
    public final void onBindViewHolder(RecyclerView.c0 holder, int position) {
        YearViewHolder yearViewHolder = (YearViewHolder) holder;
        MaterialCalendar<?> materialCalendar = this.calendar;
        // Position is an offset from a base read from the calendar, so with base 2020, position 3
        // binds 2023.
        int i = materialCalendar.m.a.d + position;
        String string = yearViewHolder.yearView.getContext().getString(MaterialStrings.mtrl_picker_navigate_to_year_description);
        // The year is formatted with the default locale, so the digits follow the device's number
        // format.
        String string2 = String.format(Locale.getDefault(), "%d", Integer.valueOf(i));
        TextView textView = yearViewHolder.yearView;
        textView.setText(string2);
        textView.setContentDescription(String.format(string, Integer.valueOf(i)));
        CalendarStyles calendarStyles = materialCalendar.p;
        Calendar truncateToDay = AndroidUtils.truncateToDay(Calendar.getInstance());
        // Field 1 is Calendar.YEAR; the current year gets the today style.
        DayStyle dayStyle = truncateToDay.get(1) == i ? calendarStyles.todayYear : calendarStyles.year;
        // Any timestamp from the calendar's date source that falls in this year switches to the
        // selected style, which takes precedence over the today style.
        for (Long l : materialCalendar.l.M()) {
            truncateToDay.setTimeInMillis(l.longValue());
            if (truncateToDay.get(1) == i) {
                dayStyle = calendarStyles.selectedYear;
            }
        }
        dayStyle.applyTo(textView);
        textView.setOnClickListener(new YearClickListener(this, i));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.g
    public final RecyclerView.c0 onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches row views itself.
        return new YearViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(MaterialLayouts.mtrl_calendar_year, parent, false));
    }
}
