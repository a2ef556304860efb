package unnamed;

import android.text.SpannableString;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.mellabex.costtrack.android.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
    public final PeriodSelection periodSelection = new PeriodSelection();
    public final SingleLiveEvent<SheetsAction> actionEvents = new SingleLiveEvent<>();
    public final SingleLiveEvent<SheetNavigation> navigationEvents = new SingleLiveEvent<>();
    /** The sheet id whose deletion asks for confirmation, and the toolbar's SheetListEvent clicks. */
    public final SingleLiveEvent<Object> dialogEvents = new SingleLiveEvent<>();
    /** Fires when the list mode changes, so the menu and the rows are rebuilt. */
    public final SingleLiveEvent<Unit> resultEvents = new SingleLiveEvent<>();
    public final MutableLiveData<Boolean> syncInProgress = new MutableLiveData<>(Boolean.FALSE);
    public final LiveData<Map<SheetGroup, List<Sheet>>> sheets;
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
        this.accountingPeriodManager = new AccountingPeriodManager(gateway);
        // The sheets come sorted in the user's order; a new period recomputes every balance.
        LiveData<List<Sheet>> sortedSheets = balanceService.createSheetsLiveData();
        this.sheets = Transformations.map(sortedSheets, this::groupSheets);
        this.isEmpty = Transformations.map(sortedSheets, List::isEmpty);
        this.periodName = gateway.titleLive;
        this.isPeriodOverdue = Transformations.map(gateway.periodLive,
                range -> range.endDateInMs != -1L && range.endDateInMs < DateTimeUtils.nowMillis());
        // Almost over: the current period ends within the next day.
        this.isPeriodAlmostOver = Transformations.map(gateway.periodLive, range -> {
            long now = DateTimeUtils.nowMillis();
            return range.endDateInMs != -1L && range.endDateInMs >= now && range.endDateInMs - now < 86400000L;
        });
        LiveData<BigDecimal> total = Transformations.map(sheets, this::totalBalance);
        this.balanceText = Transformations.map(total, sum -> amountFormatter.formatCurrency(sum.abs(),
                preferences.getDefaultCurrency(), false, false));
        this.balanceColor = Transformations.map(total, sum -> sum.signum() < 0 ? R.color.expenseColor : 0);
        this.balanceDarkColor = Transformations.map(total, sum -> sum.signum() < 0 ? R.color.expenseDark : 0);
        this.lastSyncText = Transformations.map(preferences.getLastSyncDateFlow(),
                time -> time == -1L ? "" : resourceProvider.formatSyncTime(time));
        this.emptyText = new SpannableString(resourceProvider.getString(R.string.records_list_empty_text));
    }

    /** Sheets by their group, groups in their sort order. */
    public final Map<SheetGroup, List<Sheet>> groupSheets(List<Sheet> sorted) {
        Map<SheetGroup, List<Sheet>> groups = new LinkedHashMap<>();
        for (GroupEntity group : balanceService.sheetGroupDao.getRealm().where(GroupEntity.class).sort("order").findAll()) {
            groups.put(new SheetGroup(group.id, group.name, group.order, group.id.equals(GroupEntity.DEFAULT.id)),
                    new ArrayList<>());
        }
        for (Sheet sheet : sorted) {
            for (Map.Entry<SheetGroup, List<Sheet>> entry : groups.entrySet()) {
                if (sheet.getGroup() != null && entry.getKey().id.equals(sheet.getGroup().id)) {
                    entry.getValue().add(sheet);
                }
            }
        }
        return groups;
    }

    /** Total over the sheets counted in the total, in the accounting period. */
    public final BigDecimal totalBalance(Map<SheetGroup, List<Sheet>> groups) {
        BigDecimal total = BigDecimal.ZERO;
        for (List<Sheet> sheetsOfGroup : groups.values()) {
            for (Sheet sheet : sheetsOfGroup) {
                if (sheet.isOverallTotal()) {
                    total = total.add(balanceService.getTotalBalance(sheet.getGuid()));
                }
            }
        }
        return total;
    }

    /** Switches the list mode (1 list, 2 edit) and rebuilds the menu and rows. */
    public final void setPeriodOption(int mode) {
        periodSelection.mode = mode;
        resultEvents.setValue(Unit.INSTANCE);
    }

    /** Leaves edit mode once the new order is saved. */
    public final void finishReorder(int mode) {
        setPeriodOption(mode);
    }
}
