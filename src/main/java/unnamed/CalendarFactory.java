/*
 * Zero-argument Kotlin lambda whose invoke returns a new Calendar for the default locale, set to
 * the current time. Gateway hands the shared instance to a lazy holder.
 */
package unnamed;

import java.util.Calendar;
import java.util.Locale;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CalendarFactory extends Lambda implements Function0 {
    public static final CalendarFactory instance = new CalendarFactory();

    public CalendarFactory() {
        super(0);
    }

    @Override
    public final java.lang.Object invoke() {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());

        return calendar;
    }
}
