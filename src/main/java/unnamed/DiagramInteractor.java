package unnamed;

import android.text.SpannableString;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Contract between the diagram screens and their data. Values are exposed through observable
 * holders plus grouped arrays of timestamps, sums and slices.
 */
public interface DiagramInteractor {
    Constants constants = Constants.INSTANCE;

    final class Constants {
        public static final Constants INSTANCE;
        public static final Integer[] zeroTabModes;
        public static final Integer[] oneTabModes;
        public static final int totalModes;
        public static final Integer[] shortModes;
        public static final int shortModeCount;

        static {
            INSTANCE = new Constants();
            // The two tab mode sets use disjoint ids, 0–2 and 3–4.
            zeroTabModes = new Integer[]{0, 1, 2};
            oneTabModes = new Integer[]{3, 4};
            // Must follow both array assignments. Here it is 3 + 2 = 5, and it tracks any mode
            // added to either array.
            totalModes = zeroTabModes.length + oneTabModes.length;
            shortModes = new Integer[]{0, 1};
            // shortModes has two entries, so this is 2.
            shortModeCount = shortModes.length;
        }
    }

    SpannableString formatAmount(BigDecimal amount);

    HashMap getIconsMap();

    ObservableValue getDataLoaded();

    void clear();

    void applyTimeRange(int i, Calendar calendar, boolean z, boolean z2);

    void setSelectedTab(int i);

    ObservableValue getDataUpdated();

    List<Long>[][] getTimestampGroups();

    ObservableEvent getTitle();

    void select(int i, int i2, int i3);

    List<DiagramSlice>[][] getSliceGroups();

    void toggleGrouping();

    ObservableEvent getDateRange();

    List<CategorySum>[][] getSumGroups();

    ObservableFlag getIsGrouped();

    ObservableValue getSliceUpdated();

    int getCalendarField(int i);

    ObservableEvent getSelectedTimestamps();

    ObservableEvent getPeriodTimestamps();

    void setSelectedTimestamp(int i, int i2, long j);

    Long[][] getTimestamps();

    ObservableEvent getIsDisplayed();

    BigDecimal[][] getSums();

    long adjustTimestamp(int i, long j);
}
