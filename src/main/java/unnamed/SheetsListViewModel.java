/*
 * Builds the home list as a map from section header to row descriptors, held in a MediatorLiveData
 * fed by two sources: the sorted sheets, and the period, which regroups the sheets already held.
 * The toolbar values derive from that map: the total is recomputed whenever the map is set, and
 * the balance text and colors follow the total. Taps and folds change collapsedGroups or the mode,
 * then call refreshSheets or fire one of the single events the screen observes. Amounts are
 * converted to the default currency at the currency repository's rates.
 */
package unnamed;

import android.text.SpannableString;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.mellabex.costtrack.android.R;

import io.realm.Realm;
import io.realm.RealmResults;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

/**
 * Home screen: the sheets grouped by sheet group with their balances in the selected accounting
 * period, the period title and the total balance shown in the toolbar.
 */
public final class SheetsListViewModel extends ViewModel {
    public final SheetBalanceService balanceService;
    public final CurrencyRepository currencyRepository;
    public final Gateway gateway;
    public final AmountFormatter amountFormatter;
    public final SettingsPrefs preferences;
    public final ResourceProvider resourceProvider;
    public final RealmProvider realmProvider;
    public final SharedStateRepository sharedStateRepository;
    public final AccountingPeriodManager accountingPeriodManager;
    /**
     * Holds the list mode; setPeriodOption writes it and onSheetClick reads it.
     */
    public final PeriodSelection periodSelection = new PeriodSelection();
    public final SingleLiveEvent<SheetsAction> actionEvents = new SingleLiveEvent<>();
    public final SingleLiveEvent<SheetNavigation> navigationEvents = new SingleLiveEvent<>();
    /** The sheet id whose deletion asks for confirmation, and the toolbar's SheetListEvent clicks. */
    public final SingleLiveEvent<Object> dialogEvents = new SingleLiveEvent<>();
    /** Fires when the list mode changes, so the menu and the rows are rebuilt. */
    public final SingleLiveEvent<Unit> resultEvents = new SingleLiveEvent<>();
    public final MutableLiveData<Boolean> syncInProgress = new MutableLiveData<>(Boolean.FALSE);
    /** The groups whose sheets are folded away by a click on their header. */
    public final Set<String> collapsedGroups = new HashSet<>();
    /**
     * Source list for the rows, the empty state and the total; refreshSheets rereads its latest
     * value.
     */
    public final LiveData<List<Sheet>> sortedSheets;
    /**
     * Section headers in group order, mapped to their rows; the LinkedHashMap keeps that order.
     */
    public final MediatorLiveData<Map<SheetSection, List<SheetItemDescriptor>>> sheets = new MediatorLiveData<>();
    public final LiveData<Boolean> isEmpty;
    public final LiveData<String> periodName;
    public final LiveData<Boolean> isPeriodOverdue;
    public final LiveData<Boolean> isPeriodAlmostOver;
    public final LiveData<SpannableString> balanceText;
    public final LiveData<Integer> balanceColor;
    public final LiveData<Integer> balanceDarkColor;
    public final LiveData<CharSequence> lastSyncText;
    public final SpannableString emptyText;

    public SheetsListViewModel(SheetBalanceService balanceService, CurrencyRepository currencyRepository,
            Gateway gateway, AmountFormatter amountFormatter, SettingsPrefs preferences,
            ResourceProvider resourceProvider, RealmProvider realmProvider,
            SharedStateRepository sharedStateRepository) {
        this.balanceService = balanceService;
        this.currencyRepository = currencyRepository;
        this.gateway = gateway;
        this.amountFormatter = amountFormatter;
        this.preferences = preferences;
        this.resourceProvider = resourceProvider;
        this.realmProvider = realmProvider;
        this.sharedStateRepository = sharedStateRepository;
        // Made here from the same gateway that supplies the period LiveData.
        this.accountingPeriodManager = new AccountingPeriodManager(gateway);
        // The sheets come sorted in the user's order; a new period recomputes every balance.
        sortedSheets = balanceService.createSheetsLiveData();
        sheets.addSource(sortedSheets, sorted -> sheets.setValue(groupSheets(sorted)));
        // balances are those of the accounting period
        sheets.addSource(gateway.periodLive, range -> refreshSheets());
        // A list not yet loaded emits nothing, so the empty state appears only once an empty list
        // arrives.
        this.isEmpty = Transformations.map(sortedSheets, List::isEmpty);
        this.periodName = gateway.titleLive;
        // Overdue means the period has an end (-1 is treated as none) and that end has passed. It
        // is evaluated when a period value arrives, so it does not flip later on its own.
        this.isPeriodOverdue = Transformations.map(gateway.periodLive,
                range -> range.endDateInMs != -1L && range.endDateInMs < DateTimeUtils.nowMillis());
        // Almost over: the current period ends within the next day.
        this.isPeriodAlmostOver = Transformations.map(gateway.periodLive, range -> {
            long now = DateTimeUtils.nowMillis();
            // For example, an end 3,600,000 ms (one hour) from now gives true. An end that has
            // passed, or one 86,400,000 ms (24 h) or more ahead, gives false.
            return range.endDateInMs != -1L && range.endDateInMs >= now && range.endDateInMs - now < 86400000L;
        });
        // recomputed with the rows (also on each start), so a new default currency shows
        LiveData<BigDecimal> total = Transformations.map(sheets, grouped -> totalBalance(sortedSheets.getValue()));
        // Shows the absolute value; the sign is carried by the color instead.
        this.balanceText = Transformations.map(total, sum -> amountFormatter.formatCurrency(sum.abs(),
                preferences.getDefaultCurrency(), false, false));
        // A negative total gets the expense color; zero and positive totals give 0.
        this.balanceColor = Transformations.map(total, sum -> sum.signum() < 0 ? R.color.expenseColor : 0);
        this.balanceDarkColor = Transformations.map(total, sum -> sum.signum() < 0 ? R.color.expenseDark : 0);
        // -1 is treated as never synced and shows no text.
        this.lastSyncText = Transformations.map(preferences.getLastSyncDateFlow(),
                time -> time == -1L ? "" : resourceProvider.formatSyncTime(time));
        this.emptyText = sharedStateRepository.formatWithIcons(R.string.records_list_empty_text, R.array.records_empty_text_icons);
    }

    /** Sheets by their group, groups in their sort order; one unnamed group shows no header. */
    public final Map<SheetSection, List<SheetItemDescriptor>> groupSheets(List<Sheet> sorted) {
        // Groups are read from the realm on each call, ordered by their order field.
        List<GroupEntity> groups = balanceService.sheetGroupDao.getRealm().where(GroupEntity.class)
                .sort("order").findAll();
        Map<SheetSection, List<SheetItemDescriptor>> sections = new LinkedHashMap<>();
        for (GroupEntity group : groups) {
            List<SheetItemDescriptor> items = new ArrayList<>();
            BigDecimal sum = BigDecimal.ZERO;
            // Sheets keep their incoming order inside each group. A sheet whose group is null
            // matches no group and gets no row.
            for (Sheet sheet : sorted) {
                if (sheet.getGroup() != null && group.id.equals(sheet.getGroup().id)) {
                    SheetItemDescriptor item = describe(sheet);
                    items.add(item);
                    // Each row's recordsSum is converted to the default currency, so sheets in
                    // different currencies add up in one header sum.
                    sum = sum.add(inDefaultCurrency(item.recordsSum, sheet.getCurrency()));
                }
            }
            // With several groups, an empty one is left out. A lone group is kept even when it is
            // empty: for example, one group and no sheets still gives one section, with its header
            // hidden.
            if (items.isEmpty() && groups.size() > 1) {
                continue;
            }
            boolean defaultGroup = group.id.equals(GroupEntity.DEFAULT.id);
            // A zero sum gets the income color.
            AbbreviationText sumText = new AbbreviationText(sum, sum.signum() < 0 ? R.color.expenseColor
                    : R.color.incomeColor, false, null, preferences.getDefaultCurrency(), 8);
            // expanded is false only for ids in collapsedGroups; the rows are built either way.
            sections.put(new SheetSection(group.id, group.name, defaultGroup, sumText,
                    !collapsedGroups.contains(group.id), groups.size() == 1), items);
        }
        return sections;
    }

    /** One row: the sheet's balance, its record counts and sums, and its last change. */
    public final SheetItemDescriptor describe(Sheet sheet) {
        String guid = sheet.getGuid();
        // This balance drives the main amount, its color and the optional converted amount.
        BigDecimal balance = balanceService.getTotalBalance(guid);
        String currency = sheet.getCurrency();
        SpannableString converted = null;
        String defaultCurrency = preferences.getDefaultCurrency();
        // The converted amount is set only when equivalent balances are on and the sheet's
        // currency differs from the default; otherwise it stays null. For example, a sheet already
        // in the default currency never gets one.
        if (preferences.getEquivalentBalanceEnabled() && !currency.equals(defaultCurrency)) {
            BigDecimal inDefault = inDefaultCurrency(balance, currency);
            converted = amountFormatter.formatCurrency(inDefault.abs(), defaultCurrency, false, false);
        }
        // record type 0 is income, 1 expense
        BigDecimal income = balanceService.sumByType(0, guid);
        BigDecimal expense = balanceService.sumByType(1, guid);
        // The title color marks whether the sheet counts in the overall total. Amounts are shown
        // unsigned, with the sign given by the color, and the counts and sums are in the sheet's
        // own currency.
        return new SheetItemDescriptor(guid, sheet.getTitle(),
                sheet.isOverallTotal() ? R.color.titleTextColor : R.color.excluded_title_color,
                R.color.colorTransparent, balance, amountFormatter.formatCurrency(balance.abs(), currency, false, false),
                converted, balance.signum() < 0 ? R.color.expenseColor : R.color.incomeColor,
                DateTimeUtils.formatDate(sheet.getDateModified(), resourceProvider.context, true, false),
                balanceService.countByType(0, guid), new AbbreviationText(income, R.color.incomeColor, false, null, currency, 8),
                balanceService.countByType(1, guid), new AbbreviationText(expense, R.color.expenseColor, false, null, currency, 8));
    }

    /** A sheet's amount in the default currency, at the stored rates. */
    public final BigDecimal inDefaultCurrency(BigDecimal amount, String currency) {
        // Multiplies by the rate from the sheet's currency to the default one; for example, 10 at
        // a rate of 0.5 gives 5.
        return amount.multiply(currencyRepository.exchangeRate(currency, preferences.getDefaultCurrency()));
    }

    /** Total over the sheets counted in the total, in the accounting period, in the default currency. */
    public final BigDecimal totalBalance(List<Sheet> sorted) {
        // Sheets with isOverallTotal false are skipped; an empty list gives zero.
        BigDecimal total = BigDecimal.ZERO;
        for (Sheet sheet : sorted) {
            if (sheet.isOverallTotal()) {
                total = total.add(inDefaultCurrency(balanceService.getTotalBalance(sheet.getGuid()), sheet.getCurrency()));
            }
        }
        return total;
    }

    /** Rebuilds the rows from the sheets shown now (a new period, a folded group). */
    public final void refreshSheets() {
        // Before the first sheet list arrives there is nothing to group, so a period change or a
        // fold does nothing yet; the sheets source groups them when the list comes.
        if (sortedSheets.getValue() != null) {
            sheets.setValue(groupSheets(sortedSheets.getValue()));
        }
    }

    /** A tap on a sheet opens its records, except while the list is being reordered. */
    public final void onSheetClick(String sheetId) {
        if (periodSelection.mode != 2) {
            navigationEvents.setValue(new SheetNavigation.OpenSheet(sheetId));
        }
    }

    /** A tap on a group header folds its sheets away or shows them again. */
    public final void onSectionClick(SheetSection section) {
        // remove returns false when the id was not folded, so the same call toggles: the first tap
        // folds and the second unfolds.
        if (!collapsedGroups.remove(section.id)) {
            collapsedGroups.add(section.id);
        }
        // Needed because expanded is fixed inside each SheetSection once it is built.
        refreshSheets();
    }

    /** Switches the list mode (1 list, 2 edit) and rebuilds the menu and rows. */
    public final void setPeriodOption(int mode) {
        // The value is stored as given, and the event fires even when the mode is unchanged.
        periodSelection.mode = mode;
        resultEvents.setValue(Unit.INSTANCE);
    }

    /**
     * The confirmed delete of a row: the sheet's records and recurring templates go, then the sheet
     * itself, logged for sync as a deleted sheet (type 1).
     */
    public final void onSheetConfirmed(String sheetId) {
        // Fetched before anything is deleted, so the transaction below still holds the sheet.
        Sheet sheet = balanceService.getSheet(sheetId);
        Realm realm = balanceService.sheetDao.getRealm();
        // Records are deleted through the records repository, outside the transaction below.
        balanceService.recordsRepository.deleteRecords(realm.where(Record.class).equalTo("sheetId", sheetId).findAll());
        RealmResults<RecordTemplate> templates = realm.where(RecordTemplate.class).equalTo("sheetId", sheetId).findAll();
        // Templates are detached before they are deleted in the transaction.
        balanceService.templateRepository.detachTemplates(templates);
        // Logged before the deletion itself, with the sheet id passed twice.
        balanceService.deletedItemDao.markDeleted(sheetId, DateTimeUtils.nowMillis(), 1, sheetId);
        // The templates and the sheet are deleted in one transaction, so both go or neither does.
        realm.executeTransaction(r -> {
            templates.deleteAllFromRealm();
            sheet.deleteFromRealm();
        });
    }

    /** Leaves edit mode once the new order is saved. */
    public final void finishReorder(int mode) {
        // Same as setPeriodOption; the caller passes the mode to return to.
        setPeriodOption(mode);
    }
}
