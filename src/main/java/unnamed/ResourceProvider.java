/*
 * Wraps one Context and reads strings, date and time formats and the current locale from it, so
 * callers without a Context can build display text. Every method reads the context when called, so
 * results follow the user's settings at that moment.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Strings, formats and locale of the app's resources for classes that hold no Context of their
 * own (view models, repositories). Kept as a Koin single over the application context.
 */
public final class ResourceProvider {
    public final Context context;

    public ResourceProvider(Context context) {
        this.context = context;
    }

    public final String getString(int resId) {
        return context.getString(resId);
    }

    /**
     * The arguments fill the string's format placeholders in order, as Context.getString(int,
     * Object...) does.
     */
    public final String format(int resId, Object... args) {
        return context.getString(resId, args);
    }

    /**
     * The user's short date format, for example 31.12.2024.
     */
    public final DateFormat getDateFormat() {
        return android.text.format.DateFormat.getDateFormat(context);
    }

    public final boolean is24HourFormat() {
        return android.text.format.DateFormat.is24HourFormat(context);
    }

    public final Locale getLocale() {
        // From Android N on, the configuration holds a locale list whose first entry is the
        // primary locale; older versions have only the single locale field.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? context.getResources().getConfiguration().getLocales().get(0)
                : context.getResources().getConfiguration().locale;
    }

    /**
     * Date and time of a sync in the user's formats.
     */
    public final String formatSyncTime(long timeInMillis) {
        Date date = new Date(timeInMillis);
        // The result is the short date, one space, then the time in the user's 12- or 24-hour
        // format.
        return getDateFormat().format(date) + " " + android.text.format.DateFormat.getTimeFormat(context).format(date);
    }
}
