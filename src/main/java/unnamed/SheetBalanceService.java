/*
 * Answers sheet-level questions for a ledger stored in Realm: balances, date bounds, record counts
 * and sort order, with the Gateway's accounting period narrowing what is counted when it is
 * enabled. Money is summed column by column, whole units in integerPart and fractions in
 * fractionalPart, then joined by AmountFormatter.fromPartsUnsigned. getTotalBalance stacks
 * getSheetBalance, which covers the initial balance and any carried-over amount, on top of record
 * type 0 minus record type 1 from sumByType. Sheet results are sorted by getSortOrders and wrapped
 * in ResultsLiveData, and sheetCount tracks their size.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.work.WorkManager;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class SheetBalanceService {
    /**
     * Count of sheets, mapped from the sorted results of createSheetsLiveData.
     */
    public final LiveData sheetCount;
    public final SettingsPrefs sharedPrefs;
    public final RecordRepository recordsRepository;
    public final ExpenseRepository2 sheetDao;
    public final Gateway accountingPeriodManager;
    public final Timer2 templateRepository;
    public final CurrencyRepository currencyRepository;
    public final Locale2 sheetGroupDao;
    public final Mapper deletedItemDao;

    public SheetBalanceService(
            ExpenseRepository2 sheetDAO,
            Mapper deletedItemDAO,
            SettingsPrefs sharedPrefHelper,
            Gateway accountingPeriodManager,
            RecordRepository recordsRepository,
            Timer2 templateRepository,
            CurrencyRepository currencyRepository,
            Locale2 sheetGroupDAO,
            AmountFormatter decimalTools
    ) {
        Intrinsics.checkNotNullParameter(sheetDAO, "sheetDAO");
        Intrinsics.checkNotNullParameter(deletedItemDAO, "deletedItemDAO");
        Intrinsics.checkNotNullParameter(sharedPrefHelper, "sharedPrefHelper");
        Intrinsics.checkNotNullParameter(accountingPeriodManager, "accountingPeriodManager");
        Intrinsics.checkNotNullParameter(recordsRepository, "recordsRepository");
        Intrinsics.checkNotNullParameter(templateRepository, "templateRepository");
        Intrinsics.checkNotNullParameter(currencyRepository, "currencyRepository");
        Intrinsics.checkNotNullParameter(sheetGroupDAO, "sheetGroupDAO");
        Intrinsics.checkNotNullParameter(decimalTools, "decimalTools");
        this.sheetDao = sheetDAO;
        this.deletedItemDao = deletedItemDAO;
        this.sharedPrefs = sharedPrefHelper;
        this.accountingPeriodManager = accountingPeriodManager;
        this.recordsRepository = recordsRepository;
        this.templateRepository = templateRepository;
        this.currencyRepository = currencyRepository;
        this.sheetGroupDao = sheetGroupDAO;
        // Must run after sheetDao and sharedPrefs are assigned, since createSheetsLiveData reads
        // both through getSortOrders and its query.
        this.sheetCount = Transformations.map(createSheetsLiveData(), new ResultSizeMapper<>());
    }

    /**
     * Moves the accounting period toward existing data when the current period lies entirely
     * before the earliest or after the latest date. Only one side is corrected per call: if the
     * period ended before the earliest date, the calendar jumps there and the later check is
     * skipped. Example: a period ending at 1000 with earliest data at 1500 sets the calendar to
     * 1500 and then calls update.
     */
    public final void adjustDateRange() {
        if (!accountingPeriodManager.isEnabled()) return;

        long earlyDate = getEarliestDate();
        if (accountingPeriodManager.periodEnd < earlyDate) {
            accountingPeriodManager.getCalendar().setTimeInMillis(earlyDate);
            // update is called only after setTimeInMillis, so it sees the moved calendar.
            accountingPeriodManager.update();
            return;
        }
        long lastDate = getLatestDate();
        if (accountingPeriodManager.periodStart > lastDate) {
            accountingPeriodManager.getCalendar().setTimeInMillis(lastDate);
            accountingPeriodManager.update();
        }
    }

    public final void deleteRecord(RecordTemplate record) {
        // Shared templates have unique background work named by their template id, which is
        // cancelled before the template is removed.
        if (record.isTemplateShared()) {
            String templateId = record.getTemplateId();
            Intrinsics.checkNotNullParameter(templateId, "recordTemplateId");
            WorkManager.getInstance().cancelUniqueWork(templateId);
        }

        Timer2 timer = templateRepository;
        // getClass() here serves only to throw NullPointerException if the reference is null.
        timer.getClass();
        Mapper deletedItemDao = timer.deletedItemDao;
        String recordId = record.getTemplateId();
        SimpleDateFormat simpleDateFormat = DateTimeUtils.backupTimeFormat;
        long now = DateTimeUtils.nowMillis();
        // A deletion marker with the current time, the value 3 and the sheet id is written before
        // the template itself is deleted in a Realm transaction.
        deletedItemDao.markDeleted(recordId, now, 3, record.getSheetId());

        TransactionRepository recordTemplateDao = timer.templateDao;
        recordTemplateDao.getClass();
        recordTemplateDao.getRealm().executeTransaction(new DeleteTemplateTransaction(record));
    }

    /**
     * Wraps sorted results of every Sheet; the field and direction arrays from getSortOrders must
     * have equal length, which both of its branches keep.
     */
    public final ResultsLiveData createSheetsLiveData() {
        Pair<String[], Sort[]> sortOrder = getSortOrders();
        String[] sort_fields = sortOrder.getFirst();
        Sort[] sort_orders = sortOrder.getSecond();

        ExpenseRepository2 dao = this.sheetDao;
        dao.getClass();
        Intrinsics.checkNotNullParameter(sort_fields, "orders");
        Intrinsics.checkNotNullParameter(sort_orders, "sort");
        RealmQuery query = dao.getRealm().where(Sheet.class);
        query.sort(sort_fields, sort_orders);
        RealmResults list = query.findAll();
        return new ResultsLiveData<>(list);
    }

    /**
     * Each side falls back to now when its table is empty, so the result is never later than the
     * current time. Example: oldest sheet 1000, no records and now 5000 give 1000; no data at all
     * gives now.
     */
    public final long getEarliestDate() {
        SimpleDateFormat simpleDateFormat = DateTimeUtils.backupTimeFormat;
        long now = DateTimeUtils.nowMillis();
        // min returns null when no Sheet exists, which triggers the fallback.
        Number sheetMin = this.sheetDao.getRealm().where(Sheet.class).min("dateCreated");
        long sheetsEarliest = sheetMin != null ? sheetMin.longValue() : now;
        
        Number recordMin = this.recordsRepository.recordDAO.getRealm().where(Record.class).min("createdDate");
        long recordsEarliest = recordMin != null ? recordMin.longValue() : DateTimeUtils.nowMillis();

        return Math.min(Math.min(sheetsEarliest, recordsEarliest), now);
    }

    /**
     * Mirror of getEarliestDate using max, so the result is never earlier than now; with no data
     * it is simply now.
     */
    public final long getLatestDate() {
        SimpleDateFormat simpleDateFormat = DateTimeUtils.backupTimeFormat;
        long now = DateTimeUtils.nowMillis();
        Number sheetMax = this.sheetDao.getRealm().where(Sheet.class).max("dateCreated");
        long sheetsLatest = sheetMax != null ? sheetMax.longValue() : now;
        
        Number recordMax = this.recordsRepository.recordDAO.getRealm().where(Record.class).max("createdDate");
        long recordsLatest = recordMax != null ? recordMax.longValue() : DateTimeUtils.nowMillis();

        return Math.max(Math.max(sheetsLatest, recordsLatest), now);
    }

    /**
     * Counts records whose guid contains the template id taken from recordId; this is a substring
     * match, so any guid embedding that id is counted.
     */
    public final long countRecordsForGuid(String recordId) {
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        this.templateRepository.getClass();
        String templateId = RecordUtils.RecordNames.extractTemplateId(recordId);
        RecordRepository recordsRepo = this.recordsRepository;
        recordsRepo.getClass();
        CategoryRepository recordDao = recordsRepo.recordDAO;
        recordDao.getClass();
        RealmQuery query = recordDao.getRealm().where(Record.class);
        query.contains("guid", templateId);
        return query.count();
    }

    public final Sheet getSheet(String sheetId) {
        Intrinsics.checkNotNullParameter(sheetId, "sheetId");
        return this.sheetDao.findById(sheetId);
    }

    /**
     * Returns the earlier of the sheet's creation date and its oldest record's createdDate.
     * Example: created at 2000 with an oldest record at 1500 gives 1500.
     */
    public final long getSheetEarliestDate(Sheet sheet) {
        long minDate = sheet.getDateCreated();
        String sheetId = sheet.getGuid();

        RecordRepository recordsRepo = this.recordsRepository;
        recordsRepo.getClass();
        Intrinsics.checkNotNullParameter(sheetId, "sheetId");
        
        CategoryRepository recordDao = recordsRepo.recordDAO;
        recordDao.getClass();
        
        RealmQuery query = recordDao.getRealm().where(Record.class);
        query.equalTo("sheetId", sheetId);
        Number dateValue = query.min("createdDate");

        // min is null when the sheet has no records, leaving the creation date as the result.
        Long earliestDate = dateValue != null ? dateValue.longValue() : null;
        if (earliestDate != null && earliestDate <= minDate) {
            return earliestDate;
        }
        return minDate;
    }

    /**
     * Balance a sheet starts the period with: its parsed initial balance plus, when carry-over
     * applies, income minus expenses recorded before periodStart.
     */
    public final BigDecimal getSheetBalance(String sheetId) {
        Intrinsics.checkNotNullParameter(sheetId, "sheetId");
        Sheet sheet = this.sheetDao.findById(sheetId);
        long earliestDate = getSheetEarliestDate(sheet);

        // A sheet whose earliest activity lies after the period end has no balance yet for this
        // period.
        if (accountingPeriodManager.isEnabled() && earliestDate > accountingPeriodManager.periodEnd) {
            BigDecimal ZERO = BigDecimal.ZERO;
            Intrinsics.checkNotNullExpressionValue(ZERO, "ZERO");
            return ZERO;
        }

        Gateway gatewayManager = accountingPeriodManager;
        boolean isPeriodEnabled = gatewayManager.isEnabled();
        
        // Carry-over counts only while the period is enabled and the carry-over preference is on;
        // otherwise carryOverAmount stays zero.
        boolean carryOverEnabled = false;
        if (gatewayManager.isEnabled()) {
            SettingsPrefs settingsPrefs = gatewayManager.prefs;
            settingsPrefs.getClass();
            carryOverEnabled = settingsPrefs.getAccountingCarryOver();
        }

        BigDecimal carryOverAmount = BigDecimal.ZERO;

        if (carryOverEnabled) {
            boolean carryValid = false;
            if (gatewayManager.isEnabled()) {
                SettingsPrefs settingsPrefs = gatewayManager.prefs;
                settingsPrefs.getClass();
                carryValid = settingsPrefs.getAccountingCarryOver();
            }

            if (carryValid) {
                String sheetIdRef = sheet.getGuid();
                long periodStart = gatewayManager.periodStart;
                
                RecordRepository recordsRepo = this.recordsRepository;
                recordsRepo.getClass();
                Intrinsics.checkNotNullParameter(sheetIdRef, "sheetId");
                
                CategoryRepository recordDao = recordsRepo.recordDAO;
                
                RealmQuery incomeQuery = recordDao.queryByType(0, sheetIdRef);
                // lessThan limits the sums to records before the period start. The same
                // filter is built twice because the whole units and the fractions each need a
                // fresh query.
                incomeQuery.lessThan("createdDate", periodStart);
                long incomeCents = incomeQuery.sum("integerPart").longValue();
                
                RealmQuery incomeQuery2 = recordDao.queryByType(0, sheetIdRef);
                incomeQuery2.lessThan("createdDate", periodStart);
                long incomeFrac = incomeQuery2.sum("fractionalPart").longValue();
                // Whole units and the summed fractions are joined into one amount; the fraction sum
                // is read unsigned, so one that overflowed past Long.MAX_VALUE is not lost.
                BigDecimal incomeAmount = AmountFormatter.Companion.fromPartsUnsigned(incomeCents, incomeFrac);

                RealmQuery expenseQuery = recordDao.queryByType(1, sheetIdRef);
                expenseQuery.lessThan("createdDate", periodStart);
                long expenseCents = expenseQuery.sum("integerPart").longValue();
                
                RealmQuery expenseQuery2 = recordDao.queryByType(1, sheetIdRef);
                expenseQuery2.lessThan("createdDate", periodStart);
                long expenseFrac = expenseQuery2.sum("fractionalPart").longValue();
                BigDecimal expenseAmount = AmountFormatter.Companion.fromPartsUnsigned(expenseCents, expenseFrac);

                // Example: income 300 and expenses 120 before the period give a carry-over of 180.
                carryOverAmount = incomeAmount.subtract(expenseAmount);
                Intrinsics.checkNotNullExpressionValue(carryOverAmount, "this.subtract(other)");
            }
        }

        boolean isInChronologicalOrder = false;
        // Both bounds are strict, so a sheet whose earliest date equals periodStart is treated as
        // outside the period.
        if (earliestDate > gatewayManager.periodStart && earliestDate < gatewayManager.periodEnd) {
            isInChronologicalOrder = true;
        }

        boolean skipInitialBalance = false;
        // With the period on and carry-over off, the initial balance is dropped unless the sheet
        // began inside the period. Example: a sheet created before periodStart gives 0, while one
        // created inside the period gives its full initial balance.
        if (isPeriodEnabled && !carryOverEnabled && !isInChronologicalOrder) {
            skipInitialBalance = true;
        }

        // The stored initial balance is parsed by parseUsDecimal before the carry-over is added.
        BigDecimal initialBalance = skipInitialBalance ? BigDecimal.ZERO : AmountFormatter.Companion.parseUsDecimal(sheet.getInitialBalance());
        BigDecimal total = initialBalance.add(carryOverAmount);
        Intrinsics.checkNotNullExpressionValue(total, "sheetInitialBalance.add(carriedOverBalance)");
        return total;
    }

    /**
     * Sums amounts of one record type on a sheet, limited to createdDate between periodStart and
     * periodEnd when the period is enabled and over all time otherwise.
     */
    public final BigDecimal sumByType(int recordType, String sheetId) {
        boolean isPeriodEnabled = accountingPeriodManager.isEnabled();
        RecordRepository recordsRepo = this.recordsRepository;
        
        if (isPeriodEnabled) {
            long periodStart = accountingPeriodManager.periodStart;
            long periodEnd = accountingPeriodManager.periodEnd;
            
            recordsRepo.getClass();
            Intrinsics.checkNotNullParameter(sheetId, "sheetId");
            
            CategoryRepository recordDao = recordsRepo.recordDAO;
            recordDao.getClass();
            
            RealmQuery sumQuery = recordDao.queryByType(recordType, sheetId);
            sumQuery.between("createdDate", periodStart, periodEnd);
            long cents = sumQuery.sum("integerPart").longValue();
            
            RealmQuery fracQuery = recordDao.queryByType(recordType, sheetId);
            fracQuery.between("createdDate", periodStart, periodEnd);
            long frac = fracQuery.sum("fractionalPart").longValue();
            
            return AmountFormatter.Companion.fromPartsUnsigned(cents, frac);
        } else {
            recordsRepo.getClass();
            Intrinsics.checkNotNullParameter(sheetId, "sheetId");
            
            CategoryRepository recordDao = recordsRepo.recordDAO;
            recordDao.getClass();
            
            // Without a period, both sums cover every record of the type on the sheet.
            long cents = recordDao.queryByType(recordType, sheetId).sum("integerPart").longValue();
            long frac = recordDao.queryByType(recordType, sheetId).sum("fractionalPart").longValue();
            
            return AmountFormatter.Companion.fromPartsUnsigned(cents, frac);
        }
    }

    /**
     * Applies the same filters as sumByType but returns the number of matching records instead of
     * their amounts.
     */
    public final long countByType(int recordType, String sheetId) {
        boolean isPeriodEnabled = accountingPeriodManager.isEnabled();
        RecordRepository recordsRepo = this.recordsRepository;

        if (isPeriodEnabled) {
            long periodStart = accountingPeriodManager.periodStart;
            long periodEnd = accountingPeriodManager.periodEnd;
            
            recordsRepo.getClass();
            
            CategoryRepository recordDao = recordsRepo.recordDAO;
            recordDao.getClass();
            
            RealmQuery query = recordDao.getRealm().where(Record.class);
            query.equalTo("sheetId", sheetId);
            
            query.equalTo("type", recordType);
            
            query.between("createdDate", periodStart, periodEnd);
            
            return query.count();
        } else {
            recordsRepo.getClass();
            
            CategoryRepository recordDao = recordsRepo.recordDAO;
            recordDao.getClass();
            
            RealmQuery query = recordDao.getRealm().where(Record.class);
            query.equalTo("sheetId", sheetId);
            
            query.equalTo("type", recordType);
            
            return query.count();
        }
    }

    /**
     * Example: initial balance 100, carry-over 20, incomes 50 and expenses 30 give 100 + 20 + 50 -
     * 30 = 140.
     */
    public final BigDecimal getTotalBalance(String sheetId) {
        Intrinsics.checkNotNullParameter(sheetId, "sheetId");
        BigDecimal sheetBalance = getSheetBalance(sheetId);
        BigDecimal incomes = sumByType(0, sheetId);
        BigDecimal expenses = sumByType(1, sheetId);
        
        BigDecimal netRecords = incomes.subtract(expenses);
        Intrinsics.checkNotNullExpressionValue(netRecords, "this.subtract(other)");
        BigDecimal total = sheetBalance.add(netRecords);
        Intrinsics.checkNotNullExpressionValue(total, "this.add(other)");
        return total;
    }

    public final long countSheets() {
        return this.sheetDao.getRealm().where(Sheet.class).count();
    }

    /**
     * Preference value 1 sorts by group order, then newest modification; any other value also
     * sorts by the sheets' own order field within each group.
     */
    public final Pair<String[], Sort[]> getSortOrders() {
        int sortOrderPref = this.sharedPrefs.getCostSheetOrder();
        Sort desc = Sort.DESCENDING;
        Sort asc = Sort.ASCENDING;
        
        if (sortOrderPref == 1) {
            String[] fields = {"group.order", "dateModified"};
            Sort[] orders = {asc, desc};
            return new Pair<>(fields, orders);
        } else {
            String[] fields = {"group.order", "order", "dateModified"};
            Sort[] orders = {asc, asc, desc};
            return new Pair<>(fields, orders);
        }
    }

    /**
     * Always true when isSupported() reports true; otherwise the sheet must hold fewer than 20
     * records, so 19 passes and 20 fails.
     */
    public final boolean isUnderRecordLimit(String sheetId) {
        Intrinsics.checkNotNullParameter(sheetId, "sheetId");
        if (this.sharedPrefs.isSupported()) {
            return true;
        }

        RecordRepository recordsRepo = this.recordsRepository;
        recordsRepo.getClass();
        
        CategoryRepository recordDao = recordsRepo.recordDAO;
        recordDao.getClass();
        
        RealmQuery query = recordDao.getRealm().where(Record.class);
        query.equalTo("sheetId", sheetId);
        
        return query.count() < 20L;
    }

    public final boolean hasTemplate(String recordId) {
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        Record record = this.recordsRepository.findRecordById(recordId);
        // findRecordById's result must not be null, since isFlagged is called on it directly; a
        // template is then looked up under the same record id.
        if (record.isFlagged() && this.templateRepository.findTemplate(recordId) != null) {
            return true;
        }
        return false;
    }

    /**
     * True when no accounting period is enabled; otherwise the sheet's earliest date must lie
     * strictly between periodStart and periodEnd, the same test getSheetBalance uses.
     */
    public final boolean isInAccountingPeriod(Sheet sheet) {
        Intrinsics.checkNotNullParameter(sheet, "sheet");
        boolean isPeriodEnabled = accountingPeriodManager.isEnabled();
        long earliestDate = getSheetEarliestDate(sheet);
        
        boolean withinNow = earliestDate > accountingPeriodManager.periodStart && earliestDate < accountingPeriodManager.periodEnd;
        return !isPeriodEnabled || withinNow;
    }

    /**
     * Writes the current time into the sheet through UpdateSheetDateTransaction inside a Realm
     * transaction.
     */
    public final void touchSheet(String sheetId) {
        SimpleDateFormat simpleDateFormat = DateTimeUtils.backupTimeFormat;
        long now = DateTimeUtils.nowMillis();
        ExpenseRepository2 dao = this.sheetDao;
        dao.getClass();
        Intrinsics.checkNotNullParameter(sheetId, "sheetId");
        Sheet sheet = dao.findById(sheetId);
        dao.getRealm().executeTransaction(new UpdateSheetDateTransaction(sheet, now));
    }
}
