/*
 * Turns a calendar into the day, week, accounting month or year that contains it. Each method
 * clones the date and truncates the copy to midnight with startOfDay, moves it to the period's
 * first day, then clones it again to find the next period's first day. range turns that pair into
 * an inclusive DateRange. Fields follow the calendar's own time zone, so a day that spans a
 * daylight-saving change is 23 or 25 hours long.
 */
package unnamed;

import java.util.Calendar;

/**
 * Calendar tools of the accounting period: the day, week, month or year around a date. Each range
 * runs from the first to the last millisecond of the period; the given calendar is not changed.
 */
public final class Analytics {

    public final DateRange getDayRange(Calendar date) {
        Calendar start = startOfDay(date);
        Calendar next = (Calendar) start.clone();
        next.add(Calendar.DAY_OF_YEAR, 1);
        return range(start, next);
    }

    /**
     * firstDayOfWeek is a Calendar day constant, for example Calendar.MONDAY.
     */
    public final DateRange getWeekRange(int firstDayOfWeek, Calendar date) {
        Calendar start = startOfDay(date);
        // Steps back 0 to 6 days to the week's first day when firstDayOfWeek is 1 to 7; for
        // example, Sunday (1) with Monday (2) first gives (1 - 2 + 7) % 7 = 6 days back.
        start.add(Calendar.DAY_OF_YEAR, -((start.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7));
        Calendar next = (Calendar) start.clone();
        next.add(Calendar.DAY_OF_YEAR, 7);
        return range(start, next);
    }

    /**
     * The accounting month around date, which begins on day monthStart of a month; in a shorter
     * month it begins on the last day. For example, with monthStart 25 the 3rd of March falls in
     * 25 February to 24 March.
     */
    public final DateRange getMonthRange(int monthStart, Calendar date) {
        Calendar start = startOfDay(date);
        // With monthStart 31, 30 April is not before min(31, 30) = 30, so its period starts on 30
        // April and ends on 30 May.
        if (start.get(Calendar.DAY_OF_MONTH) < Math.min(monthStart, start.getActualMaximum(Calendar.DAY_OF_MONTH))) {
            start.set(Calendar.DAY_OF_MONTH, 1);
            start.add(Calendar.MONTH, -1);
        }
        start.set(Calendar.DAY_OF_MONTH, Math.min(monthStart, start.getActualMaximum(Calendar.DAY_OF_MONTH)));
        Calendar next = (Calendar) start.clone();
        // The next start is the first of the following month, clamped to that month's length; with
        // monthStart 31 and a start of 31 March this gives 30 April, so that period ends on 29
        // April.
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        next.set(Calendar.DAY_OF_MONTH, Math.min(monthStart, next.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return range(start, next);
    }

    public final DateRange getYearRange(Calendar date) {
        Calendar start = startOfDay(date);
        start.set(Calendar.DAY_OF_YEAR, 1);
        Calendar next = (Calendar) start.clone();
        next.add(Calendar.YEAR, 1);
        return range(start, next);
    }

    private static Calendar startOfDay(Calendar date) {
        Calendar start = (Calendar) date.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return start;
    }

    /**
     * next is the start of the following period, so the range ends one millisecond before it.
     */
    private static DateRange range(Calendar start, Calendar next) {
        return new DateRange(start.getTimeInMillis(), next.getTimeInMillis() - 1);
    }
}
