package unnamed;

import android.content.SharedPreferences;
import android.text.format.DateFormat;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import com.mellabex.costtrack.android.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * View model of the line chart.
 */
public final class ChartViewModel extends ViewModel {

	/**
	 * Tab indices.
	 */
	public static final Integer[] TAB_VALUES = new Integer[]{0, 1, 2, 3};

	/**
	 * The number of tabs.
	 */
	public static final int TAB_COUNT = 4;

	/**
	 * The indices of the toggleable lines.
	 */
	public static final Integer[] DEFAULT_TABS = new Integer[]{0, 1, 2};

	/**
	 * The number of toggleable lines.
	 */
	public static final int TAB_LIMIT = 3;

	/**
	 * When true, the time bounds also take in the extra timestamps held in entriesByTab.
	 */
	public boolean inclusiveBounds;
	public final CurrencyRepository currencyRepository;
	public final PreferencesStore chartRepository;
	public final ResourceProvider resourceProvider;

	/**
	 * Shared empty list placed in every series slot before any data has loaded.
	 */
	public List<? extends Sheet> entries = EmptyList.INSTANCE;

	/**
	 * Extra timestamps that widen the time bounds.
	 */
	public final LinkedHashMap<String, Long> entriesByTab = new LinkedHashMap<>();

	/**
	 * Conversion ratios from each sheet's currency to the base currency, by sheet id.
	 */
	public Map<String, ? extends BigDecimal> amountsByTab = MapsKt.emptyMap();

	/**
	 * Series of amounts for every line and tab.
	 */
	public final List<BigDecimal>[][] seriesByTab = new List[TAB_LIMIT][];

	/**
	 * First timestamp of every tab.
	 */
	public final Long[] tabStarts = new Long[TAB_COUNT];

	/**
	 * Calendar instance for calculating lengths of tabs.
	 */
	public final Calendar calendar = Calendar.getInstance();

	/**
	 * Series data for every line and tab.
	 */
	public final MutableLiveData<List<BigDecimal>[][]> maxTimeFlow = new MutableLiveData<>();

	/**
	 * Visibility of every line.
	 */
	public final NullCheckedProperty<Boolean[]> tabVisibility;

	/**
	 * Which tab is selected.
	 */
	public final NullCheckedProperty<Integer> selectedTab;

	public final NullCheckedProperty<Boolean> showAllFlow;

	/**
	 * First line visibility.
	 */
	public final androidx.lifecycle.LiveData firstTabVisible;

	/**
	 * Second line visibility.
	 */
	public final androidx.lifecycle.LiveData secondTabVisible;

	/**
	 * Third line visibility.
	 */
	public final androidx.lifecycle.LiveData thirdTabVisible;

	public final LiveBoolean filterFlow;

	/**
	 * The statistics filter (type 1) the chart follows, read again on every load.
	 */
	public Filter chartFilter;

	/**
	 * Entry type.
	 */
	public final MutableLiveData<Integer> entriesType;

	/**
	 * Line type.
	 */
	public final MutableLiveData<Integer> linesType;

	public final SingleLiveEvent<Unit> events;

	/**
	 * Creates a new instance with the given dependencies passed via the constructor. Initializes
	 * the data.
	 *
	 * @param currencyRepository the exchange rate repository
	 * @param lineChartRepository the line chart repository
	 * @param resourceProvider the resource provider
	 */
	public ChartViewModel(final CurrencyRepository currencyRepository,
						   final PreferencesStore lineChartRepository,
						   final ResourceProvider resourceProvider) {
		super();
		Intrinsics.checkNotNullParameter(currencyRepository, "currencyRepository");
		Intrinsics.checkNotNullParameter(lineChartRepository, "lineChartRepository");
		Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");

		this.currencyRepository = currencyRepository;
		this.chartRepository = lineChartRepository;
		this.resourceProvider = resourceProvider;

		// Each of the three lines gets four series, one per tab, all empty at first.
		for (int i = 0; i < seriesByTab.length; i++) {
			final List[] list = new List[TAB_COUNT];

			for (int j = 0; j < list.length; j++) {

				list[j] = entries;
			}

			seriesByTab[i] = list;
		}

		for (int i = 0; i < tabStarts.length; i++) {
			tabStarts[i] = 0L;
		}

		final Boolean[] visibility = new Boolean[TAB_LIMIT];
		for (int i = 0; i < visibility.length; i++) {
			visibility[i] = Boolean.TRUE;
		}
		tabVisibility = new NullCheckedProperty<>(visibility, null);
		// The default selected tab is 2, the month tab.
		selectedTab = new NullCheckedProperty<>(2, null);
		showAllFlow = new NullCheckedProperty<>(Boolean.FALSE, null);
		firstTabVisible = androidx.lifecycle.Transformations.map(tabVisibility, new FirstTabFlag<>());
		secondTabVisible = androidx.lifecycle.Transformations.map(tabVisibility, new SecondTabFlag<>());
		thirdTabVisible = androidx.lifecycle.Transformations.map(tabVisibility, new ThirdTabFlag<>());

		filterFlow = currencyRepository.filterFlow;
		entriesType = lineChartRepository.entriesType;
		linesType = lineChartRepository.linesType;
		events = new SingleLiveEvent<>();

		// Data loading starts on a background dispatcher in the view-model scope, so it is
		// cancelled when the view model is cleared.
		BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, (Function2) new LoadDataCoroutine(this, null));
	}

	/**
	 * Clears the time of day. HOUR_OF_DAY is set to 0, not cleared, because clear would not reset
	 * the 24-hour field reliably.
	 */
	public static void resetToStartOfDay(final Calendar calendar) {
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.clear(Calendar.MINUTE);
		calendar.clear(Calendar.SECOND);
		calendar.clear(Calendar.MILLISECOND);
	}

	/**
	 * Moves the calendar back to the start of the tab's period, in place, and returns it. Tabs run
	 * 0 day, 1 week, 2 month, 3 year, and any other index throws.
	 */
	public static Calendar setToTabStart(final int tabIndex, final Calendar calendar) {
		switch (tabIndex) {
			case 0:
				resetToStartOfDay(calendar);
				break;
			case 1:
				resetToStartOfDay(calendar);
				// The week start follows the locale's first day of the week.
				calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
				break;
			case 2:
				resetToStartOfDay(calendar);
				calendar.set(Calendar.DAY_OF_MONTH, 1);
				break;
			case 3:
				resetToStartOfDay(calendar);
				calendar.set(Calendar.DAY_OF_YEAR, 1);
				break;
			default:
				throw new IllegalArgumentException("no such tab");
		}

		return calendar;
	}

	/**
	 * Returns the <code>Calendar</code> field index corresponding to the
	 * given tab.
	 *
	 * @param tabIndex The tab
	 *
	 * @return The corresponding field
	 */
	public static int calendarField(final int tabIndex) {
		// Returns the Calendar field that steps one period of the tab, used by shiftTime and the
		// tab labels.
		switch (tabIndex) {
			case 0:
				return Calendar.DAY_OF_MONTH;
			case 1:
				return Calendar.WEEK_OF_YEAR;
			case 2:
				return Calendar.MONTH;
			case 3:
				return Calendar.YEAR;
			default:
				throw new IllegalArgumentException("no such tab");
		}
	}

	/**
	 * Shifts the given time by n periods of the given length.
	 *
	 * @param periodCount Number of periods
	 * @param periodSize The kind of period
	 * @param fromTime The starting time
	 *
	 * @return The shifted time in milliseconds
	 */
	public final long shiftTime(final int periodCount, final int periodSize, final long fromTime) {
		// This reuses the shared calendar, so it is not thread-safe.
		calendar.setTimeInMillis(fromTime);
		calendar.add(calendarField(periodSize), periodCount);
		return calendar.getTimeInMillis();
	}

	/**
	 * Converts the amount in the given initial currency to the base currency.
	 *
	 * @param currency the initial currency to be converted
	 * @param amount the amount to be converted
	 *
	 * @return the converted amount
	 */
	public final BigDecimal convertCurrency(final String currency, final BigDecimal amount) {
		// Throws if the currency has no rate. The amount is then scaled by the rate and the
		// repository multiplier, with full BigDecimal precision and no rounding.
		final BigDecimal conversionRate = (BigDecimal) MapsKt.getValue(amountsByTab, currency);
		final BigDecimal convertedAmount = amount.multiply(conversionRate);
		Intrinsics.checkNotNullExpressionValue(convertedAmount, "this.multiply(other)");
		final BigDecimal result = convertedAmount.multiply(chartRepository.rateMultiplier);
		Intrinsics.checkNotNullExpressionValue(result, "this.multiply(other)");
		return result;
	}

	public final BigDecimal amountOf(final Record entryItem) {
		final long integerPart = entryItem.getIntegerPart();
		final long fractionalPart = entryItem.getFractionalPart();

		// For example, with int 3 and fract 5000000, 30000 plus 0.000005 gives 30000.000005 before
		// conversion.
		final BigDecimal integralAmount = BigDecimal.valueOf(integerPart).movePointRight(4);
		final BigDecimal fractionalAmount = BigDecimal.valueOf(fractionalPart).movePointLeft(12);
		final BigDecimal amount = integralAmount.add(fractionalAmount);
		Intrinsics.checkNotNullExpressionValue(amount, "realInt.add(realFract)");

		return convertCurrency(entryItem.getSheetId(), amount);
	}

	/**
	 * Formats the given date according to the given pattern.
	 *
	 * @param millis the timestamp to format
	 * @param pattern the format pattern (localized)
	 *
	 * @return the formatted date string
	 */
	public final String formatDate(final long millis, final String pattern) {
		final Locale locale = Locale.getDefault();
		Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
		final String formatted = new SimpleDateFormat(pattern, locale).format(Long.valueOf(millis));
		Intrinsics.checkNotNullExpressionValue(formatted, "SimpleDateFormat(pattern, locale).format(this)");
		return formatted;
	}

	/**
	 * Builds the label for point index on a tab, counting periods from that tab's start. The
	 * fractional part of index is dropped.
	 */
	public final String formatTabLabel(final float index, final int tabIndex) {
		String label = "";

		final long time = tabStarts[tabIndex];

		calendar.setTimeInMillis(time);
		calendar.add(calendarField(tabIndex), (int) index);

		final long millis = calendar.getTimeInMillis();

		switch (tabIndex) {
			case 0:
				label = formatDate(millis, getLocalizedPattern("dd MM yyyy"));
				break;
			case 1:
				calendar.setTimeInMillis(millis);
				int year = calendar.get(Calendar.YEAR);

				// The first week of the year may start in the previous calendar year
				if (calendar.get(Calendar.WEEK_OF_YEAR) == 1) {
					calendar.add(Calendar.WEEK_OF_YEAR, 1);

					if (year < calendar.get(Calendar.YEAR)) {
						year++;
					}
				}

				final StringBuilder builder = new StringBuilder();
				builder.append(resourceProvider.getString(R.string.chart_week));
				// Week labels show the week number and year, then the range from the first to the
				// last day of that week.
				builder.append(formatDate(millis, " ww, " + year + "\n'('"+ getLocalizedPattern("dd.MM") + " '-' "));
				calendar.setTimeInMillis(millis);
				calendar.add(Calendar.WEEK_OF_YEAR, 1);
				// One week on and one day back gives the week's last day.
				calendar.add(Calendar.DAY_OF_YEAR, -1);
				final Unit unit = Unit.INSTANCE;
				builder.append(formatDate(calendar.getTimeInMillis(), getLocalizedPattern("dd.MM") + "')'"));
				label = builder.toString();
				break;
			case 2:
				label = formatDate(millis, getLocalizedPattern("LLLL yyyy"));
				break;
			case 3:
				label = formatDate(millis, getLocalizedPattern("yyyy"));
				break;
			default:
				throw new IllegalArgumentException("no such tab");
		}

		return label;
	}

	public final Filter getFilter() {
		final Filter filter = this.chartFilter;

		if (filter != null) {
			return filter;
		} else {
			// Throws when the filter has not been set yet. The throw null is never reached.
			Intrinsics.throwUninitializedPropertyAccessException("filter");
		}

		throw null;
	}

	/**
	 * Despite its name, this returns the earliest bound, either the period's first element or the
	 * earliest record or extra time. It returns null when there is no data.
	 */
	public final Long getMaxTime() {
		if (!getFilter().startsAtBeginning) {
			return ArraysKt.firstOrNull(getFilter().filterDates);
		} else {
			Record first = CollectionsKt.firstOrNull(this.chartRepository.records);
			Long recordTime = first != null ? first.getCreatedDate() : null;
			if (!this.inclusiveBounds) {
				return recordTime;
			} else {
				Long extraTime = (Long) CollectionsKt.minOrNull((Iterable<Long>) this.entriesByTab.values());
				if (recordTime == null && extraTime == null) {
					return null;
				} else {
					// A missing side becomes Long.MAX_VALUE so that min picks the other side.
					long recordValue = recordTime != null ? recordTime : Long.MAX_VALUE;
					long extraValue = extraTime != null ? extraTime : Long.MAX_VALUE;
					return Math.min(recordValue, extraValue);
				}
			}
		}
	}

	/**
	 * Despite its name, this returns the latest bound, either the period's last element or the
	 * latest record or extra time. An empty period throws.
	 */
	public final Long getMinTime() {
		if (!getFilter().endsAtEnd) {
			Long[] period = getFilter().filterDates;
			Intrinsics.checkNotNullParameter(period, "<this>");
			if (period.length == 0) {
				throw new NoSuchElementException("Array is empty.");
			}
			return period[period.length - 1];
		} else {
			Record last = CollectionsKt.lastOrNull(this.chartRepository.records);
			Long recordTime = last != null ? last.getCreatedDate() : null;
			if (!this.inclusiveBounds) {
				return recordTime;
			} else {
				Long extraTime = (Long) CollectionsKt.maxOrNull((Iterable<Long>) this.entriesByTab.values());
				if (recordTime == null && extraTime == null) {
					return null;
				} else {
					// A missing side becomes Long.MIN_VALUE so that max picks the other side.
					long recordValue = recordTime != null ? recordTime : Long.MIN_VALUE;
					long extraValue = extraTime != null ? extraTime : Long.MIN_VALUE;
					return Math.max(recordValue, extraValue);
				}
			}
		}
	}

    /**
     * Reorders the skeleton pattern to suit the default locale.
     */
    public final String getLocalizedPattern(final String pattern) {
	    final Locale locale = Locale.getDefault();
	    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
	    final String bestPattern = DateFormat.getBestDateTimePattern(locale, pattern);
	    Intrinsics.checkNotNullExpressionValue(bestPattern, "getBestDateTimePattern(locale, this)");
	    return bestPattern;
    }

	/**
	 * Persists the entries type in preferences.
	 *
	 * @param entriesType the entries type
	 */
	public final void saveEntriesType(final int entriesType) {
		final SharedPreferences.Editor editor = chartRepository.preferences.edit();
		Intrinsics.checkExpressionValueIsNotNull(editor, "editor");

		editor.putInt("KEY_ENTRIES_TYPE", entriesType);
		// apply writes asynchronously and does not report failure.
		editor.apply();
	}

	public final void saveLinesType(final int linesType) {
		final SharedPreferences.Editor editor = chartRepository.preferences.edit();
		Intrinsics.checkExpressionValueIsNotNull(editor, "editor");

		editor.putInt("KEY_LINES_TYPE", linesType);
		editor.apply();
	}

	/**
	 * Flips one line's flag in place, then sets the same array back so observers are notified. The
	 * index must be in 0..2.
	 */
	public final void toggleTab(final int tabIndex) {
	    final NullCheckedProperty<Boolean[]> visibility = tabVisibility;
	    Object value;

	    final Object current = value = visibility.getValue();
	    final Boolean[] flags = (Boolean[]) value;
	    flags[tabIndex] = !flags[tabIndex];

	    ((NullCheckedProperty) visibility).setValue(current);
    }
}
