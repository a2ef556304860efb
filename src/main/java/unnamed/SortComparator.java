/*
 * Comparator with two modes chosen by type. Type 0 orders LoaderState items by title. Any other
 * value orders StatisticsItem items by their order field, then by name.
 */
package unnamed;

import java.util.Comparator;
import java.util.Locale;

public final class SortComparator implements Comparator {
    public final int type;

    public SortComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object o, Object o2) {
        switch (type) {
            case 0: {
                LoaderState t1 = (LoaderState) o;
                LoaderState t2 = (LoaderState) o2;
                Intrinsics.checkNotNullParameter(t1, "t1");
                Intrinsics.checkNotNullParameter(t2, "t2");
                // The left side is the StringUtils2.concat result built from t1's title. It is
                // compared against t2's title lowercased in the default locale, and
                // String.compareTo then orders by UTF-16 code units.
                String concat = StringUtils2.concat("getDefault()", t1.getTitle(), "this as java.lang.String).toLowerCase(locale)");
                String title = t2.getTitle();
                // The default locale is read on every comparison, so results can differ between
                // devices with different locales, for example for the Turkish dotted and dotless
                // i.
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                String lowerCase = title.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                return concat.compareTo(lowerCase);
            }
            default: {
                StatisticsItem t1 = (StatisticsItem) o;
                StatisticsItem t2 = (StatisticsItem) o2;
                Intrinsics.checkNotNullParameter(t1, "t1");
                Intrinsics.checkNotNullParameter(t2, "t2");
                // Names are compared only when the order fields are equal; a null item or a null
                // t1.order throws.
                int result = t1.order.compareTo(t2.order);
                if (result == 0) {
                    String concat = StringUtils2.concat("getDefault()", t1.name, "this as java.lang.String).toLowerCase(locale)");
                    String name = t2.name;
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                    String lowerCase = name.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                    result = concat.compareTo(lowerCase);
                }
                return result;
            }
        }
    }
}
