/*
 * Tracks the selected period as start and end milliseconds and pushes each change to two LiveData
 * streams, one for the range and one for its title. The period type is read from SettingsPrefs on
 * every call, so a changed preference takes effect at the next shift or update. A lazily created
 * Calendar acts as the cursor: shift moves it by whole periods, and update recomputes the bounds
 * around it through the calendar tools. The constructor calls update once, so both streams hold
 * values as soon as it returns.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import com.mellabex.costtrack.android.R;

import java.util.Calendar;
import java.util.Date;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the selected accounting period as periodStart..periodEnd and publishes it with its title. Period
 * types: 0 day, 1 week, 2 month, 3 year, 4 all time. All time uses -1 for both bounds.
 */
public final class Gateway {
    public long periodStart;
    public long periodEnd;
    public final MutableLiveData<DateRange> periodLive;
    public final MutableLiveData<String> titleLive;
    /**
     * Created on the first getCalendar call through CalendarFactory and then changed in place by
     * shift; update reads it but never moves it.
     */
    public final Lazy calendar;
    public final ResourceProvider resources;
    public final Analytics calendarTools;
    public final DateRangeFormatter timeFormatter;
    public final SettingsPrefs prefs;
    /**
     * Indexed by the week-start preference and holding Calendar day-of-week constants. Index 0
     * gives 2 (MONDAY) and index 6 gives 1 (SUNDAY). A preference outside 0..6 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final Integer[] firstDayOfWeeks = {2, 3, 4, 5, 6, 7, 1};

    public Gateway(ResourceProvider resourceProvider, Analytics calendarTools, DateRangeFormatter timePeriodFormatter, SettingsPrefs sharedPrefHelper) {
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        Intrinsics.checkNotNullParameter(calendarTools, "calendarTools");
        Intrinsics.checkNotNullParameter(timePeriodFormatter, "timePeriodFormatter");
        Intrinsics.checkNotNullParameter(sharedPrefHelper, "sharedPrefHelper");
        this.resources = resourceProvider;
        this.calendarTools = calendarTools;
        this.timeFormatter = timePeriodFormatter;
        this.prefs = sharedPrefHelper;
        periodStart = -1L;
        periodEnd = -1L;
        // periodLive starts at the -1/-1 range until update replaces it; titleLive starts with no
        // value.
        periodLive = new MutableLiveData<>(new DateRange(periodStart, periodEnd));
        titleLive = new MutableLiveData<>();
        calendar = LazyKt.lazy(CalendarFactory.instance);

        // This call must come after calendar is assigned, because update reaches getCalendar for
        // every type except all time.
        update();
    }

    public final String title() {
        DateRange period = new DateRange(periodStart, periodEnd);
        String titleRes;
        // Types 0, 1, 2 and 4 have their own cases. Type 3 and any unknown type fall to default,
        // which formats the start as a year.
        switch (getPeriodType()) {
            case 0:
                titleRes = timeFormatter.resourceProvider.getDateFormat().format(Long.valueOf(period.startDateInMs));
                break;
            case 1:
                titleRes = timeFormatter.formatDayRange(period);
                break;
            case 2:
                // The month-start preference is passed minus one, so a stored 1 reaches
                // formatPeriod as 0.
                titleRes = timeFormatter.formatPeriod(period, prefs.getAccountingMonthStart() - 1);
                break;
            case 4:
                titleRes = resources.getString(R.string.accounting_all_time);
                break;
            default:
                titleRes = timeFormatter.yearFormat.format(new Date(period.startDateInMs));
                break;
        }

        return titleRes;
    }

    public final Calendar getCalendar() {
        return (Calendar) calendar.getValue();
    }

    public final int getPeriodType() {
        return prefs.getAccountingPeriod();
    }

    public final boolean isEnabled() {
        return getPeriodType() != 4;
    }

    /**
     * The Calendar field codes are 6 for DAY_OF_YEAR, 2 for MONTH and 1 for YEAR. A week moves by
     * shift*7 days, so shift -1 goes back 7 days. Calendar.add carries over into higher fields, so
     * stepping past 31 December moves into the next year.
     */
    public final void shift(int shift) {
        switch (getPeriodType()) {
            case 0: {
                getCalendar().add(6, shift);
                DateRange range = calendarTools.getDayRange(getCalendar());
                setRange(range.startDateInMs, range.endDateInMs);
                break;
            }
            case 1: {
                getCalendar().add(6, shift * 7);
                setWeekPeriod();
                break;
            }
            case 2: {
                getCalendar().add(2, shift);
                DateRange range = calendarTools.getMonthRange(prefs.getAccountingMonthStart(), getCalendar());
                setRange(range.startDateInMs, range.endDateInMs);
                break;
            }
            case 3: {
                getCalendar().add(1, shift);
                DateRange range = calendarTools.getYearRange(getCalendar());
                setRange(range.startDateInMs, range.endDateInMs);
                break;
            }
            // All time and unknown types leave the calendar where it is.
            default:
        }

        update();
    }

    public final void update() {
        switch (getPeriodType()) {
            case 0: {
                DateRange range = calendarTools.getDayRange(getCalendar());
                setRange(range.startDateInMs, range.endDateInMs);
                break;
            }
            case 1:
                setWeekPeriod();
                break;
            case 2: {
                DateRange range = calendarTools.getMonthRange(prefs.getAccountingMonthStart(), getCalendar());
                setRange(range.startDateInMs, range.endDateInMs);
                break;
            }
            case 3: {
                DateRange range = calendarTools.getYearRange(getCalendar());
                setRange(range.startDateInMs, range.endDateInMs);
                break;
            }
            case 4:
                setRange(-1L, -1L);
                break;
            default:
        }

        // The title is set after the range, because title() formats the bounds that were just
        // stored.
        titleLive.setValue(title());
    }

    public final void setWeekPeriod() {
        // The preference picks the first day, and getWeekRange builds the week containing the
        // calendar's date that starts on that day.
        int firstDayOfWeek = firstDayOfWeeks[prefs.getAccountingWeekStart()];
        Calendar instance = getCalendar();
        DateRange range = calendarTools.getWeekRange(firstDayOfWeek, instance);
        setRange(range.startDateInMs, range.endDateInMs);
    }

    /**
     * MutableLiveData.setValue must be called on the main thread, so the constructor, shift and
     * update carry that requirement.
     */
    public final void setRange(long startMs, long endMs) {
        this.periodStart = startMs;
        this.periodEnd = endMs;
        DateRange range = new DateRange(startMs, endMs);

        periodLive.setValue(range);
    }
}
