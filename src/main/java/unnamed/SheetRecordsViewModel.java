/*
 * Backs a sheet's records screen: it finds the sheet by id, and once sheetLiveData holds a Sheet,
 * a switchMap loads its records while maps derive the balance label, the total's color and text,
 * the empty-state text and whether any records exist. buildSections groups the records per tab (0
 * by local day, 1 by top-level category, 2 by geo tag), and three ResettableLazy holders sharing
 * sectionCache keep each tab's result. sectionsLiveData republishes the chosen tab's sections when
 * sectionsInput or the records change. Observers attached in the constructor are detached in
 * onCleared, and deleteRecord re-emits the sheet so the derived values recompute.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.SpannableString;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import com.mellabex.costtrack.android.R;

import io.realm.RealmQuery;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SheetRecordsViewModel extends ViewModel {

    public final String sheetId;

    public final SheetBalanceService sheetRepository;

    public final CurrencyRepository currencyRepository;

    public final SettingsRepository categoryRepository;

    public final AmountFormatter decimalTools;

    public final ResourceProvider resourceProvider;

    public final Preferences settingsPreferences;

    public final NotificationService notificationManager;

    public final Gateway accountingPeriodManager;

    /**
     * Holds the selected tab index; each new value makes loadTab publish that tab's sections.
     */
    public final MutableLiveData<Integer> sectionsInput;

    /**
     * Titles are in tab index order, the same 0, 1, 2 order that loadTab and buildSections use.
     */
    public final String[] tabTitles;

    /**
     * Starts empty and is read each time a mapping or calculateTotal runs, so a later change takes
     * effect at the next emission.
     */
    public String currencyCode;

    /**
     * Root of the LiveData graph; most derived values recompute whenever a Sheet is set here, even
     * the same one again.
     */
    public final MutableLiveData<Sheet> sheetLiveData;

    public final LiveData recordsLiveData;

    public final LiveData balanceSourceLiveData;

    public final MutableLiveData<String> accountingPeriodLiveData;

    public final LiveData<BalanceLabel> balanceLiveData;

    public final LiveData balanceColorLiveData;

    public final LiveData balanceTextLiveData;

    public final LiveData<Boolean> hasRecordsLiveData;

    public final LiveData emptyTextLiveData;

    public final ResettableLazy dateTabSections;

    public final ResettableLazy categoryTabSections;

    public final ResettableLazy locationTabSections;

    /**
     * Each element pairs a section key with its records, in the order buildSections returns them.
     */
    public final MediatorLiveData<List<Pair<Section, List<Record>>>> sectionsLiveData;

    public final SectionCache sectionCache;

    public final RecordsList recordsList;

    public final RecordsObserver recordsObserver;

    public final StateCollector recordsListObserver;

    public final SingleLiveEvent<TabEvents> sectionsClickEvents;

    public final SingleLiveEvent<RecordsEvents> sectionsOpenEvents;


    /**
     * Read once at construction; balanceTextLiveData reads the same preference again on every
     * emission instead.
     */
    public final boolean useCents;

    /**
     * Three property references, one per tab index, passed to the matching
     * ResettableLazy.getValue.
     */
    public static final KProperty<Object>[] tabRecordProperties;

    /**
     * Builds the whole LiveData graph from the sheet id and the injected services; every argument
     * is checked for null before it is stored.
     */
    public SheetRecordsViewModel(
            String sheetId,
            SheetBalanceService sheetRepository,
            CurrencyRepository currencyRepository,
            SettingsRepository categoryRepository,
            AmountFormatter decimalTools,
            ResourceProvider resourceProvider,
            Preferences settingsPreferences,
            NotificationService notificationManager,
            Gateway accountingPeriodManager,
            SharedStateRepository stringFormatter
    ) {
        super();
        Intrinsics.checkNotNullParameter(sheetId, "sheetId");
        Intrinsics.checkNotNullParameter(sheetRepository, "sheetRepository");
        Intrinsics.checkNotNullParameter(currencyRepository, "currencyRepository");
        Intrinsics.checkNotNullParameter(categoryRepository, "categoryRepository");
        Intrinsics.checkNotNullParameter(decimalTools, "decimalTools");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        Intrinsics.checkNotNullParameter(settingsPreferences, "settingsPreferences");
        Intrinsics.checkNotNullParameter(notificationManager, "notificationManager");
        Intrinsics.checkNotNullParameter(accountingPeriodManager, "accountingPeriodManager");
        Intrinsics.checkNotNullParameter(stringFormatter, "stringFormatter");
        this.sheetId = sheetId;
        this.sheetRepository = sheetRepository;
        this.currencyRepository = currencyRepository;
        this.categoryRepository = categoryRepository;
        this.decimalTools = decimalTools;
        this.resourceProvider = resourceProvider;
        this.settingsPreferences = settingsPreferences;
        this.notificationManager = notificationManager;
        this.accountingPeriodManager = accountingPeriodManager;
        this.sectionsInput = new MutableLiveData<>();
        this.tabTitles = new String[]{
                resourceProvider.getString(R.string.record_tab_date),
                resourceProvider.getString(R.string.record_tab_category),
                resourceProvider.getString(R.string.record_tab_place)
        };
        // Until currencyCode is set, cents checks and formatting run with an empty currency code.
        this.currencyCode = "";
        this.useCents = settingsPreferences.getShowZeroPart();
        this.sectionCache = new SectionCache();
        // Query for the single sheet with this id
        ExpenseRepository2 sheetDao = sheetRepository.sheetDao;
        sheetDao.getClass();
        // Looks up the sheet by guid with limit 1; the results feed recordsList, which
        // recordsObserver watches.
        RealmQuery query = sheetDao.getRealm().where(Sheet.class);
        query.equalTo("guid", sheetId);
        query.limit(1);
        RealmResults sheetResults = query.findAll();
        this.recordsList = new RecordsList<>(sheetResults);
        this.sheetLiveData = new MutableLiveData<>();
        // Each emitted sheet is mapped to its stored balance, which balanceLiveData then turns
        // into a label.
        LiveData sheetBalance = Transformations.map(this.sheetLiveData, new androidx.arch.core.util.Function() {
            @Override
            public final Object apply(Object o) {
                Sheet sheet = (Sheet) o;
                return SheetRecordsViewModel.this.sheetRepository.getSheetBalance(sheet.getGuid());
            }
        });
        // switchMap swaps in a new records source per sheet and stops forwarding from the previous
        // one.
        this.recordsLiveData = Transformations.switchMap(this.sheetLiveData, new SheetRecordsSource(this));
        // The emitted list is ignored; each records change recomputes getTotalBalance for sheetId,
        // so the total tracks every insert or delete.
        LiveData records = Transformations.map(this.recordsLiveData, new androidx.arch.core.util.Function() {
            @Override
            public final Object apply(Object o) {
                RealmResults recordList = (RealmResults) o;

                SheetRecordsViewModel viewModel = SheetRecordsViewModel.this;
                return viewModel.sheetRepository.getTotalBalance(viewModel.sheetId);
            }
        });
        this.balanceSourceLiveData = Transformations.map(this.sheetLiveData, new SheetTitleMapper<>());
        this.accountingPeriodLiveData = accountingPeriodManager.titleLive;
        // A zero balance yields null so no label shows; otherwise the label gets expenseColor when
        // negative and the initial-balance string inside the accounting period, carry-over outside
        // it.
        this.balanceLiveData = Transformations.map(sheetBalance, new androidx.arch.core.util.Function() {
            @Override
            public final Object apply(Object o) {
                BigDecimal decimal = (BigDecimal) o;

                SheetRecordsViewModel viewModel = SheetRecordsViewModel.this;
                SheetBalanceService balanceService = viewModel.sheetRepository;
                Object o2 = viewModel.sheetLiveData.getValue();
                // sheetBalance only emits after sheetLiveData has a value, so this read is
                // expected to find the sheet.
                Intrinsics.checkNotNull(o2);
                boolean inPeriod = balanceService.isInAccountingPeriod((Sheet) o2);
                String currency = viewModel.currencyCode;

                AbbreviationText text;
                // compareTo ignores scale, so 0.00 also counts as zero and gives null.
                return decimal.compareTo(BigDecimal.ZERO) != 0 ? (
                        new BalanceLabel(
                                (
                                        text = new AbbreviationText(
                                                decimal,
                                                decimal.compareTo(BigDecimal.ZERO) == -1 ? R.color.expenseColor : R.color.incomeColor,
                                                viewModel.currencyRepository.hasCents(currency),
                                                null,
                                                currency,
                                                8
                                        )
                                ),
                                inPeriod ? R.string.sheet_initial_balance : R.string.accounting_carry_over)
                ) : null;
            }
        });
        this.balanceColorLiveData = Transformations.map(records, new BalanceColorMapper<>());
        // The absolute value is formatted and the sign is carried by balanceColorLiveData instead;
        // a total of -12.5 is shown as 12.5 with expenseColor.
        this.balanceTextLiveData = Transformations.map(records,
            new androidx.arch.core.util.Function() {
                @Override
                public final Object apply(Object o) {
                    BigDecimal decimal = (BigDecimal) o;

                    SheetRecordsViewModel viewModel = SheetRecordsViewModel.this;
                    boolean hasCents = viewModel.currencyRepository.hasCents(viewModel.currencyCode);
                    BigDecimal decimal2 = decimal.abs();
                    Intrinsics.checkNotNullExpressionValue(decimal2, "it.abs()");
                    String currency = viewModel.currencyCode;
                    boolean enabled = viewModel.settingsPreferences.getShowZeroPart();
                    return viewModel.decimalTools.formatCurrency(decimal2, currency, enabled, hasCents);
                }
            }
        );
        this.hasRecordsLiveData = Transformations.map(this.recordsLiveData, new NonEmptyRecordsFilter<>());
        // The period-specific message is used only when accounting periods are enabled and the
        // sheet lies outside the current one; every other case uses the general empty text.
        this.emptyTextLiveData = Transformations.map(this.sheetLiveData, new androidx.arch.core.util.Function() {
            @Override
            public final Object apply(Object o) {
                Sheet sheet = (Sheet) o;
                SheetRecordsViewModel viewModel = SheetRecordsViewModel.this;
                boolean inPeriod = viewModel.sheetRepository.isInAccountingPeriod(sheet);
                Gateway gateway = viewModel.accountingPeriodManager;
                SpannableString string;
                if (gateway.isEnabled() && !inPeriod) {
                    String currentPeriodText = gateway.title();
                    String string1 = viewModel.resourceProvider.getString(R.string.accounting_all_time);
                    String all = stringFormatter.context.getResources().getString(R.string.accounting_empty_period, currentPeriodText, string1);
                    // Replaces literal backslash-n sequences in the resource text with real line
                    // breaks.
                    String replaced = all.replace("\\n", System.lineSeparator());
                    string = new SpannableString(replaced);
                    TypedArray array = stringFormatter.context.getResources().obtainTypedArray(R.array.records_empty_period_icons);
                    int length = array.length();
                    // Placeholders count from 1, so array index 0 fills "{1}", index 1 fills
                    // "{2}", and so on.
                    for (int index = 0; index < length; index++) {
                        SharedStateRepository.replaceWithIcon(
                                string,
                                "{" + (index + 1) + "}",
                                array.getResourceId(index, 0),
                                stringFormatter.context
                        );
                    }
                    // A TypedArray must be recycled once its resource ids have been read.
                    array.recycle();
                }
                else {
                    string = stringFormatter.formatWithIcons(R.string.records_list_empty_text, R.array.records_empty_text_icons);
                }
                return string;
            }
        });
        this.sectionsLiveData = new MediatorLiveData<>();
        // Each holder builds its list on first getValue and keeps it in sectionCache; before any
        // records arrive it yields an empty list.
        this.dateTabSections = new ResettableLazy<>(this.sectionCache, new ValueSupplier() {
            @Override
            public final Object createViewModel() {
                SheetRecordsViewModel viewModel = SheetRecordsViewModel.this;
                // Each tab supplier reads the current records and falls back to
                // EmptyList.INSTANCE when there are none yet.
                RealmResults records = (RealmResults) viewModel.recordsLiveData.getValue();
                List list;
                if (records != null) {
                    list = buildSections(viewModel, records, 0);
                } else {
                    list = EmptyList.INSTANCE;
                }
                return list;
            }
        });
        this.categoryTabSections = new ResettableLazy<>(this.sectionCache, new ValueSupplier() {
            @Override
            public final Object createViewModel() {
                SheetRecordsViewModel viewModel = SheetRecordsViewModel.this;
                RealmResults records = (RealmResults) viewModel.recordsLiveData.getValue();
                return records != null ? buildSections(viewModel, records, 1) : EmptyList.INSTANCE;
            }
        });
        this.locationTabSections = new ResettableLazy<>(this.sectionCache, new ValueSupplier() {
            @Override
            public final Object createViewModel() {
                SheetRecordsViewModel viewModel = SheetRecordsViewModel.this;
                RealmResults records = (RealmResults) viewModel.recordsLiveData.getValue();
                return records != null ? buildSections(viewModel, records, 2) : EmptyList.INSTANCE;
            }
        });
        // recordsObserver watches the sheet query, while recordsListObserver is attached with
        // observeForever and so stays active until onCleared removes it.
        this.recordsObserver = new RecordsObserver(this);
        this.recordsListObserver = new StateCollector(this, 2);
        this.recordsList.observe(this.recordsObserver);
        this.recordsLiveData.observeForever(this.recordsListObserver);
        // A tab change loads that tab, and a records change reloads the current tab, with tab 0 as
        // the default when none has been chosen yet.
        this.sectionsLiveData.addSource(this.sectionsInput, tab -> loadTab(tab));
        this.sectionsLiveData.addSource(this.recordsLiveData, changed -> loadTab(this.sectionsInput.getValue() != null ? this.sectionsInput.getValue() : 0));
        this.sectionsClickEvents = new SingleLiveEvent<>();
        this.sectionsOpenEvents = new SingleLiveEvent<>();
    }

    /**
     * Returns (section, records) pairs for tab 0, 1 or 2 and throws for any other tab.
     * LinkedHashMap keeps first-seen order, so date sections follow record order, while category
     * and place results with more than one section are sorted with SectionRecordsComparator.
     */
    public static final List buildSections(SheetRecordsViewModel viewModel, RealmResults records, int tab) {
        LinkedHashMap map;
        if (tab != 0) {
            if (tab != 1) {
                if (tab != 2) {
                    throw new IllegalArgumentException("Cannot create section item for " + tab + " tab");
                }

                map = new LinkedHashMap<>();
                for (Object element : records) {
                    Record record = (Record) element;
                    // Records share a section only when their PlaceSection keys, built from the
                    // geo tag id and tag, are equal.
                    Section.PlaceSection key = new Section.PlaceSection(record.getGeoTag().getId(), record.getGeoTag());
                    Object value = map.get(key);
                    if (value == null) {
                        ArrayList arrayList = new ArrayList<>();
                        map.put(key, arrayList);
                        value = arrayList;
                    }
                    ((List) value).add(element);
                }

            } else {
                // Collects one item id per record, duplicates included, so each group lists ids
                // rather than records.
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(records, 10));
                Iterator iterator = records.iterator();
                while (iterator.hasNext()) {
                    Record record = (Record) iterator.next();
                    list.add(record.getItemId());
                }
                LinkedHashMap map1 = new LinkedHashMap<>();
                for (Object element : list) {
                    long longValue = ((Number) element).longValue();
                    // An item with a parent is grouped under the parent's id and a top-level item
                    // under its own id; items 7 and 8 under parent 3, plus item 3 itself, all land
                    // under key 3.
                    EntityBase parent = viewModel.categoryRepository.getItem(longValue).getParent();
                    Long parentId = parent != null ? parent.getEntityId() : longValue;
                    Object value = map1.get(parentId);
                    if (value == null) {
                        ArrayList arrayList = new ArrayList<>();
                        map1.put(parentId, arrayList);
                        value = arrayList;
                    }
                    ((List) value).add(element);
                }
                LinkedHashMap map2 = new LinkedHashMap<>(MapsKt.mapCapacity(map1.size()));
                for (Map.Entry entry : (Set<Map.Entry>) map1.entrySet()) {
                    // Each parent id is wrapped as a level-0 CategorySection key.
                    map2.put(new Section.CategorySection(0, ((Number) entry.getKey()).longValue()), entry.getValue());
                }
                map = new LinkedHashMap<>(MapsKt.mapCapacity(map2.size()));
                for (Map.Entry entry : (Set<Map.Entry>) map2.entrySet()) {
                    Object key = entry.getKey();
                    // Duplicate ids collapse here; ids [3, 3, 7] become {3, 7}.
                    Set uniqueCategoryIds = CollectionsKt.toSet((Iterable) entry.getValue());
                    Object value;
                    sectionItems:
                    {
                        // When the only id is the parent itself, for example every record is in
                        // category 3, the section holds those records directly.
                        if (uniqueCategoryIds.size() <= 1) {
                            Long singleCategoryId = (Long) CollectionsKt.singleOrNull(uniqueCategoryIds);
                            long parentCategoryId = ((Section.CategorySection) entry.getKey()).categoryId;
                            if (singleCategoryId != null && singleCategoryId.longValue() == parentCategoryId) {
                                ArrayList parentRecords = new ArrayList<>();
                                value = parentRecords;
                                // Scans all records once per section, so the cost grows with
                                // records times sections.
                                for (Object element : records) {
                                    Record record = (Record) element;
                                    Boolean belongsToParent = record.getItemId() == ((Section.CategorySection) entry.getKey()).categoryId;
                                    if (belongsToParent) {
                                        parentRecords.add(element);
                                    }
                                }
                                break sectionItems;
                            }
                        }
                        // A parent with real children keeps its subsections on the key's items,
                        // sorted with ChildSectionComparator. The section value itself stays
                        // EmptyList.INSTANCE.
                        Section.CategorySection parentCategory = (Section.CategorySection) entry.getKey();
                        // Reached when there are several ids or one child id; only records of
                        // child 7 under parent 3 still give one level-1 subsection, and the
                        // parent's own records become a child section when mixed with children.
                        ArrayList childSections = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(uniqueCategoryIds, 10));
                        for (Object childIdObj : uniqueCategoryIds) {
                            long childId = ((Number) childIdObj).longValue();
                            Section childKey = new Section.CategorySection(1, childId);
                            ArrayList childRecords = new ArrayList<>();
                            Iterator iterator2 = records.iterator();
                            while (iterator2.hasNext()) {
                                Object element = iterator2.next();
                                Record record = (Record) element;
                                Boolean belongsToChild = record.getItemId() == childId;
                                if (belongsToChild) {
                                    childRecords.add(element);
                                }
                            }
                            childSections.add(new Pair(childKey, childRecords));
                        }
                        // Children are sorted with the same SectionRecordsComparator used for the
                        // top-level sections.
                        Comparator sortComparator = new SectionRecordsComparator<>(viewModel);
                        List items = CollectionsKt.sortedWith(childSections, sortComparator);
                        parentCategory.getClass();
                        ((Section.CategorySection) parentCategory).children = items;
                        value = EmptyList.INSTANCE;
                    }
                    map.put(key, value);
                }
            }

        } else {
            map = new LinkedHashMap<>();
            for (Object element : records) {
                Record record = (Record) element;
                // Shift to local time before taking the day number
                int rawOffset2 = TimeZone.getDefault().getOffset(record.getCreatedDate());
                long rawOffset2_long = record.getCreatedDate() + rawOffset2;
                // The key carries both the local day number and the timestamp, and records merge
                // only when their DateSection keys are equal.
                Section.DateSection dateKey = new Section.DateSection(TimeUnit.MILLISECONDS.toDays(rawOffset2_long), record.getCreatedDate());
                Object value = map.get(dateKey);
                if (value == null) {
                    ArrayList arrayList = new ArrayList<>();
                    map.put(dateKey, arrayList);
                    value = arrayList;
                }
                ((List) value).add(element);
            }
        }

        ArrayList sections = new ArrayList<>(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            sections.add(new Pair(key, value));
        }
        // Date sections keep record order, and zero or one section needs no sorting.
        return tab == 0 || sections.size() <= 1 ? (List) sections : CollectionsKt.sortedWith(sections, new SectionRecordsComparator<>(viewModel));
    }

    @Override
    public final void onCleared() {
        // Both observers registered in the constructor are removed; the observeForever one would
        // otherwise keep this view model referenced from recordsLiveData.
        this.recordsList.removeObserver(this.recordsObserver);
        this.recordsLiveData.removeObserver(this.recordsListObserver);
    }

    /**
     * Sums only the records that RealmObject.isValid accepts. Type 0 adds and any other type
     * subtracts. The color is expense for a negative total and income otherwise.
     */
    public final AbbreviationText calculateTotal(List<? extends Record> records) {
        Intrinsics.checkNotNullParameter(records, "records");

        // Starting from zero means an empty list or one with only invalid records totals 0 and
        // gets incomeColor.
        Object sum = BigDecimal.ZERO;
        Iterable recordsIterable = (Iterable) records;
        Collection accountingRecords = new ArrayList<>();
        for (Object element : recordsIterable) {
            Record it = (Record) element;
            it.getClass();
            // RealmObject.isValid is false for records deleted from Realm or read from a closed
            // Realm, so those are left out of the total.
            if (RealmObject.isValid(it)) {
                accountingRecords.add(element);
            }
        }

        for (Object record : (Iterable) accountingRecords) {
            long realInt = ((Record) record).getIntegerPart();
            long realFract = ((Record) record).getFractionalPart();
            // The integer part moves four places right and the fractional part twelve places left;
            // integer 1 with fractional 5 gives 10000 plus 5E-12.
            BigDecimal recordValue = BigDecimal.valueOf(realInt)
                    .movePointRight(4)
                    .add(
                            BigDecimal.valueOf(realFract).movePointLeft(12)
                    );
            Intrinsics.checkNotNullExpressionValue(recordValue, "realInt.add(realFract)");
            if (((Record) record).getType() == 0) {
                sum = ((BigDecimal) sum).add(recordValue);
            }
            else {
                Intrinsics.checkNotNullExpressionValue(sum, "sum");
                sum = ((BigDecimal) sum).subtract(recordValue);
                Intrinsics.checkNotNullExpressionValue(sum, "this.subtract(other)");
            }
        }

        BigDecimal total = (BigDecimal) sum;
        boolean hasCents = this.currencyRepository.hasCents(this.currencyCode);
        total.setScale(!hasCents ? 2 : 4, RoundingMode.HALF_EVEN);
        AbbreviationText text =
                new AbbreviationText(
                        total,
                        total.compareTo(BigDecimal.ZERO) == -1 ? R.color.expenseColor : R.color.incomeColor,
                        hasCents,
                        null,
                        this.currencyCode,
                        8
                );

        return text;
    }

    /**
     * Deletes the record with this id, and first its linked record when the item id is -1,
     * touching each affected sheet before its record is removed.
     */
    public final void deleteRecord(String recordId) {
        SheetBalanceService service = this.sheetRepository;
        service.getClass();
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        RecordRepository repo = service.recordsRepository;
        Record record = repo.findRecordById(recordId);
        // Only records whose item id is -1 have a linked record, found by getLinkedGuid, deleted
        // as well.
        if (record.getItemId() == -1L) {
            String guid = record.getLinkedGuid();
            CategoryRepository recordDao = repo.recordDAO;
            recordDao.getClass();
            Intrinsics.checkNotNullParameter(guid, "recordId");
            RealmQuery query = recordDao.getRealm().where(Record.class);
            query.equalTo("guid", guid);
            // If no record matches the linked guid, only the main record is deleted.
            Record linked = (Record) CollectionsKt.firstOrNull(query.findAll());
            if (linked != null) {
                // The linked record's sheet id and guid are read before deletion, because a
                // deleted Realm object's fields can no longer be read.
                service.touchSheet(linked.getSheetId());
                String linkedName = linked.getGuid();
                repo.getClass();
                Intrinsics.checkNotNullParameter(linkedName, "recordId");
                CategoryRepository recordDao2 = repo.recordDAO;
                recordDao2.getClass();
                RealmQuery query1 = recordDao2.getRealm().where(Record.class);
                query1.equalTo("guid", linkedName);
                repo.deleteRecords(query1.findAll());
            }

        }

        // The sheet is touched and the guid read before the delete for the same reason.
        service.touchSheet(record.getSheetId());

        String name = record.getGuid();
        repo.getClass();
        Intrinsics.checkNotNullParameter(name, "recordId");
        CategoryRepository recordDao3 = repo.recordDAO;
        recordDao3.getClass();
        RealmQuery query = recordDao3.getRealm().where(Record.class);
        query.equalTo("guid", name);
        repo.deleteRecords(query.findAll());
        service.adjustDateRange();
        if (this.accountingPeriodManager.isEnabled()) {
            MutableLiveData sheetData = this.sheetLiveData;
            Sheet sheet = (Sheet) sheetData.getValue();
            if (sheet != null) {
                // Setting the same sheet again re-runs every mapping and switchMap built on
                // sheetLiveData, refreshing balances and empty text; setValue must be called on
                // the main thread.
                sheetData.setValue(sheet);
            }

        }
    }

    /**
     * Publishes the cached sections for tab 0, 1 or 2. Any other value throws
     * IllegalArgumentException. Each ResettableLazy builds its list on first access through
     * sectionCache.
     */
    public final void loadTab(int tab) {
        List list;

        // refs is indexed by tab, so each holder receives the reference at its own index.
        KProperty<Object>[] refs = tabRecordProperties;
        if (tab != 0) {
            if (tab != 1) {
                if (tab != 2) {
                    throw new IllegalArgumentException("Tab " + tab + " doesn't exists");
                }
                KProperty<Object> ref = refs[2];
                list = (List) this.locationTabSections.getValue(ref);

            } else {
                KProperty<Object> ref = refs[1];
                list = (List) this.categoryTabSections.getValue(ref);
            }

        } else {
            KProperty<Object> ref = refs[0];
            list = (List) this.dateTabSections.getValue(ref);
        }

        // Publishes the cached list, so repeated calls for one tab reuse the same list until the
        // holder is reset.
        this.sectionsLiveData.setValue(list);
    }

    static {
        // Builds the three property references once per class; index order 0 date, 1 category, 2
        // location matches loadTab.
        KProperty[] refs = new KProperty[3];
        MutablePropertyReference1Impl dateTabRecordsRef = new MutablePropertyReference1Impl(SheetRecordsViewModel.class, "dateTabRecords", "getDateTabRecords()Ljava/util/List;", 0);
        refs[0] = (KProperty) Reflection.mutableProperty1(dateTabRecordsRef);

        MutablePropertyReference1Impl categoryTabRecordsRef = new MutablePropertyReference1Impl(SheetRecordsViewModel.class, "categoryTabRecords", "getCategoryTabRecords()Ljava/util/List;", 0);
        refs[1] = (KProperty) Reflection.mutableProperty1(categoryTabRecordsRef);

        MutablePropertyReference1Impl locationTabRecordsRef = new MutablePropertyReference1Impl(SheetRecordsViewModel.class, "locationTabRecords", "getLocationTabRecords()Ljava/util/List;", 0);
        refs[2] = (KProperty) Reflection.mutableProperty1(locationTabRecordsRef);

        tabRecordProperties = refs;
    }
}
