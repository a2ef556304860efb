/*
 * Immutable, serializable timestamp made of an epoch-millisecond instant, a date-only flag and an
 * offset in minutes, printed as an ISO 8601 string. The constructor fixes the offset. formatIso
 * turns instant plus offset into wall-clock fields on a GMT calendar. equals, hashCode and
 * toString all work from these three fields.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Pattern;

public final class IsoDateTime2 implements Serializable {
    public static final TimeZone gmtZone = TimeZone.getTimeZone("GMT");
    /**
     * Matches yyyy-mm-dd, then an optional T-separated hh:mm:ss with an optional fraction, then an
     * optional Z or ±hh:mm offset; it is anchored at the start only.
     */
    public static final Pattern isoPattern = Pattern.compile("^(\\d{4})-(\\d{2})-(\\d{2})([Tt](\\d{2}):(\\d{2}):(\\d{2})(\\.\\d+)?)?([Zz]|([+-])(\\d{2}):(\\d{2}))?");
    public final boolean dateOnly;
    public final long epochMillis;
    public final int offsetMinutes;

    public IsoDateTime2(boolean dateOnly, long epochMillis, Integer offsetMinutes) {
        int i;
        this.dateOnly = dateOnly;
        this.epochMillis = epochMillis;
        if (dateOnly) {
            i = 0;
        } else {
            // Date-only values always get offset 0. Otherwise a null offset takes the default
            // zone's offset at that instant, e.g. 7200000 ms / 60000 = 120 minutes.
            i = offsetMinutes == null ? TimeZone.getDefault().getOffset(epochMillis) / 60000 : offsetMinutes.intValue();
        }
        this.offsetMinutes = i;
    }

    // Appends the number left-padded with zeros to the given digit count; zero becomes only padding
    public static void appendPadded(StringBuilder buf, int number, int length) {
        if (number < 0) {
            buf.append('-');
            number = -number;
        }
        // Each digit of the number uses up one padding slot. For number 7 and length 2, one slot
        // is used, one '0' is written, then 7, giving 07. A number longer than length is written
        // in full.
        int remaining = number;
        int count = length;
        while (remaining > 0) {
            remaining /= 10;
            count--;
        }
        int i = 0;
        while (i < count) {
            buf.append('0');
            i++;
        }
        if (number != 0) {
            buf.append(number);
        }
    }

    public final String formatIso() {
        StringBuilder buf = new StringBuilder();
        Calendar gc = new GregorianCalendar(gmtZone);
        int off = this.offsetMinutes;
        // Shifting the instant by the offset makes the GMT fields read as local wall-clock time:
        // epoch 0 with offset 120 gives hour 2.
        gc.setTimeInMillis(this.epochMillis + (((long) off) * 60000));
        appendPadded(buf, gc.get(1), 4);
        buf.append('-');
        // Calendar field 2 (MONTH) counts from 0, so 1 is added; fields 1 and 5 are year and day
        // of month.
        appendPadded(buf, gc.get(2) + 1, 2);
        buf.append('-');
        appendPadded(buf, gc.get(5), 2);
        if (!this.dateOnly) {
            buf.append('T');
            appendPadded(buf, gc.get(11), 2);
            buf.append(':');
            appendPadded(buf, gc.get(12), 2);
            buf.append(':');
            appendPadded(buf, gc.get(13), 2);
            if (gc.isSet(14)) {
                buf.append('.');
                appendPadded(buf, gc.get(14), 3);
            }
            // A zero offset prints Z; otherwise a sign and hh:mm are printed, e.g. -330 becomes
            // -05:30.
            if (off == 0) {
                buf.append('Z');
            } else {
                int totmin;
                int hours;
                int mins;
                if (off > 0) {
                    buf.append('+');
                    totmin = off;
                } else {
                    buf.append('-');
                    totmin = -off;
                }
                hours = totmin / 60;
                mins = totmin % 60;
                appendPadded(buf, hours, 2);
                buf.append(':');
                appendPadded(buf, mins, 2);
            }
        }
        return buf.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof IsoDateTime2)) {
            return false;
        }
        IsoDateTime2 other2 = (IsoDateTime2) other;
        if (this.dateOnly != other2.dateOnly || this.epochMillis != other2.epochMillis || this.offsetMinutes != other2.offsetMinutes) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new long[]{this.epochMillis, this.dateOnly ? 1L : 0L, (long) this.offsetMinutes});
    }

    @Override
    public final String toString() {
        return formatIso();
    }
}
