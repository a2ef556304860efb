/*
 * View model for editing one budget item, which it looks up by id in the Realm database when
 * constructed. Each editable value is exposed as a Property seeded from the stored item, or from a
 * default when no item has that id. Two derived LiveData values follow the period property and
 * tell the screen whether it is week-based or monthly.
 */
package unnamed;

import java.util.Calendar;
import kotlin.jvm.internal.Intrinsics;

public final class LongKeyViewModel extends BaseViewModel {
    public final long budgetId;
    public final TrackerRepository budgetRepository;

    public final Property<BudgetPeriod> periodType;
    public final androidx.lifecycle.LiveData isBiWeekly;
    public final androidx.lifecycle.LiveData isMonthly;
    public final Property<Integer> startDay;
    public final Property<Integer> firstDayOfWeek;

    public String title;
    public final Property<String> currency;

    public final Property<Boolean> isPaused;
    public final Property<Boolean> isIncluded;

    public final boolean hasId;

    public LongKeyViewModel(long referenceId, TrackerRepository repository, SettingsPrefs settingsPrefs) {
        Intrinsics.checkNotNullParameter(repository, "budgetRepository");
        Intrinsics.checkNotNullParameter(settingsPrefs, "prefsHelper");

        budgetId = referenceId;
        budgetRepository = repository;

        TrackerRepository trackerRepository = repository;
        long budgetItemId = referenceId;
        // The query runs synchronously on the calling thread, and findFirst gives null when no
        // item has this id, in which case every later field falls back to a default.
        CategoryBudgetItem budgetItem = (CategoryBudgetItem)
                trackerRepository.budgetDao.database.getRealm().where(CategoryBudgetItem.class)
                        .equalTo("id", budgetItemId).findFirst();

        BudgetPeriod periodTypeValue;
        if (budgetItem != null) {
            String value = budgetItem.getPeriod();
            // valueOf throws IllegalArgumentException if the stored period is not the exact name
            // of a BudgetPeriod constant.
            periodTypeValue = BudgetPeriod.valueOf(value);
        } else periodTypeValue = BudgetPeriod.DAY;
        BudgetPeriod safePeriodType = periodTypeValue;

        periodType = new Property<>(safePeriodType);
        // Recomputed whenever the period changes, and true for the weekly and two-weekly periods.
        isBiWeekly = androidx.lifecycle.Transformations.map(periodType, new BiWeeklyMapper<>());

        // Without a stored item this is 6 if the locale's week starts on Sunday (Calendar value
        // 1), else 0.
        firstDayOfWeek = new Property<>((budgetItem != null) ? budgetItem.getCount()
                : (Calendar.getInstance().getFirstDayOfWeek() == 1)
                ? 6 : 0);

        isMonthly = androidx.lifecycle.Transformations.map(periodType, new MonthlyMapper<>());

        startDay = new Property<>((budgetItem != null) ? budgetItem.getRank() : 0);
        String savedTitle = (budgetItem != null) ? budgetItem.getAmount() : null;
        title = (savedTitle != null) ? savedTitle : "";

        String safeCurrency = (budgetItem != null) ? budgetItem.getLabel() : null;
        if (safeCurrency == null) {
            // A new budget takes the default currency from the app settings.
            safeCurrency = settingsPrefs.getDefaultCurrency();
        }
        currency = new Property<>(safeCurrency);

        // A new budget starts not paused and included.
        Boolean budgetStatus = (budgetItem != null) ? budgetItem.isEnabled() : false;
        isPaused = new Property<>(budgetStatus);

        Boolean includeStatus = (budgetItem != null) ? budgetItem.isChecked() : true;
        isIncluded = new Property<>(includeStatus);

        // -1 marks a budget with no stored id yet; any other value counts as existing, even if the
        // lookup found nothing.
        hasId = referenceId != -1L;
    }
}
