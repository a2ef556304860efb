/*
 * Declares the data and actions behind a diagram view: formatted balances, an icons map, chart
 * slices, category items and sums, period timestamps, and observable flags and update signals
 * through NullCheckedProperty and MutableLiveData. Time ranges, tabs, period indices and
 * timestamps are set through the applyTimeRange and setter methods, and results are read back
 * through the getters. The nested Constants class fixes the record types and the tab numbering,
 * and their counts.
 */
package unnamed;

import android.text.SpannableString;

import androidx.lifecycle.MutableLiveData;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

public interface DiagramInteractor {
    Constants constants = Constants.INSTANCE;
    // The record types (0 income, 1 expense), the period tabs (week, month, year), the range tabs
    // (all records, custom range) and the counts the screens size their arrays by.
    Integer[] TYPES = Constants.shortModes;
    int TYPE_COUNT = Constants.shortModeCount;
    Integer[] PERIOD_TABS = Constants.zeroTabModes;
    Integer[] RANGE_TABS = Constants.oneTabModes;
    int TAB_COUNT = Constants.totalModes;

    final class Constants {
        public static final Constants INSTANCE;
        public static final Integer[] zeroTabModes;
        public static final Integer[] oneTabModes;
        public static final int totalModes;
        public static final Integer[] shortModes;
        public static final int shortModeCount;

        static {
            INSTANCE = new Constants();
            // Tabs are numbered in one sequence, 0 to 2 for periods and 3 to 4 for ranges, so a
            // single tab index tells which group it belongs to.
            zeroTabModes = new Integer[]{0, 1, 2};
            oneTabModes = new Integer[]{3, 4};
            // 3 period tabs plus 2 range tabs give totalModes 5, and the two record types give
            // shortModeCount 2.
            totalModes = zeroTabModes.length + oneTabModes.length;
            shortModes = new Integer[]{0, 1};
            shortModeCount = shortModes.length;
        }
    }

    SpannableString formatBalance(BigDecimal amount);

    HashMap getIconsMap();

    NullCheckedProperty<Boolean> getDataLoaded();

    void clear();

    void applyTimeRange(int i, Calendar calendar, boolean z, boolean z2);

    void setSelectedTab(int i);

    MutableLiveData<Unit> getDataUpdated();

    List<Long>[][] getPeriodTimestamps();

    NullCheckedProperty<String> getTitle();

    void selectPeriodIndex(int i, int i2, int i3);

    List<ChartColorPalette>[][] getDiagramSlices();

    void toggleGrouping();

    NullCheckedProperty<Boolean> getOverLimit();

    List<StatisticsItem>[][] getCategoryItems();

    NullCheckedProperty<Boolean> getIsGrouped();

    MutableLiveData<Unit> getSliceUpdated();

    int getCalendarField(int i);

    MutableLiveData<Boolean> getHasSubcategoryData();

    CallbackSubscriber getGrouping();

    void setSelectedTimestamp(int i, int i2, long j);

    Long[][] getSelectedTimestamps();

    NullCheckedProperty<Boolean> getIsDefaultVisible();

    BigDecimal[][] getCategoriesSums();

    long getNormalizedTime(int i, long j);
}
