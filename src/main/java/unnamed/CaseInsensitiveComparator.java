/*
 * Orders StatisticsItem objects by title, compared after lower-casing in the default locale; a
 * null item fails the Kotlin parameter check.
 */
package unnamed;

import java.util.Comparator;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class CaseInsensitiveComparator implements Comparator {

	@Override
	public final int compare(Object t1, Object t2) {
		StatisticsItem statisticsItem = (StatisticsItem) t1;
		StatisticsItem statisticsItem2 = (StatisticsItem) t2;
		Intrinsics.checkNotNullParameter(statisticsItem, "t1");
		Intrinsics.checkNotNullParameter(statisticsItem2, "t2");
		String s = GeoTagMigration.toLowerCaseChecked("getDefault()", statisticsItem.title, "this as java.lang.String).toLowerCase(locale)");
		String name2 = statisticsItem2.title;
		Locale locale = Locale.getDefault();
		Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
		String s1 = name2.toLowerCase(locale);
		Intrinsics.checkNotNullExpressionValue(s1, "this as java.lang.String).toLowerCase(locale)");
		// Locale-dependent: "apple" against "Banana" compares "apple" with "banana" and is
		// negative, but lower-casing of letters such as "I" differs by locale.
		return s.compareTo(s1);
	}
}
