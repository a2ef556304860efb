/*
 * Works out a category's budget figures for the current period. getBudget loads the
 * CategoryBudgetItem by id and turns its period and start offset into a date range with
 * currentRange. It then sums the matching expense records, converting each through the ledger
 * repository, and returns the totals and the spent percentage as a BudgetInfo. currentRange and
 * setStartDay are static, use only a default Calendar and can be called on their own.
 */
package unnamed;

import io.realm.RealmQuery;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

/**
 * Category budgets (J27): a category holds the id of its CategoryBudgetItem in position; getBudget
 * works out the budget's current period and how much of the limit the expenses of the category (and
 * of its subcategories when the budget includes them) use in it, each converted from its sheet's
 * currency to the budget's. Built by Koin (interactor module).
 */
public final class TrackerRepository {
    public final LedgerRepository ledgerRepository;
    public final SheetBalanceService sheetRepository;
    public final RealmRepository budgetDao;
    public final SettingsRepository categoryRepository;
    public final RecordRepository recordRepository;
    public final AmountFormatter decimalTools;
    public final Analytics analytics;

    public TrackerRepository(LedgerRepository ledgerRepository, SheetBalanceService sheetRepository, RealmRepository budgetDao,
                             SettingsRepository categoryRepository, RecordRepository recordRepository,
                             AmountFormatter decimalTools, Analytics analytics) {
        // Each check throws as soon as a null is passed, naming the parameter, so a missing
        // dependency fails at construction rather than at first use.
        Intrinsics.checkNotNullParameter(ledgerRepository, "ledgerRepository");
        Intrinsics.checkNotNullParameter(sheetRepository, "sheetRepository");
        Intrinsics.checkNotNullParameter(budgetDao, "budgetDAO");
        Intrinsics.checkNotNullParameter(categoryRepository, "categoryRepository");
        Intrinsics.checkNotNullParameter(recordRepository, "recordRepository");
        Intrinsics.checkNotNullParameter(decimalTools, "decimalTools");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.ledgerRepository = ledgerRepository;
        this.sheetRepository = sheetRepository;
        this.budgetDao = budgetDao;
        this.categoryRepository = categoryRepository;
        this.recordRepository = recordRepository;
        this.decimalTools = decimalTools;
        this.analytics = analytics;
    }

    public final BudgetInfo getBudget(long categoryId, long budgetId) {
        return getBudget(categoryId, budgetId, "");
    }

    /**
     * The budget with this id in the period that holds the current time, or null when the category has
     * none. The record with excludedRecordId (the one being edited) is left out of the spent sum.
     */
    public final BudgetInfo getBudget(long categoryId, long budgetId, String excludedRecordId) {
        Intrinsics.checkNotNullParameter(excludedRecordId, "excludedRecordId");
        // The budget is found by its id alone; categoryId plays no part in the lookup.
        CategoryBudgetItem item = budgetDao.database.getRealm().where(CategoryBudgetItem.class).equalTo("id", budgetId).findFirst();
        if (item == null) {
            return null;
        }
        // The stored period name must match a BudgetPeriod constant exactly, or valueOf throws
        // IllegalArgumentException.
        BudgetPeriod period = BudgetPeriod.valueOf(item.getPeriod());
        boolean weekly = period == BudgetPeriod.WEEK || period == BudgetPeriod.TWO_WEEKS;
        // Weekly budgets take their start offset from count and the others from rank; the same
        // value is handed back in BudgetInfo.
        int startOffset = weekly ? item.getCount() : item.getRank();
        DateRange range = currentRange(period, startOffset, DateTimeUtils.nowMillis());
        BigDecimal limit = AmountFormatter.Companion.parseUsDecimal(item.getAmount());
        String currency = item.getLabel();

        ArrayList<Long> categoryIds = new ArrayList<>();
        categoryIds.add(categoryId);
        // When the item is checked, the ids returned by findChildren are added, so their expenses
        // count toward this budget too.
        if (item.isChecked()) {
            for (EntityBase child : categoryRepository.categoryDao.findChildren(categoryId)) {
                categoryIds.add(child.getEntityId());
            }
        }
        // type 1 picks expense records only. between is inclusive at both ends, which is why
        // currentRange ends one millisecond before the next period starts.
        RealmQuery<Record> query = recordRepository.recordDAO.getRealm().where(Record.class)
                .equalTo("type", 1)
                .in("category", categoryIds.toArray(new Long[0]))
                .between("createdDate", range.startDateInMs, range.endDateInMs)
                .notEqualTo("guid", excludedRecordId);
        BigDecimal spent = BigDecimal.ZERO;
        for (Record record : query.findAll()) {
            BigDecimal amount = AmountFormatter.Companion.fromParts(record.getIntegerPart(), record.getFractionalPart());
            String sheetCurrency = sheetRepository.getSheet(record.getSheetId()).getCurrency();
            spent = spent.add(ledgerRepository.convertAmount(amount, sheetCurrency, currency));
        }
        // A zero limit gives 0 percent instead of dividing by zero. Otherwise the result keeps two
        // decimals: spending 45 of a limit of 60 gives 4500 / 60 = 75.00, and 1 of 3 gives 33.33.
        BigDecimal percent = limit.signum() == 0 ? BigDecimal.ZERO
                : spent.multiply(BigDecimal.valueOf(100L)).divide(limit, 2, RoundingMode.HALF_EVEN);
        return new BudgetInfo(period, range, startOffset, limit, currency, spent, percent, item.isEnabled());
    }

    /**
     * The period of the given kind that holds the time: weeks begin on the week day startOffset (0
     * Monday), months, quarters, half years and years on the day startOffset + 1 of their first month.
     * Both ends are included.
     */
    public static DateRange currentRange(BudgetPeriod period, int startOffset, long time) {
        // Calendar.getInstance uses the default time zone, so the day boundaries below are local
        // midnights.
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(time);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        // end starts as a copy of the day's midnight; the week and month branches overwrite it
        // from the adjusted start.
        Calendar end = (Calendar) start.clone();
        int months = 0;
        switch (period) {
            case DAY:
                end.add(Calendar.DAY_OF_MONTH, 1);
                break;
            case WEEK:
            case TWO_WEEKS:
                // Maps startOffset 0..6 (Monday..Sunday) to Calendar's DAY_OF_WEEK, where Sunday
                // is 1 and Monday 2: offset 0 gives 2, and offset 6 gives 7 % 7 + 1 = 1. The loop
                // then walks back at most six days, for example from a Thursday to the Monday
                // before it.
                int weekDay = (startOffset + 1) % 7 + 1;
                while (start.get(Calendar.DAY_OF_WEEK) != weekDay) {
                    start.add(Calendar.DAY_OF_MONTH, -1);
                }
                end.setTimeInMillis(start.getTimeInMillis());
                end.add(Calendar.DAY_OF_MONTH, period == BudgetPeriod.WEEK ? 7 : 14);
                break;
            case MONTH:
                months = 1;
                break;
            case QUARTER:
                months = 3;
                break;
            case HALF_YEAR:
                months = 6;
                break;
            case YEAR:
                months = 12;
                break;
        }
        if (months > 0) {
            // Calendar months count from 0, so this moves back to the first month of the block: in
            // May (4), a quarter steps back 4 % 3 = 1 month to April, and a half year steps back 4
            // months to January.
            start.add(Calendar.MONTH, -(start.get(Calendar.MONTH) % months));
            setStartDay(start, startOffset);
            // A start later than the given time means the current period began in the previous
            // block: with a monthly offset of 14 on April 5, the start of April 15 lies ahead, so
            // it moves back to March 15.
            if (start.getTimeInMillis() > time) {
                start.add(Calendar.MONTH, -months);
                setStartDay(start, startOffset);
            }
            end.setTimeInMillis(start.getTimeInMillis());
            // add(MONTH) clamps the day to a shorter month's end, so the day is set again. With
            // offset 30, a February 28 start plus one month is March 28, which setStartDay
            // restores to March 31.
            end.add(Calendar.MONTH, months);
            setStartDay(end, startOffset);
        }
        // Taking one millisecond off the exclusive end makes the range inclusive at both ends,
        // matching the between query in getBudget.
        return new DateRange(start.getTimeInMillis(), end.getTimeInMillis() - 1L);
    }

    // a start day past the month's end is the month's last day
    public static void setStartDay(Calendar calendar, int startOffset) {
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(startOffset + 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }
}
