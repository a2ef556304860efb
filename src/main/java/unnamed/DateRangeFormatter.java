/*
 * The four formatters take the ResourceProvider's locale once, in the constructor. formatDay and
 * formatDayMonthYearRange instead ask the provider for its DateFormat on every call. Only the
 * range methods read endDateInMs; the rest format the start alone. SimpleDateFormat is not
 * thread-safe, so calls that share these formatters must come from one thread at a time.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Titles of periods (accounting period, budget period) in the user's locale.
 */
public final class DateRangeFormatter {
    public final ResourceProvider resourceProvider;
    public final SimpleDateFormat yearFormat;
    public final SimpleDateFormat dayMonthFormat;
    public final SimpleDateFormat dayMonthYearFormat;
    public final SimpleDateFormat monthYearFormat;

    public DateRangeFormatter(ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
        this.yearFormat = new SimpleDateFormat("yyyy", resourceProvider.getLocale());
        this.dayMonthFormat = new SimpleDateFormat("d MMM", resourceProvider.getLocale());
        this.dayMonthYearFormat = new SimpleDateFormat("d MMM yyyy", resourceProvider.getLocale());
        // LLLL is the stand-alone full month name, the form a month takes when shown without a
        // day.
        this.monthYearFormat = new SimpleDateFormat("LLLL yyyy", resourceProvider.getLocale());
    }

    public final String formatDay(DateRange period) {
        return resourceProvider.getDateFormat().format(new Date(period.startDateInMs));
    }

    /**
     * For example "3 Mar – 9 Mar 2024".
     */
    public final String formatDayRange(DateRange period) {
        // The start omits the year and the end carries it. A range that crosses two years
        // therefore shows only the end's year.
        return dayMonthFormat.format(new Date(period.startDateInMs)) + " – "
                + dayMonthYearFormat.format(new Date(period.endDateInMs));
    }

    /**
     * A month: its name when it begins on the first day (startOffset 0), otherwise the days it spans.
     */
    public final String formatPeriod(DateRange period, int startOffset) {
        // Any offset other than 0 gives the day range, whatever its value.
        return startOffset == 0 ? monthYearFormat.format(new Date(period.startDateInMs)) : formatDayRange(period);
    }

    public final String formatDayMonthYearRange(DateRange period) {
        DateFormat dateFormat = resourceProvider.getDateFormat();
        return dateFormat.format(new Date(period.startDateInMs)) + " – " + dateFormat.format(new Date(period.endDateInMs));
    }

    public final String formatYear(DateRange period) {
        return yearFormat.format(new Date(period.startDateInMs));
    }
}
