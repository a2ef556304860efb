/*
 * Value object that holds an instant in epoch milliseconds, a date-only flag and a UTC offset in
 * minutes, and prints them as ISO 8601 text. Formatting shifts the instant by the offset and reads
 * the fields from a GMT calendar, which gives the wall-clock time at that offset. equals and
 * hashCode use all three fields, so the same instant with two different offsets gives two unequal
 * values.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Pattern;

public final class IsoDateTime
implements Serializable {
    public static final TimeZone UTC_ZONE;
    public static final Pattern ISO_8601_PATTERN;
    public final boolean dateOnly;
    public final long epochMillis;
    public final int offsetMinutes;

    static {
        UTC_ZONE = TimeZone.getTimeZone("GMT");
        // Groups 1 to 3 capture year, month and day. Groups 5 to 7 capture the time and group 8 an
        // optional fraction including its dot. Group 9 is the zone, with groups 10 to 12 holding
        // the sign, hours and minutes of a numeric offset.
        ISO_8601_PATTERN = Pattern.compile("^(\\d{4})-(\\d{2})-(\\d{2})([Tt](\\d{2}):(\\d{2}):(\\d{2})(\\.\\d+)?)?([Zz]|([+-])(\\d{2}):(\\d{2}))?");
    }

    public IsoDateTime(boolean dateOnly, long epochMillis, Integer offset) {
        this.dateOnly = dateOnly;
        this.epochMillis = epochMillis;
        // Date-only values always store offset 0. A null offset takes the default zone's offset at
        // that instant, so daylight saving is included; for example, a +2 hour zone gives 7200000
        // / 60000 = 120.
        int minutes = dateOnly ? 0 : (offset == null ? TimeZone.getDefault().getOffset(epochMillis) / 60000 : offset);
        this.offsetMinutes = minutes;
    }

    /**
     * Writes value zero-padded to width digits, with a minus sign first for negatives. The loop
     * lowers width once per digit, and the width left over becomes leading zeros: value 7 with
     * width 4 gives "0007", and -5 with width 2 gives "-05". Zero counts no digits, so it is
     * written as width zeros and not appended itself. Values longer than width are written in
     * full.
     */
    public static void appendPadded(StringBuilder stringBuilder, int value, int width) {
        if (value < 0) {
            stringBuilder.append('-');
            value = - value;
        }
        int remaining = value;
        while (remaining > 0) {
            remaining /= 10;
            --width;
        }
        for (int i = 0; i < width; ++i) {
            stringBuilder.append('0');
        }
        if (value != 0) {
            stringBuilder.append(value);
        }
    }

    public final String formatIso8601() {
        StringBuilder stringBuilder = new StringBuilder();
        Calendar calendar = new GregorianCalendar(UTC_ZONE);
        int offset = this.offsetMinutes;
        // The offset is added to the instant before the fields are read in GMT. For example, epoch
        // 0 with offset 120 prints the date 1970-01-01 with hour 02 and the suffix +02:00.
        calendar.setTimeInMillis(offset * 60000L + this.epochMillis);
        IsoDateTime.appendPadded(stringBuilder, calendar.get(1), 4);
        stringBuilder.append('-');
        // Calendar months start at 0, hence the +1.
        IsoDateTime.appendPadded(stringBuilder, calendar.get(2) + 1, 2);
        stringBuilder.append('-');
        IsoDateTime.appendPadded(stringBuilder, calendar.get(5), 2);
        if (!this.dateOnly) {
            stringBuilder.append('T');
            IsoDateTime.appendPadded(stringBuilder, calendar.get(11), 2);
            stringBuilder.append(':');
            IsoDateTime.appendPadded(stringBuilder, calendar.get(12), 2);
            stringBuilder.append(':');
            IsoDateTime.appendPadded(stringBuilder, calendar.get(13), 2);
            if (calendar.isSet(14)) {
                stringBuilder.append('.');
                IsoDateTime.appendPadded(stringBuilder, calendar.get(14), 3);
            }
            // An offset of zero is written as Z. Any other offset is written as a sign, then hours
            // and minutes, so -330 becomes -05:30.
            if (offset == 0) {
                stringBuilder.append('Z');
            } else {
                if (offset > 0) {
                    stringBuilder.append('+');
                } else {
                    stringBuilder.append('-');
                    offset = - offset;
                }
                int hours = offset / 60;
                int minutes = offset % 60;
                IsoDateTime.appendPadded(stringBuilder, hours, 2);
                stringBuilder.append(':');
                IsoDateTime.appendPadded(stringBuilder, minutes, 2);
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof IsoDateTime)) {
            return false;
        }
        IsoDateTime isoDateTime = (IsoDateTime)object;
        return this.dateOnly == isoDateTime.dateOnly && this.epochMillis == isoDateTime.epochMillis && this.offsetMinutes == isoDateTime.offsetMinutes;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal values always have equal
        // hashes.
        return Arrays.hashCode(new long[]{this.epochMillis, this.dateOnly ? 1L : 0L, this.offsetMinutes});
    }

    @Override
    public final String toString() {
        return this.formatIso8601();
    }
}
