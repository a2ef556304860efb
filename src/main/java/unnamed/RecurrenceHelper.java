/*
 * Computes and describes recurrences. Week days are a bit mask with Monday to Saturday as 2, 4, 8,
 * 16, 32 and 64 and Sunday as 1. getDayOfWeekFlags and weekDaysToMask turn a Calendar date into
 * that mask. nextOccurrence moves a Calendar forward from the start time to the next occurrence
 * after now, using these masks for the weekly and two-weekly codes. The string methods render an
 * interval code or a set of days for display.
 */
package unnamed;

import android.content.Context;

import com.mellabex.costtrack.android.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class RecurrenceHelper {
    public final ArrayList<Integer> intervalItems = new ArrayList<>();
    public final ArrayList<Integer> weekDayItems = new ArrayList<>();
    public final Context context;

    public RecurrenceHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        new ArrayList<>();
        this.context = context;
        // Interval codes in ascending order; 0 stands for no recurrence, as intervalToString
        // shows.
        this.intervalItems.add(0);
        this.intervalItems.add(10);
        this.intervalItems.add(100);
        this.intervalItems.add(200);
        this.intervalItems.add(1000);
        this.intervalItems.add(10000);
        // Bits in Monday-first order, Monday 2 to Saturday 64 and then Sunday 1, so index i lines
        // up with the flag arrays from getDayOfWeekFlags.
        this.weekDayItems.add(2);
        this.weekDayItems.add(4);
        this.weekDayItems.add(8);
        this.weekDayItems.add(16);
        this.weekDayItems.add(32);
        this.weekDayItems.add(64);
        this.weekDayItems.add(1);
    }

    public static boolean[] getDayOfWeekFlags(Calendar calendar) {
        // Calendar day constants in Monday-first order (Calendar.MONDAY is 2, Calendar.SUNDAY is
        // 1).
        int[] days = {2, 3, 4, 5, 6, 7, 1};
        // 7 is Calendar.DAY_OF_WEEK, and exactly one flag ends up true; for example a Wednesday
        // (4) sets index 2.
        int today = calendar.get(7);
        boolean[] flags = new boolean[7];
        for (int i = 0; i < 7; i++) {
            flags[i] = days[i] == today;
        }
        return flags;
    }

    /**
     * Inverse of weekDaysToMask: mask 2 | 8 = 10 gives true at indices 0 and 2, Monday and
     * Wednesday.
     */
    public final boolean[] getWeekDayFlags(int mask) {
        int size = this.weekDayItems.size();
        boolean[] flags = new boolean[size];
        for (int i = 0; i < size; i++) {
            flags[i] = false;
        }
        for (int i = 0; i < size; i++) {
            Integer num = this.weekDayItems.get(i);
            Intrinsics.checkNotNullExpressionValue(num, "weekDayItems[i]");
            flags[i] = (mask & num.intValue()) != 0;
        }
        return flags;
    }

    // Interval codes: 10 daily, 100 weekly, 200 every two weeks, 1000 monthly, 10000 yearly
    public final long nextOccurrence(int interval, int weekDays, int monthDay, long start, long now) {
        // Works on a default-zone Calendar set to start. Any code not handled below, including 0,
        // returns start unchanged.
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(start);
        if (interval != 10) {
            if (interval != 100) {
                if (interval != 200) {
                    if (interval != 1000) {
                        if (interval == 10000) {
                            // 1 is Calendar.YEAR: this always advances at least one year, then
                            // keeps going until the date is strictly after now.
                            instance.add(1, 1);
                            while (instance.getTimeInMillis() <= now) {
                                instance.add(1, 1);
                            }
                        }
                    } else {
                        // 2 is Calendar.MONTH. After each month step the day is raised toward
                        // monthDay, capped at the month's last day, and never lowered. Example:
                        // start Jan 31 with monthDay 31 gives Feb 28 (Calendar clamps it, and the
                        // raise is min(31, 28) - 28 = 0), and the next step gives Mar 28 + 3 = Mar
                        // 31.
                        instance.add(2, 1);
                        instance.add(Calendar.DAY_OF_MONTH, Math.max(0, Math.min(monthDay, instance.getActualMaximum(Calendar.DAY_OF_MONTH)) - instance.get(Calendar.DAY_OF_MONTH)));
                        while (instance.getTimeInMillis() <= now) {
                            instance.add(2, 1);
                            instance.add(Calendar.DAY_OF_MONTH, Math.max(0, Math.min(monthDay, instance.getActualMaximum(Calendar.DAY_OF_MONTH)) - instance.get(Calendar.DAY_OF_MONTH)));
                        }
                        // 5 is Calendar.DAY_OF_MONTH; the same raise is applied once more to the
                        // final date.
                        int min = Math.min(monthDay, instance.getActualMaximum(5));
                        int day = instance.get(5);
                        if (day < min) {
                            instance.add(5, min - day);
                        }
                    }
                } else {
                    // Jumps the whole days between start and now in one step instead of looping
                    // day by day; at this point the calendar still equals start.
                    if (start <= now) {
                        instance.add(5, (int) TimeUnit.MILLISECONDS.toDays(now - instance.getTimeInMillis()));
                    }
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTimeInMillis(start);
                    // Whenever the day of month equals the start's, for example when now falls on
                    // the start day, move on one day so that day is not returned.
                    if (startCalendar.get(5) == instance.get(5)) {
                        instance.add(5, 1);
                    }
                    // Then step until the date is strictly after now.
                    while (instance.getTimeInMillis() <= now) {
                        instance.add(5, 1);
                    }
                    // Days since start, rounded to the nearest whole day so that days not exactly
                    // 24 hours long still count as one.
                    long elapsed = Math.round((instance.getTimeInMillis() - start) / (double) TimeUnit.DAYS.toMillis(1));
                    // Counts whole Sunday-to-Saturday weeks between the start's week and the
                    // current one. Example: start on a Wednesday (4) and now on the Monday (2)
                    // five days later gives (5 + 4 - 2) / 7 = 1, which is odd.
                    if ((elapsed + startCalendar.get(Calendar.DAY_OF_WEEK) - instance.get(Calendar.DAY_OF_WEEK)) / 7 % 2 != 0) {
                        // In the off week of the two-week rhythm, step back to its Sunday so the
                        // search moves on to the next active week.
                        instance.add(Calendar.DAY_OF_MONTH, 1 - instance.get(Calendar.DAY_OF_WEEK));
                    }
                    // Mask of the current day, compared against weekDays as the loop moves
                    // forward.
                    int mask = weekDaysToMask(getDayOfWeekFlags(instance));
                    boolean found = false;
                    // Look for a matching day until the end of the current week
                    while (instance.get(7) != 1 && !found) {
                        // A weekDays or mask of zero never matches here, so the loop runs on to
                        // Sunday.
                        if ((weekDays & mask) != 0 && weekDays != 0 && mask != 0) {
                            found = true;
                            continue;
                        }
                        instance.add(5, 1);
                        mask = weekDaysToMask(getDayOfWeekFlags(instance));
                    }
                    // Nothing matched before a Sunday: add seven days to that Sunday, then walk
                    // day by day to the first day in weekDays. With weekDays 0 the walk stops at
                    // once.
                    if (!found) {
                        instance.add(5, 7);
                        while ((weekDays & mask) == 0 && weekDays != 0 && mask != 0) {
                            instance.add(5, 1);
                            mask = weekDaysToMask(getDayOfWeekFlags(instance));
                        }
                    }
                }
            } else {
                if (start <= now) {
                    instance.add(5, (int) TimeUnit.MILLISECONDS.toDays(now - start));
                }
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTimeInMillis(start);
                if (startCalendar.get(5) == instance.get(5)) {
                    instance.add(5, 1);
                }
                while (instance.getTimeInMillis() <= now) {
                    instance.add(5, 1);
                }
                int mask = weekDaysToMask(getDayOfWeekFlags(instance));
                // Walks to the first day whose bit is in weekDays. For example, weekDays 2 | 32
                // (Monday and Friday) from a Wednesday moves two days to Friday, and weekDays 0
                // leaves the date unchanged.
                while ((weekDays & mask) == 0 && weekDays != 0 && mask != 0) {
                    instance.add(5, 1);
                    mask = weekDaysToMask(getDayOfWeekFlags(instance));
                }
            }
        } else {
            // Always at least one day after start, and when start is in the past the whole elapsed
            // days are added too, so start's time of day is kept. Example: start 3.5 days before
            // now gives start + 1 + 3 days, half a day after now.
            instance.add(5, 1);
            if (start <= now) {
                instance.add(5, (int) TimeUnit.MILLISECONDS.toDays(now - start));
            }
        }
        return instance.getTimeInMillis();
    }

    public final long nextOccurenceFromNow(int interval, long start, int weekDays, int monthDay) {
        // Reorders the arguments into nextOccurrence's order and uses the current time as now.
        return nextOccurrence(interval, weekDays, monthDay, start, Calendar.getInstance().getTimeInMillis());
    }

    /**
     * Joins the names given by RecordNames.weekDayName for each flagged day with commas, in
     * Monday-first order; no flags give an empty string.
     */
    public final String weekDaysToString(boolean[] flags) {
        int length = flags.length;
        String str = "";
        for (int i = 0; i < length; i++) {
            if (flags[i]) {
                if (!Intrinsics.areEqual(str, "")) {
                    str = str + ",";
                }
                StringBuilder builder = new StringBuilder(str);
                ArrayList<Integer> days = RecordUtils.weekFlags;
                Integer num = this.weekDayItems.get(i);
                Intrinsics.checkNotNullExpressionValue(num, "weekDayItems[i]");
                str = builder.append(RecordUtils.RecordNames.weekDayName(num.intValue(), true)).toString();
            }
        }
        return str;
    }

    /**
     * Sums the bits of the flagged indices, and since every bit is distinct the sum equals their
     * OR; for example Monday and Sunday give 2 + 1 = 3. Flag arrays longer than seven throw
     * IndexOutOfBoundsException.
     */
    public final int weekDaysToMask(boolean[] flags) {
        int length = flags.length;
        int mask = 0;
        for (int i = 0; i < length; i++) {
            if (flags[i]) {
                Integer num = this.weekDayItems.get(i);
                Intrinsics.checkNotNullExpressionValue(num, "weekDayItems[i]");
                mask += num.intValue();
            }
        }
        return mask;
    }

    /**
     * Codes other than the six known ones yield an empty string.
     */
    public final String intervalToString(int interval) {
        Context context = this.context;
        String string;
        if (interval != 0) {
            if (interval != 10) {
                if (interval != 100) {
                    if (interval != 200) {
                        if (interval != 1000) {
                            if (interval != 10000) {
                                return "";
                            }
                            string = context.getString(R.string.recurrence_interval_every_year);
                            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026ence_interval_every_year)");
                        } else {
                            string = context.getString(R.string.recurrence_interval_every_month);
                            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026nce_interval_every_month)");
                        }
                    } else {
                        string = context.getString(R.string.recurrence_interval_every_two_weeks);
                        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026interval_every_two_weeks)");
                    }
                } else {
                    string = context.getString(R.string.recurrence_interval_every_week);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026ence_interval_every_week)");
                }
            } else {
                string = context.getString(R.string.recurrence_interval_every_day);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026rence_interval_every_day)");
            }
        } else {
            string = context.getString(R.string.recurrence_interval_never);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026ecurrence_interval_never)");
        }
        return string;
    }
}
