/*
 * Formats timestamps for display, relative to today or yesterday where that fits, and builds a
 * large list of date pattern strings. Most methods share the static SimpleDateFormat fields, which
 * were created with the default locale read when the class loaded, and several reset a formatter's
 * time zone to the current default just before formatting. Relative day labels come from
 * isTodayOrYesterday2, or, for backup times, from isToday, isTomorrow and isYesterday.
 * formatSyncTime and parseUtcTime both use the shared utcSyncFormat in UTC and turn any exception
 * into an empty string or zero.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.format.DateUtils;
import android.util.Log;

import com.mellabex.costtrack.android.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.stream.Collectors;

import kotlin.collections.CollectionsKt;

@SuppressLint("ConstantLocale")
public final class DateTimeUtils {
    public static final SimpleDateFormat timeAmPmFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
    public static final SimpleDateFormat time24hFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static final SimpleDateFormat timeSecondsAmPmFormat = new SimpleDateFormat("hh:mm:ss a", Locale.getDefault());
    public static final SimpleDateFormat timeSeconds24hFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat longDateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
    public static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());
    public static final SimpleDateFormat utcSyncFormat = new SimpleDateFormat("yyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.getDefault());
    public static final SimpleDateFormat longDateTimeAmPmFormat = new SimpleDateFormat("dd MMMM yyyy, hh:mm:ss a", Locale.getDefault());
    public static final SimpleDateFormat longDateTime24hFormat = new SimpleDateFormat("dd MMMM yyyy, HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat monthYearFormat = new SimpleDateFormat("LLLL yyyy", Locale.getDefault());
    public static final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEE", Locale.getDefault());
    /**
     * Rebuilt on each formatBackupTime call with the locale from the context's configuration, so
     * both stay null until the first such call.
     */
    public static SimpleDateFormat backupTimeFormat;
    public static SimpleDateFormat backupDateFormat;

    /**
     * Shared scratch calendars that formatRelativeDateTime overwrites on each call; after a call
     * they hold the current time and the formatted time.
     */
    public static final Calendar nowCalendar = Calendar.getInstance();
    public static final Calendar timeCalendar = Calendar.getInstance();

    /**
     * Current wall-clock time in milliseconds, read from a freshly created Calendar.
     */
    public static long nowMillis() {
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Difference now minus expires in minutes, rounded to the nearest whole minute: 90,000 ms is
     * 1.5 minutes and Math.round gives 2; an expires later than now gives a negative count.
     */
    public static long minutesBetween(long now, long expires) {
        return Math.round((now - expires) / 60000.0);
    }

    // Whole days, rounded like minutesBetween.
    public static long daysBetween(long now, long expires) {
        return Math.round((now - expires) / 86400000.0);
    }

    /**
     * The system short or long date format from the context is used for the absolute form;
     * relative text is used only when absoluteOnly is false and the date falls on the same or the
     * previous day of the current month.
     */
    public static String formatDate(long timeInMillis, Context context, boolean shortFormat, boolean absoluteOnly) {
        shortDateFormat.setTimeZone(TimeZone.getDefault());
        longDateFormat.setTimeZone(TimeZone.getDefault());

        // Holds the short system format when shortFormat is true and the long one otherwise.
        final java.text.DateFormat systemLongFormatter = shortFormat
                ? android.text.format.DateFormat.getDateFormat(context)
                : android.text.format.DateFormat.getLongDateFormat(context);
        systemLongFormatter.setTimeZone(TimeZone.getDefault());

        final Calendar currentForDate = Calendar.getInstance();
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);

        // The relative branch asks DateUtils for a span with a one-day minimum resolution and
        // abbreviated fields, so the result is a whole-day label rather than minutes or hours.
        return absoluteOnly || !DateTimeUtils.isTodayOrYesterday2(currentForDate, cal)
                ? systemLongFormatter.format(new Date(timeInMillis))
                : String.valueOf(DateUtils.getRelativeTimeSpanString(timeInMillis, currentForDate.getTimeInMillis(), 60 * 60 * 24 * 1000, DateUtils.FORMAT_ABBREV_ALL));
    }

    /**
     * Formats the instant in UTC with a literal T and Z; any exception yields an empty string
     * instead of propagating.
     */
    public static String formatSyncTime(long time) {

        try {
            // The zone is set on every call because the formatter is a shared static instance that
            // other code could leave in another zone.
            utcSyncFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return utcSyncFormat.format(time);
        } catch (final Exception ex) {
            return "";
        }
    }

    /**
     * Parses text in the sync pattern as UTC and returns epoch milliseconds; any exception, such
     * as text that does not match, returns 0, which cannot be told apart from the epoch itself.
     */
    public static long parseUtcTime(String stringTime) {
        try {
            utcSyncFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return utcSyncFormat.parse(stringTime).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Time of day only, in the current default zone, as HH:mm when is24 is true and as hh:mm with
     * an am/pm marker otherwise.
     */
    public static String formatTime(long timeInMillis, boolean is24) {
        longDateFormat.setTimeZone(TimeZone.getDefault());

        if (is24) {
            time24hFormat.setTimeZone(TimeZone.getDefault());
            return time24hFormat.format(new Date(timeInMillis));

        } else {
            timeAmPmFormat.setTimeZone(TimeZone.getDefault());
            return timeAmPmFormat.format(new Date(timeInMillis));
        }
    }

    /**
     * No method here sets a zone on these two formatters, so they use the default zone captured
     * when the class loaded.
     */
    public static String formatSubscriptionDate(long purchaseTime, boolean is24) {
        return is24 ? longDateTime24hFormat.format(new Date(purchaseTime)) : longDateTimeAmPmFormat.format(new Date(purchaseTime));
    }

    public static String formatDateWithTime(long dateInMillis, java.text.DateFormat dateFormatter, boolean is24) {
        Date date = new Date(dateInMillis);
        return ((is24 ? time24hFormat.format(date) : timeAmPmFormat.format(date)) + ", " + dateFormatter.format(date));
    }

    /**
     * Day of month, 1 to 31, in the default zone.
     */
    public static int dayOfMonth(long timeInMillis) {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTimeInMillis(timeInMillis);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns a relative label, optionally followed by the clock time, for today or yesterday, or
     * for any date when fifteenSecondsForJustNow stays true after the mask; older dates get the
     * long absolute date; a weekday abbreviation can be appended in either case.
     */
    public static String formatRelativeDateTime(long timeInMillis, boolean addTimespan, boolean fifteenSecondsForJustNow, boolean endLine, boolean includeSeconds, boolean is24, boolean includeDayOfWeek, int defaultsMask) {
        // set bits in defaultsMask reset the matching flag to false
        if ((defaultsMask & 4) != 0) {
            fifteenSecondsForJustNow = false;
        }
        // For example, defaultsMask 0x14 sets bits 4 and 0x10, clearing fifteenSecondsForJustNow
        // and includeSeconds, while endLine and includeDayOfWeek keep the caller's values; bits 1,
        // 2 and 0x20 are not checked here.
        if ((defaultsMask & 8) != 0) {
            endLine = false;
        }
        if ((defaultsMask & 0x10) != 0) {
            includeSeconds = false;
        }
        if ((defaultsMask & 0x40) != 0) {
            includeDayOfWeek = false;
        }
        java.text.DateFormat timeFormat;

        // Four choices by is24 and includeSeconds: HH:mm, HH:mm:ss, hh:mm a and hh:mm:ss a.
        if (is24) {
            timeFormat = includeSeconds ? timeSeconds24hFormat : time24hFormat;
        } else {
            timeFormat = includeSeconds ? timeSecondsAmPmFormat : timeAmPmFormat;
        }

        timeFormat.setTimeZone(TimeZone.getDefault());
        longDateFormat.setTimeZone(TimeZone.getDefault());

        final long nowInMillis = System.currentTimeMillis();
        // Both shared calendars are overwritten here, before the day comparison reads them.
        nowCalendar.setTimeInMillis(nowInMillis);
        timeCalendar.setTimeInMillis(timeInMillis);

        String relativeTime;

        // When fifteenSecondsForJustNow is true this branch is taken for any date, so even a date
        // weeks old gets a relative day label.
        if (isTodayOrYesterday2(nowCalendar, timeCalendar) || fifteenSecondsForJustNow) {
            timeFormat.format(new Date(timeInMillis));

            relativeTime = String.valueOf(DateUtils.getRelativeTimeSpanString(timeInMillis, nowCalendar.getTimeInMillis(), 60 * 60 * 24 * 1000, DateUtils.FORMAT_ABBREV_ALL));

            // endLine puts the time on its own line; it only has an effect when addTimespan is
            // true.
            final String relativeSuffix = endLine ? "\n" : " ";
            if (addTimespan) {
                relativeTime = (new StringBuilder(relativeTime).append(relativeSuffix).append(timeFormat.format(new Date(timeInMillis))).toString());
            }
        } else {
            // Older dates show only the long date, without the time, even when addTimespan is
            // true.
            relativeTime = longDateFormat.format(new Date(timeInMillis));
        }

        // The weekday follows after a comma, for example the relative text followed by ", Mon" in
        // an English locale.
        if (includeDayOfWeek) {
            relativeTime = (new StringBuilder(relativeTime).append(", ").append(weekdayFormat.format(new Date(timeInMillis))).toString());
        }
        return relativeTime;
    }

    /**
     * Long date, a single space, then the time chosen by is24 and includeSeconds; there is no
     * relative wording and no defaults mask here.
     */
    public static String formatDateTime(long timeInMillis, boolean is24, boolean includeSeconds) {
        DateFormat timeFormat;

        if (is24) {
            timeFormat = includeSeconds ? timeSeconds24hFormat : time24hFormat;
        } else {
            timeFormat = includeSeconds ? timeSecondsAmPmFormat : timeAmPmFormat;
        }

        timeFormat.setTimeZone(TimeZone.getDefault());
        longDateFormat.setTimeZone(TimeZone.getDefault());


        final String dateSuffix = " ";
        return (longDateFormat.format(new Date(timeInMillis))).concat(dateSuffix).concat(timeFormat.format(new Date(timeInMillis)));
    }

    /**
     * Both formatters are recreated per call with the first configured locale, or the single
     * locale field below API 24, so month names follow the context's current configuration rather
     * than the locale captured at class load.
     */
    public static String formatBackupTime(Context context, long backupTimeInMillis) {
        DateTimeUtils.backupTimeFormat = new SimpleDateFormat("(HH:mm)", Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? context.getResources().getConfiguration().getLocales().get(0) : context.getResources().getConfiguration().locale);
        DateTimeUtils.backupDateFormat = new SimpleDateFormat("dd MMMM yyyy", Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? context.getResources().getConfiguration().getLocales().get(0) : context.getResources().getConfiguration().locale);

        final StringBuilder timeBuilder = new StringBuilder();

        // Each check compares the calendar day, across month and year ends. Today is tested first
        // and wins over the others.
        if (DateTimeUtils.isToday(backupTimeInMillis)) {
            timeBuilder.append(context.getString(R.string.backup_time_today));

        } else if (DateTimeUtils.isTomorrow(backupTimeInMillis)) {
            timeBuilder.append(context.getString(R.string.backup_time_tomorrow));

        } else if (DateTimeUtils.isYesterday(backupTimeInMillis)) {
            timeBuilder.append(context.getString(R.string.backup_time_yesterday));

        } else {
            timeBuilder.append(DateTimeUtils.backupDateFormat.format(new Date(backupTimeInMillis)));
        }

        // Every branch gets the time appended in 24-hour form inside parentheses whatever the
        // user's setting, for example the today label followed by " (14:05)".
        timeBuilder
                .append(" ")
                .append(DateTimeUtils.backupTimeFormat.format(backupTimeInMillis));

        return timeBuilder.toString();
    }

    /**
     * The year and the day of the year are compared.
     */
    private static boolean isToday(long timeInMillis) {

        final Calendar currentCalendar = Calendar.getInstance();
        final Calendar backupCalendar = Calendar.getInstance();
        backupCalendar.setTimeInMillis(timeInMillis);

        return currentCalendar.get(Calendar.YEAR) == backupCalendar.get(Calendar.YEAR)
                && currentCalendar.get(Calendar.DAY_OF_YEAR) == backupCalendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * This is true when the date is the calendar day after today, also across month and year
     * ends.
     */
    private static boolean isTomorrow(long timeInMillis) {

        final Calendar currentCalendar = Calendar.getInstance();
        final Calendar backupCalendar = Calendar.getInstance();
        backupCalendar.setTimeInMillis(timeInMillis);
        currentCalendar.add(Calendar.DAY_OF_YEAR, 1);

        return currentCalendar.get(Calendar.YEAR) == backupCalendar.get(Calendar.YEAR)
                && currentCalendar.get(Calendar.DAY_OF_YEAR) == backupCalendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Today is moved back one day before comparing; Calendar.add rolls the year, so on 1 January
     * it matches 31 December of the previous year.
     */
    private static boolean isYesterday(long timeInMillis) {

        final Calendar currentCalendar = Calendar.getInstance();
        final Calendar backupCalendar = Calendar.getInstance();
        backupCalendar.setTimeInMillis(timeInMillis);
        currentCalendar.add(Calendar.DAY_OF_YEAR, -1);

        return currentCalendar.get(Calendar.YEAR) == backupCalendar.get(Calendar.YEAR)
                && currentCalendar.get(Calendar.DAY_OF_YEAR) == backupCalendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Builds every combination of the time suffix, zone suffix, time format, date separator and
     * date-time separator lists, in nested loop order, as SimpleDateFormat-style pattern strings;
     * the result keeps duplicates and empty strings.
     */
    public static ArrayList<String> generateDatePatterns(boolean includeTime, boolean treatDateTimeAsDelimiter, boolean withoutDate, int defaultsMask) {
        // set bits in defaultsMask reset the matching flag to false
        if ((defaultsMask & 1) != 0) {
            includeTime = false;
        }
        // For example, defaultsMask 3 clears includeTime and treatDateTimeAsDelimiter, leaving
        // withoutDate as the caller passed it.
        if ((defaultsMask & 2) != 0) {
            treatDateTimeAsDelimiter = false;
        }
        if ((defaultsMask & 4) != 0) {
            withoutDate = false;
        }

        final long startInMillis = System.currentTimeMillis();

        try {
            final ArrayList<String> datePatterns = new ArrayList<>();

            final List<String> timeSuffixes = CollectionsKt.listOf(
                    "",
                    " a"
            );

            final List<String> timeZoneSuffixes = CollectionsKt.listOf(
                    " z",
                    " Z",
                    ""
            );

            final List<String> timeFormats = CollectionsKt.listOf(
                    "HH:mm:ss",
                    "HH:mm",
                    "hh:mm:ss",
                    ""
            );

            final List<String> dateSeparators = CollectionsKt.listOf(
                    "-",
                    " ",
                    ".",
                    "/",
                    ""
            );

            final List<String> dateTimeSeparators = CollectionsKt.listOf(
                    " ",
                    "'T'",
                    ""
            );

            // The loops run 2 × 3 × 4 × 5 × 3 = 360 times.
            for (String timeSuffix : timeSuffixes) {
                for (String timeZoneSuffix : timeZoneSuffixes) {
                    for (String timeFormat : timeFormats) {
                        for (String dateSeparator : dateSeparators) {
                            for (String separator : dateTimeSeparators) {

                                final String time;

                                // With includeTime the date-time separator and the zone suffix
                                // take part; without it the time part is a space, the time format
                                // and the am/pm suffix, such as " HH:mm a", or just " " when both
                                // are empty.
                                if (includeTime) {
                                    time = String.format("%s%s%s%s",
                                            new Object[]{separator, timeFormat, timeSuffix, timeZoneSuffix});

                                } else {
                                    time = String.format(" %s%s",
                                            new Object[]{timeFormat, timeSuffix});
                                }

                                // When treatDateTimeAsDelimiter is true the date patterns get no
                                // time part at all.
                                final String datePrefix = treatDateTimeAsDelimiter ? "" : time;

                                final List<String> patterns;
                                // withoutDate skips the date list; the pattern depends only on the
                                // time format and the two suffixes, for example "HH:mm a Z", so
                                // the two separator loops add 15 identical copies of each.
                                if (withoutDate) {
                                    final String pattern = String.format("%s%s%s",
                                            new Object[]{timeFormat, timeSuffix, timeZoneSuffix});
                                    patterns = CollectionsKt.listOf(pattern);

                                } else {

                                    // Each template takes the date separator twice and the time
                                    // part last: with "-", "'T'", "HH:mm", "" and " Z",
                                    // "yyyy%sMM%sdd%s" becomes "yyyy-MM-dd'T'HH:mm Z"; the empty
                                    // template stays empty, since String.format ignores unused
                                    // arguments.
                                    patterns = CollectionsKt.listOf(
                                            "dd%sMM%syy%s",
                                            "dd%sMMM%syy%s",
                                            "dd%sMM%syyyy%s",

                                            "yyyy%sMM%sdd%s",
                                            "yyyy%sMMM%sdd%s",
                                            "yyyy%sMMMM%sdd%s",

                                            "yyyy%sdd%sMM%s",
                                            "yyyy%sdd%sMMM%s",
                                            "yyyy%sdd%sMMMM%s",

                                            "MMMM%sdd%syyyy%s",
                                            "MMM%sdd%syyyy%s",
                                            "MM%sdd%syyyy%s",

                                            "yy%sMM%sdd%s",
                                            "yy%sMMM%sdd%s",
                                            "yy%sMMMM%sdd%s",

                                            "yy%sdd%sMM%s",
                                            "yy%sdd%sMMM%s",
                                            "yy%sdd%sMMMM%s",

                                            "MMMM%sdd%syy%s",
                                            "MMM%sdd%syy%s",
                                            "MM%sdd%syy%s",
                                            ""

                                    ).stream()
                                            .map(datePattern ->
                                                    String.format(
                                                            datePattern,
                                                            new Object[]{dateSeparator, dateSeparator, datePrefix}
                                                    )
                                            )
                                            .collect(Collectors.toList());
                                }

                                // Without withoutDate, the 360 iterations each add 22 patterns,
                                // 7,920 strings in total.
                                datePatterns
                                        .addAll(patterns);
                            }
                        }
                    }
                }
            }

            return datePatterns;

        } catch (Throwable e) {
            // A failure is logged and rethrown; the finally block then logs a completion time as
            // well, so two log lines appear.
            Log.d("DateTimeUtils", "datetime template generation completed with error in " + (System.currentTimeMillis() - startInMillis) + " millis");
            throw e;
        } finally {
            final long tookTimeInMillis = System.currentTimeMillis() - startInMillis;
            Log.d("DateTimeUtils", "datetime template generation completed in " + tookTimeInMillis + " millis");
        }
    }

    /**
     * True when both calendars share year and month and the day of month equals now's or is
     * exactly one less, ignoring time of day; for example, now 10 March gives true for 9 or 10
     * March and false for 11 March.
     */
    public static boolean isTodayOrYesterday2(Calendar nowCalendar, Calendar timeCalendar) {
        return (nowCalendar.get(Calendar.DAY_OF_MONTH) == timeCalendar.get(Calendar.DAY_OF_MONTH)
                || nowCalendar.get(Calendar.DAY_OF_MONTH) - timeCalendar.get(Calendar.DAY_OF_MONTH) == 1)
                && nowCalendar.get(Calendar.MONTH) == timeCalendar.get(Calendar.MONTH)
                && nowCalendar.get(Calendar.YEAR) == timeCalendar.get(Calendar.YEAR);
    }
}
