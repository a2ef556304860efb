/*
 * Builds and parses string identifiers for records, and turns week-day bit flags into localized
 * day names. buildRecordId joins a template GUID, two ids, the day of a timestamp and a settlement
 * marker with underscores behind a REC_ prefix. isRecordId and extractTemplateId read that format
 * back. weekDayName maps one flag to the name of a fixed calendar day, and weekDayNames applies it
 * across weekFlags in their order.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.UUID;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RecordUtils {
    // Week-day bit flags, Monday (2) through Saturday (64), then Sunday (1)
    public static final ArrayList<Integer> weekFlags = CollectionsKt.arrayListOf(new Integer[] { 2, 4, 8, 16, 32, 64, 1 });

    public static final class RecordNames {
        public RecordNames() {
        }

        /**
         * A random UUID in its hyphenated text form, which contains no '_' and so comes back whole
         * from extractTemplateId.
         */
        public static String generateGuid() {
            String s = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(s, "randomUUID().toString()");
            return s;
        }

        public static String buildRecordId(String templateGUID, int ownerBudgetingItemId, int ownerId, long date, boolean settlement) {
            Intrinsics.checkNotNullParameter(templateGUID, "templateGUID");
            Date recordDate = new Date(date);
            // Only the day is kept and it is formatted in the default time zone, so two calls for
            // the same template, item, owner and settlement flag on one day produce equal ids.
            String s = new SimpleDateFormat("yyyy-MM-dd").format(recordDate);
            Intrinsics.checkNotNullExpressionValue(s, "SimpleDateFormat(TIME_FORMAT).format(date)");
            // For item 3, owner 5 and settlement true this yields REC_<guid>_3_5_<yyyy-MM-dd>_1.
            return "REC_" + templateGUID + "_" + ownerBudgetingItemId + "_" + ownerId + "_" + s + "_" + (settlement ? 1 : 0);
        }

        // Day names come from a known week: 2 October 2017 was a Monday
        public static String weekDayName(int id, boolean shortForm) {
            DateFormat format;
            if (shortForm) {
                // EE gives the abbreviated and EEEE the full day name in the default locale.
                format = new SimpleDateFormat("EE", Locale.getDefault());
            } else {
                format = new SimpleDateFormat("EEEE", Locale.getDefault());
            }
            String s;
            // Calendar months are zero-based, so 9 below is October. Flag 2 maps to the 2nd, 4 to
            // the 3rd and so on up to 64 on the 7th, while Sunday's flag 1 uses the 8th. A value
            // that is not one of these single flags, such as 3, returns an empty string.
            if (id != 1) {
                if (id != 2) {
                    if (id != 4) {
                        if (id != 8) {
                            if (id != 16) {
                                if (id != 32) {
                                    if (id != 64) {
                                        s = "";
                                    } else {
                                        s = format.format(new GregorianCalendar(2017, 9, 7).getTime());
                                        Intrinsics.checkNotNullExpressionValue(s, "weekDayFormat.format(Gre\u2026Calendar(2017,9, 7).time)");
                                    }
                                } else {
                                    s = format.format(new GregorianCalendar(2017, 9, 6).getTime());
                                    Intrinsics.checkNotNullExpressionValue(s, "weekDayFormat.format(Gre\u2026Calendar(2017,9, 6).time)");
                                }
                            } else {
                                s = format.format(new GregorianCalendar(2017, 9, 5).getTime());
                                Intrinsics.checkNotNullExpressionValue(s, "weekDayFormat.format(Gre\u2026Calendar(2017,9, 5).time)");
                            }
                        } else {
                            s = format.format(new GregorianCalendar(2017, 9, 4).getTime());
                            Intrinsics.checkNotNullExpressionValue(s, "weekDayFormat.format(Gre\u2026Calendar(2017,9, 4).time)");
                        }
                    } else {
                        s = format.format(new GregorianCalendar(2017, 9, 3).getTime());
                        Intrinsics.checkNotNullExpressionValue(s, "weekDayFormat.format(Gre\u2026Calendar(2017,9, 3).time)");
                    }
                } else {
                    s = format.format(new GregorianCalendar(2017, 9, 2).getTime());
                    Intrinsics.checkNotNullExpressionValue(s, "weekDayFormat.format(Gre\u2026Calendar(2017,9, 2).time)");
                }
            } else {
                s = format.format(new GregorianCalendar(2017, 9, 8).getTime());
                Intrinsics.checkNotNullExpressionValue(s, "weekDayFormat.format(Gre\u2026Calendar(2017,9, 8).time)");
            }
            return s;
        }

        public static ArrayList<String> weekDayNames() {
            Iterable flags = RecordUtils.weekFlags;
            // The list is presized to the flag count and holds full names from Monday to Sunday,
            // following the order of weekFlags.
            ArrayList<String> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(flags, 10));
            for (Number number : (Iterable<Number>) flags) {
                int flag = number.intValue();
                list.add(weekDayName(flag, false));
            }
            return list;
        }

        // Returns the text between the first and second '_' of a record id
        public static String extractTemplateId(String guid) {
            Intrinsics.checkNotNullParameter(guid, "guid");
            boolean isRecord = isRecordId(guid);
            String s = "";
            if (!isRecord) {
                return "";
            }
            ArrayList<Integer> indices = new ArrayList<>();
            // Records the position of every '_'. indexOf returns -1 once none remain, which ends
            // the loop.
            int i = guid.indexOf("_");
            indices.add(Integer.valueOf(i));
            // The loop only runs while i is above 0, so a string whose first '_' is at index 0
            // records just that index and yields an empty result.
            while (i < guid.length() && i > 0) {
                i++;
                i = guid.indexOf("_", i);
                if (i >= 0) {
                    indices.add(Integer.valueOf(i));
                }
            }
            // For REC_abc_3_5_... the indices begin 3, 7, so substring(4, 7) returns abc.
            if (indices.size() > 1) {
                int start = ((Number) indices.get(0)).intValue() + 1;
                Object end = indices.get(1);
                Intrinsics.checkNotNullExpressionValue(end, "indices[1]");
                s = guid.substring(start, ((Number) end).intValue());
                Intrinsics.checkNotNullExpressionValue(s, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            }
            return s;
        }

        public static boolean isRecordId(String guid) {
            Intrinsics.checkNotNullParameter(guid, "guid");
            // Matches REC_ anywhere in the string, not only as a prefix.
            return guid.contains("REC_");
        }
    }
}
