/*
 * Reads and writes a ledger's data in a Realm database: records, each holding an amount split into
 * integer and fractional parts plus sheet, item, geo tag and type; sheets; items; currencies;
 * per-type filter state; settings; and deletion tombstones. Most methods query through getRealm on
 * each call, while the helper stores built in the constructor keep the realm they were given then.
 * Writes run either as executeTransaction callbacks or as manual begin and commit pairs, and Realm
 * does not allow them to nest, so several public methods must be called with no transaction open.
 * After a change, listeners are told through notifyUpdated, or through notifyDataChanged for
 * filter changes. Sync input comes in through applyRemoteChanges for remote deletions and
 * mergeRecords for remote records; each compares modification times against deletion times to
 * decide which side wins.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.work.WorkManager;

import com.mellabex.costtrack.android.R;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.math.BigDecimal;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Single facade over the realm. Callers use it for queries, sync merging and record, transfer and
 * sheet edits instead of reaching the helper stores directly.
 */
public final class LedgerRepository {
    /**
     * Used for string and array resources, the resource locale, and as the context for the
     * WorkManager and recurrence helpers.
     */
    public final Context appContext;
    /**
     * Parses localized sums while merging remote records; the static amount helpers are reached
     * through AmountFormatter.Companion instead.
     */
    public final AmountFormatter moneyHelper;
    /**
     * May be null. getRealm then falls back to realmProvider on every call.
     */
    public final Realm realm;
    public final RealmProvider realmProvider;
    /**
     * Built on the constructor's realm, like the other helper fields.
     */
    public BalanceCalculator balanceCalculator;
    /**
     * Public list that callers add to directly. notifyDataChanged walks it in insertion order with
     * a for-each, so adding or removing a listener during a notification throws
     * ConcurrentModificationException.
     */
    public final ArrayList<DataListener> dataListeners;
    /**
     * Backs getMinCreatedDate and getMaxCreatedDate through its own realm field.
     */
    public DateBoundsProvider dateBounds;
    public GeoTagProvider geoTagProvider;
    /**
     * Record and template store used for lookups, picture deletion and record writes. It queries
     * its own realm rather than calling getRealm.
     */
    public RecordStore recordOperations;
    /**
     * Called in insertion order by notifyUpdated after record, transfer and sheet writes. The same
     * rule about changing the list during a notification applies as for dataListeners.
     */
    public final ArrayList<UpdateListener> updateListeners;

    /**
     * Notified by updateSheetType after a change to the per-type filter state.
     */
    public interface DataListener {
        void onDataChanged();
    }

    /**
     * Notified after writes to records, transfers or sheets.
     */
    public interface UpdateListener {
        void onUpdateFinished();
    }

    /**
     * The helper stores get their realm from getRealm here, once. If realm is null they keep
     * whatever the provider returns at construction time, while later repository calls ask the
     * provider again.
     */
    public LedgerRepository(Context context, RealmProvider provider, Realm realm) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(provider, "realmProvider");
        this.appContext = context;
        this.realmProvider = provider;
        this.realm = realm;
        this.moneyHelper = new AmountFormatter(context);
        this.dataListeners = new ArrayList<>();
        this.updateListeners = new ArrayList<>();
        this.recordOperations = new RecordStore(getRealm(), context);
        this.geoTagProvider = new GeoTagProvider(getRealm());
        this.balanceCalculator = new BalanceCalculator(getRealm());
        this.dateBounds = new DateBoundsProvider(getRealm(), context);
    }

    /**
     * Prefers the injected realm. Otherwise it asks the provider on each call, so the code never
     * caches a provider realm in this class.
     */
    public final Realm getRealm() {
        Realm realm = this.realm;
        return realm == null ? this.realmProvider.getRealm() : realm;
    }

    /**
     * Returns the query without running it, so callers can add more conditions. It keeps records
     * in the filter's sheets, categories and tag ids, with exactly the given type and a non-zero
     * amount. The begin and end group around the two amount tests keep the OR from absorbing the
     * earlier AND conditions.
     */
    public final RealmQuery<Record> queryRecordsForMonthFilter(int typeFilter, Filter filter) {
        RealmQuery query = getRealm().where(Record.class);
        query.in("sheetId", filter.sheetIds);
        query.in("category", filter.categoryIds);
        query.in("geoTag.id", filter.tagIds);
        query.equalTo("type", typeFilter);
        query.beginGroup();
        Long zero = 0L;
        query.notEqualTo("integerPart", zero);
        query.or();
        query.notEqualTo("fractionalPart", zero);
        query.endGroup();
        return query;
    }

    /**
     * Returns records in the month that starts at monthStart, narrowed by the filter and sorted
     * newest first. Example: a monthStart of the first of March at midnight gives a window that
     * ends at the last millisecond of March 31. If monthStart falls mid-month, the window is one
     * calendar month from that moment. The calendar uses the default locale and time zone.
     */
    public final RealmResults<Record> queryRecordsForMonth(long monthStart, Filter filter) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(monthStart);
        // Field 2 is Calendar.MONTH, so this adds one calendar month and adjusts for month length.
        calendar.add(2, 1);
        // The next month's first moment is left to that month, as between includes both ends.
        long timeInMillis = calendar.getTimeInMillis() - 1;
        String[] sheetIds = filter.sheetIds;
        // The sheet, category and tag arrays must all be non-empty. If any is empty, the code
        // drops to the final query.
        if (sheetIds.length != 0) {
            Long[] categoryIds = filter.categoryIds;
            if (categoryIds.length != 0) {
                Long[] tagIds = filter.tagIds;
                if (tagIds.length != 0) {
                    Sort order = Sort.DESCENDING;
                    // Only period filter type 1 applies the filter's record types and custom date
                    // range. Any other value keeps every type and only the month window.
                    if (filter.periodFilterType == 1) {
                        Long[] filterDates = filter.filterDates;
                        Integer[] recordTypes = filter.recordTypes;
                        // A value of -2 in filterDates marks that end of the custom range as open.
                        // With both ends open, only the month window limits the dates.
                        if (filterDates[0].longValue() == -2L && filterDates[1].longValue() == -2L) {
                            RealmQuery query = getRealm().where(Record.class);
                            query.in("category", categoryIds);
                            query.in("sheetId", sheetIds);
                            query.in("type", recordTypes);
                            query.in("geoTag.id", tagIds);
                            query.between("createdDate", monthStart, timeInMillis);
                            return query.findAll().sort("createdDate", order);
                        }
                        // Open start: the upper bound is exclusive through lessThan, and it
                        // combines by AND with the inclusive month window. Example: an end date in
                        // the middle of the month keeps records from monthStart up to just before
                        // that time.
                        if (filterDates[0].longValue() == -2L) {
                            RealmQuery query = getRealm().where(Record.class);
                            query.in("category", categoryIds);
                            query.in("sheetId", sheetIds);
                            query.in("type", recordTypes);
                            query.in("geoTag.id", tagIds);
                            query.lessThan("createdDate", filterDates[1]);
                            query.between("createdDate", monthStart, timeInMillis);
                            return query.findAll().sort("createdDate", order);
                        }
                        // Open end: records at or after filterDates[0] and inside the month
                        // window.
                        if (filterDates[1].longValue() == -2L) {
                            RealmQuery query = getRealm().where(Record.class);
                            query.in("category", categoryIds);
                            query.in("sheetId", sheetIds);
                            query.in("type", recordTypes);
                            query.in("geoTag.id", tagIds);
                            query.greaterThanOrEqualTo("createdDate", filterDates[0]);
                            query.between("createdDate", monthStart, timeInMillis);
                            return query.findAll().sort("createdDate", order);
                        }
                        // Both ends set: the custom range and the month window are both inclusive
                        // and combine by AND, so only the overlap is returned.
                        RealmQuery query = getRealm().where(Record.class);
                        query.in("category", categoryIds);
                        query.in("sheetId", sheetIds);
                        query.in("type", recordTypes);
                        query.in("geoTag.id", tagIds);
                        query.between("createdDate", filterDates[0], filterDates[1]);
                        query.between("createdDate", monthStart, timeInMillis);
                        return query.findAll().sort("createdDate", order);
                    }
                    // No period filter: types are not restricted.
                    RealmQuery query = getRealm().where(Record.class);
                    query.in("category", categoryIds);
                    query.in("sheetId", sheetIds);
                    query.in("geoTag.id", tagIds);
                    query.between("createdDate", monthStart, timeInMillis);
                    return query.findAll().sort("createdDate", order);
                }
            }
        }
        // An empty filter matches nothing.
        RealmQuery query = getRealm().where(Record.class);
        query.equalTo("guid", "");
        return query.findAll();
    }

    /**
     * Never returns null. A missing id yields an unsaved placeholder item with the list icon and
     * the localized not-set title; it is not written to the realm.
     */
    public final EntityBase getItemById(long id) {
        EntityBase item = getRealm().where(EntityBase.class).equalTo("id", id).findFirst();
        if (item == null) {
            item = new EntityBase();
            item.setIcon(IconHelper.listIconPath);
            String string = this.appContext.getString(R.string.item_not_set);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.item_not_set)");
            item.title = string;
            // The normalized title uses the default locale's lower-case rules, the same as for
            // stored items.
            item.titleNormalized = string.toLowerCase(Locale.getDefault());
        }
        return item;
    }

    public final RealmResults<EntityBase> queryAllItems() {
        return getRealm().where(EntityBase.class).findAll();
    }

    /**
     * Tombstones of the given type deleted at or after date. The bound is inclusive.
     */
    public final RealmResults<DeletedItem> queryDeletedRecords(int typeFilter, long date) {
        RealmQuery query = getRealm().where(DeletedItem.class);
        query.equalTo("type", typeFilter);
        query.greaterThanOrEqualTo("dateDeleted", date);
        return query.findAll();
    }

    /**
     * Returns DeletedItem entries of type 0 that belong to the given sheet.
     */
    public final RealmResults queryTemplatesBySheet(String sheetId) {
        RealmQuery query = getRealm().where(DeletedItem.class);
        query.equalTo("type", 0);
        query.equalTo("sheetId", sheetId);
        return query.findAll();
    }

    /**
     * Falls back to the stored copy of GroupEntity.DEFAULT. If that default is not in the realm
     * either, checkNotNull throws a NullPointerException.
     */
    public final GroupEntity getGroupById(String id) {
        RealmQuery query = getRealm().where(GroupEntity.class);
        query.equalTo("id", id);
        GroupEntity groupEntity = (GroupEntity) query.findFirst();
        if (groupEntity == null) {
            RealmQuery defaultQuery = getRealm().where(GroupEntity.class);
            defaultQuery.equalTo("id", GroupEntity.DEFAULT.id);
            Object found = defaultQuery.findFirst();
            Intrinsics.checkNotNull(found);
            groupEntity = (GroupEntity) found;
        }
        return groupEntity;
    }

    /**
     * realm.insertOrUpdate needs an open write transaction, so call this inside one. It copies
     * name, order and the parsed UTC modification time onto group and upserts it by primary key.
     */
    public static void applyGroupUpdate(Realm realm, GroupEntity group, GroupDto update) {
        // The primary key of a managed object cannot be changed.
        if (!RealmObject.isManaged(group)) {
            String id = update.id;
            Intrinsics.checkNotNullParameter(id, "<set-?>");
            group.setId(id);
        }
        String name = update.name;
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        group.setName(name);
        group.setOrder(update.position);
        group.setModifiedDate(DateTimeUtils.parseUtcTime(update.dateModified));
        realm.insertOrUpdate(group);
    }

    /**
     * Prefix match. Any record whose guid begins with the argument counts, and the first result in
     * the realm's order is returned; it is null when none match.
     */
    public final Record findRecordByGuid(String guid) {
        Intrinsics.checkNotNullParameter(guid, "guid");
        RealmQuery query = getRealm().where(Record.class);
        query.beginsWith("guid", guid);
        RealmResults results = query.findAll();
        return !results.isEmpty() ? (Record) results.first() : null;
    }

    public final Record findRecord(String guid) {
        Intrinsics.checkNotNullParameter(guid, "guid");
        return this.recordOperations.findRecord(guid);
    }

    /**
     * Exact match that throws a NullPointerException when no sheet has this guid. Use
     * findSheetOrNull when the sheet may be missing.
     */
    public final Sheet getSheetByGuid(String guid) {
        Intrinsics.checkNotNullParameter(guid, "guid");
        RealmQuery query = getRealm().where(Sheet.class);
        query.equalTo("guid", guid);
        Object found = query.findFirst();
        Intrinsics.checkNotNull(found);
        return (Sheet) found;
    }

    public final Sheet findSheetOrNull(String guid) {
        Intrinsics.checkNotNullParameter(guid, "guid");
        RealmQuery query = getRealm().where(Sheet.class);
        query.equalTo("guid", guid);
        RealmResults results = query.findAll();
        return !results.isEmpty() ? (Sheet) results.first() : null;
    }

    /**
     * Returns every sheet except the one with this guid, sorted by title A to Z.
     */
    public final RealmResults<Sheet> querySheetsByGuid(String sheetId) {
        Intrinsics.checkNotNullParameter(sheetId, "sheetId");
        RealmQuery query = getRealm().where(Sheet.class);
        query.notEqualTo("guid", sheetId);
        return query.findAll().sort("title", Sort.ASCENDING);
    }

    /**
     * Returns the sheets selected in the filter state for this type. When none are selected, it
     * returns every sheet marked overallTotal. The result is a new list, so changing it does not
     * touch the filter state. Because getOrCreateSheetState may open a transaction, call this
     * outside one.
     */
    public final ArrayList<Sheet> getSheetsOrDefault(int type) {
        ArrayList<Sheet> arrayList = new ArrayList<>();
        AbstractCollection sheets = getOrCreateSheetState(type).getSheets();
        if (sheets.isEmpty()) {
            RealmQuery query = getRealm().where(Sheet.class);
            query.equalTo("overallTotal", Boolean.TRUE);
            arrayList.addAll(query.findAll());
        } else {
            arrayList.addAll(sheets);
        }
        return arrayList;
    }

    public final boolean isRecordLinked(String guid) {
        Intrinsics.checkNotNullParameter(guid, "guid");
        return this.recordOperations.hasTemplate(guid);
    }

    /**
     * Delegates to the record store. The result may be null, and callers here check for that.
     */
    public final RecordTemplate findTemplate(String templateId) {
        Intrinsics.checkNotNullParameter(templateId, "templateId");
        return this.recordOperations.findTemplate(templateId);
    }

    /**
     * Newest first, by creation date.
     */
    public final RealmResults<Record> queryRecordsBySheet(String sheetId) {
        Intrinsics.checkNotNullParameter(sheetId, "sheetId");
        RealmQuery query = getRealm().where(Record.class);
        query.equalTo("sheetId", sheetId);
        return query.findAll().sort("createdDate", Sort.DESCENDING);
    }

    /**
     * Sheets marked overallTotal come first, because false sorts before true and both keys sort
     * descending. Within each group the most recently modified sheet comes first.
     */
    public final RealmResults<Sheet> queryAllSheets() {
        RealmResults results = getRealm().where(Sheet.class).findAll();
        String[] fields = {"overallTotal", "dateModified"};
        Sort[] orders = new Sort[2];
        orders[1] = orders[0] = Sort.DESCENDING;
        return results.sort(fields, orders);
    }

    public final long getItemBalance(int type, long id) {
        // Type 0 (income) takes an item whose type is not 2 (expenses) and type 1 (expense) one whose
        // type is not 1 (income); -2 means no match or an unknown type.
        if (type == 0) {
            // Example: for type 0 with id 5, an item 5 whose type is 2 is filtered out and the
            // method returns -2. Any other type of item 5 returns its entity id.
            RealmQuery query = getRealm().where(EntityBase.class);
            query.equalTo("id", id);
            Integer itemType = 2;
            query.notEqualTo("type", itemType);
            EntityBase item = (EntityBase) query.findFirst();
            if (item != null) {
                return item.getEntityId();
            }
        } else if (type == 1) {
            RealmQuery query = getRealm().where(EntityBase.class);
            query.equalTo("id", id);
            Integer itemType = 1;
            query.notEqualTo("type", itemType);
            EntityBase item = (EntityBase) query.findFirst();
            if (item != null) {
                return item.getEntityId();
            }
        }
        return -2L;
    }

    /**
     * Restores a deleted item or makes a placeholder. If guid appears among the deleted-category
     * snapshots, the item is rebuilt with its saved id, name, status and icon and stored again,
     * and its tombstone is removed. Otherwise it returns the same unsaved not-set placeholder as
     * getItemById. Call it with no transaction open, because it runs its own.
     */
    public final EntityBase getOrCreateItem(RealmResults deletedCategories, String guid) {
        Iterator storageIterator = deletedCategories.iterator();
        DeletedCategoryItem deletedCategoryItem = null;
        while (storageIterator.hasNext()) {
            DeletedCategoryItem candidate = (DeletedCategoryItem) storageIterator.next();
            if (Intrinsics.areEqual(candidate.getGuid(), guid)) {
                deletedCategoryItem = candidate;
                break;
            }
        }
        Context context = this.appContext;
        EntityBase entityBase;
        if (deletedCategoryItem != null) {
            RealmQuery query = getRealm().where(DeletedItem.class);
            query.equalTo("guid", guid);
            DeletedItem deletedItem = (DeletedItem) query.findFirst();
            // The tombstone removal runs as a finished transaction before beginTransaction below,
            // because Realm cannot nest write transactions.
            getRealm().executeTransaction(new RemoveDeletedItemTransaction(deletedItem, 0));
            getRealm().beginTransaction();
            entityBase = new EntityBase();
            entityBase.id = deletedCategoryItem.getId();
            RealmResults<EntityBase> items = queryAllItems();
            Iterator itemIterator = items.iterator();
            // The parent is the first stored item whose name equals the saved parent name, or null
            // when none matches. Items with the same name cannot be told apart here.
            EntityBase parent = null;
            while (itemIterator.hasNext()) {
                EntityBase candidate = (EntityBase) itemIterator.next();
                if (Intrinsics.areEqual(candidate.getName(), deletedCategoryItem.getParentName())) {
                    parent = candidate;
                    break;
                }
            }
            entityBase.parentCategory = parent;
            Intrinsics.checkNotNullParameter(guid, "<set-?>");
            entityBase.guid = guid;
            String name = deletedCategoryItem.getName();
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            entityBase.title = name;
            entityBase.titleNormalized = deletedCategoryItem.getName().toLowerCase(Locale.getDefault());
            String icon;
            // Id -1 is the transfer item, which always gets the transfer icon whatever icon was
            // saved.
            if (entityBase.id == -1L) {
                icon = "cash_transfer.png";
            } else {
                icon = IconHelper.CategoryIconPaths.normalizeIconName(deletedCategoryItem.getIcon());
            }
            entityBase.setIcon(icon);
            entityBase.status = deletedCategoryItem.getStatus();
            // The icon resource id comes from the normalized file name that setIcon stored just
            // before.
            entityBase.iconResource = IconHelper.CategoryIconPaths.mapIconId(context, entityBase.iconFilename);
            if (entityBase.parentCategory != null) {
                entityBase.dateModified = DateTimeUtils.nowMillis();
            }
            // insertOrUpdate does not hand back a managed copy. The returned entityBase stays
            // unmanaged, so later changes to it are not saved.
            getRealm().insertOrUpdate(entityBase);
            getRealm().commitTransaction();
            return entityBase;
        }
        entityBase = new EntityBase();
        entityBase.setIcon(IconHelper.listIconPath);
        String string = context.getString(R.string.item_not_set);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.item_not_set)");
        entityBase.title = string;
        entityBase.titleNormalized = string.toLowerCase(Locale.getDefault());
        return entityBase;
    }

    /**
     * Earliest record creation time. An empty table (min returns null) or any exception gives the
     * current time instead of a sentinel.
     */
    public final long getMinCreatedDate() {
        DateBoundsProvider bounds = this.dateBounds;
        long date;
        try {
            Number minimum = bounds.realm.where(Record.class).min("createdDate");
            if (minimum != null) {
                date = minimum.longValue();
            } else {
                date = DateTimeUtils.nowMillis();
            }
        } catch (Exception unused) {
            date = DateTimeUtils.nowMillis();
        }
        return date;
    }

    /**
     * Latest record creation time, with the same fallback to the current time as
     * getMinCreatedDate.
     */
    public final long getMaxCreatedDate() {
        DateBoundsProvider bounds = this.dateBounds;
        long date;
        try {
            Number maximum = bounds.realm.where(Record.class).max("createdDate");
            if (maximum != null) {
                date = maximum.longValue();
            } else {
                date = DateTimeUtils.nowMillis();
            }
        } catch (Exception unused) {
            date = DateTimeUtils.nowMillis();
        }
        return date;
    }

    /**
     * Latest deletion time among tombstones of type 6, or 0 when there are none.
     */
    public final long getLastDeletedDate() {
        RealmQuery query = getRealm().where(DeletedItem.class);
        query.equalTo("type", 6);
        Number latest = query.max("dateDeleted");
        if (latest != null) {
            return latest.longValue();
        }
        return 0L;
    }

    public final Locale getLocale() {
        Context context = this.appContext;
        // From API 24 the configuration holds a locale list, and the first entry is the primary
        // locale; older releases expose one locale field.
        if (Build.VERSION.SDK_INT >= 24) {
            Locale locale = context.getResources().getConfiguration().getLocales().get(0);
            Intrinsics.checkNotNullExpressionValue(locale, "context.resources.configuration.locales.get(0)");
            return locale;
        }
        Locale locale2 = context.getResources().getConfiguration().locale;
        Intrinsics.checkNotNullExpressionValue(locale2, "context.resources.configuration.locale");
        return locale2;
    }

    /**
     * Both stored rates are taken against a common base, so the result is rateTo / rateFrom.
     * Example: a from rate of 2.0 and a to rate of 3.0 give 1.5, so 10 units convert to 15. Equal
     * titles return ONE without a lookup. A missing currency or a zero from rate yields -1.
     */
    public final BigDecimal getExchangeRate(String title, String currency) {
        Intrinsics.checkNotNullParameter(title, "curencyFrom");
        Intrinsics.checkNotNullParameter(currency, "currencyTo");
        if (Intrinsics.areEqual(title, currency)) {
            BigDecimal bigDecimal = BigDecimal.ONE;
            Intrinsics.checkNotNullExpressionValue(bigDecimal, "ONE");
            return bigDecimal;
        }
        CurrencyEntity fromCurrency = findCurrencyByTitle(title);
        CurrencyEntity toCurrency = findCurrencyByTitle(currency);
        double d = -1.0;
        double rate = fromCurrency != null ? fromCurrency.getRate() : -1.0;
        double rateTo = toCurrency != null ? toCurrency.getRate() : -1.0;
        // d stays -1.0 whenever either rate is the -1 marker or the from rate is zero, so the
        // division never runs by zero. A to rate of zero yields 0.
        double result = rate != -1.0 && rate != 0.0 && rateTo != -1.0 ? rateTo / rate : d;
        // new BigDecimal(double) keeps the exact binary value of the double, so a rate such as 0.1
        // becomes a long decimal expansion.
        return new BigDecimal(result);
    }

    /**
     * Equal currencies return the same value object unchanged. Otherwise the amount is multiplied
     * by getExchangeRate, so a missing rate gives the amount times -1.
     */
    public final BigDecimal convertAmount(BigDecimal value, String currencyFrom, String currencyTo) {
        Intrinsics.checkNotNullParameter(currencyFrom, "currencyFrom");
        Intrinsics.checkNotNullParameter(currencyTo, "currencyTo");
        if (Intrinsics.areEqual(currencyFrom, currencyTo)) {
            return value;
        }
        BigDecimal converted = value.multiply(getExchangeRate(currencyFrom, currencyTo));
        Intrinsics.checkNotNullExpressionValue(converted, "value.multiply(rate)");
        return converted;
    }

    /**
     * Type 0 records count as income and type 1 as expense, as in getItemBalance. Within records,
     * the method sums each part separately for each type in the sheet, rebuilds each total with
     * fromPartsUnsigned, and subtracts expense from income. The difference is converted only when
     * the sheet's currency differs from currency. getSheetByGuid throws if the sheet is missing.
     */
    public final BigDecimal calculateBalance(RealmResults<Record> records, String sheetId, String currency) {
        Intrinsics.checkNotNullParameter(sheetId, "sheet");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Sheet sheet = getSheetByGuid(sheetId);
        // records.where() narrows the given results, not the whole table. A sheetId outside the
        // given results sums to zero.
        RealmQuery<Record> typeZeroQuery = records.where();
        typeZeroQuery.equalTo("type", 0);
        typeZeroQuery.equalTo("sheetId", sheetId);
        RealmResults typeZeroRecords = typeZeroQuery.findAll();
        long sumIntegerPart = typeZeroRecords.sum("integerPart").longValue();
        long sumFractionalParts = typeZeroRecords.sum("fractionalPart").longValue();
        RealmQuery<Record> typeOneQuery = records.where();
        typeOneQuery.equalTo("type", 1);
        typeOneQuery.equalTo("sheetId", sheetId);
        RealmResults typeOneRecords = typeOneQuery.findAll();
        long sumIntegerPart2 = typeOneRecords.sum("integerPart").longValue();
        long sumFractionalParts2 = typeOneRecords.sum("fractionalPart").longValue();
        BigDecimal subtract = AmountFormatter.Companion.fromPartsUnsigned(sumIntegerPart, sumFractionalParts).subtract(AmountFormatter.Companion.fromPartsUnsigned(sumIntegerPart2, sumFractionalParts2));
        if (Intrinsics.areEqual(sheet.getCurrency(), currency)) {
            Intrinsics.checkNotNullExpressionValue(subtract, "sheetSum");
            return subtract;
        }
        BigDecimal multiply = getExchangeRate(sheet.getCurrency(), currency).multiply(subtract);
        Intrinsics.checkNotNullExpressionValue(multiply, "rate.multiply(sheetSum)");
        return multiply;
    }

    /**
     * Null when no stored currency has this title.
     */
    public final CurrencyEntity findCurrencyByTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        RealmQuery query = getRealm().where(CurrencyEntity.class);
        query.equalTo("title", title);
        return (CurrencyEntity) query.findFirst();
    }

    /**
     * Returns the stored default geo tag, creating it on first use. The holder is passed to the
     * insert transaction so its callback can read and set the element, and whatever the holder
     * holds afterwards is returned.
     */
    public final GeoTag getDefaultGeoTag() {
        Ref.ObjectRef<GeoTag> holder = new Ref.ObjectRef<>();
        RealmQuery query = getRealm().where(GeoTag.class);
        if ((holder.element = (GeoTag) query.equalTo("id", GeoTag.Defaults.getDefault().id).findFirst()) == null) {
            holder.element = GeoTag.Defaults.getDefault();
            getRealm().executeTransaction(new InitGeoTagTransaction(this, holder));
        }
        return holder.element;
    }

    /**
     * Applies remote deletions. An item that already has a local tombstone only gets the remote
     * deletion time. For records (entityType 0) and templates (entityType 3), a missing local copy
     * just records a tombstone. A local copy last changed at or before the remote deletion is
     * tombstoned and then deleted; a newer local edit is kept. Example: local time 1000 and remote
     * deletion 1500 deletes it; local time 2000 keeps it. Other entity types change only existing
     * tombstones. Call it with no transaction open.
     */
    public final void applyRemoteChanges(ArrayList<DeletedItemDto> list, int entityType, String sheetId) {
        Intrinsics.checkNotNullParameter(sheetId, "sheetId");
        for (DeletedItemDto item : list) {
            String guid = item.guid;
            RealmQuery query = getRealm().where(DeletedItem.class);
            query.equalTo("guid", guid);
            DeletedItem deletedItem = (DeletedItem) query.findFirst();
            String dateDeleted = item.dateDeleted;
            // An existing tombstone means the item is already gone locally, so only its deletion
            // time follows the remote value.
            if (deletedItem != null) {
                long deletedAt = DateTimeUtils.parseUtcTime(dateDeleted);
                getRealm().executeTransaction(new SetDeletedDateTransaction(deletedItem, deletedAt, this));
                continue;
            }
            String itemGuid = item.guid;
            if (entityType == 0) {
                Intrinsics.checkNotNullParameter(itemGuid, "guid");
                RecordStore store = this.recordOperations;
                // The lookup goes through the record store's realm and matches the guid exactly,
                // unlike the prefix match in findRecordByGuid.
                RealmQuery recordQuery = store.realm.where(Record.class);
                recordQuery.equalTo("guid", itemGuid);
                Record record = (Record) recordQuery.findFirst();
                if (record == null) {
                    enqueueChange(item.guid, DateTimeUtils.parseUtcTime(dateDeleted), entityType, sheetId);
                    continue;
                }
                long lastModified = record.getLastModified();
                // Equal times favour the deletion, so the record is removed.
                if (lastModified <= DateTimeUtils.parseUtcTime(dateDeleted)) {
                    // The tombstone is written before the record is deleted. deleteRecord also
                    // notifies update listeners once per deletion.
                    enqueueChange(item.guid, DateTimeUtils.parseUtcTime(dateDeleted), entityType, sheetId);
                    deleteRecord(record.getGuid());
                }
                continue;
            }
            if (entityType == 3) {
                RecordTemplate template = findTemplate(itemGuid);
                if (template == null) {
                    enqueueChange(item.guid, DateTimeUtils.parseUtcTime(dateDeleted), entityType, sheetId);
                    continue;
                }
                long timestamp = template.getDateModified();
                if (timestamp <= DateTimeUtils.parseUtcTime(dateDeleted)) {
                    enqueueChange(item.guid, DateTimeUtils.parseUtcTime(dateDeleted), entityType, sheetId);
                    getRealm().executeTransaction(new DeleteTemplateTransaction(template));
                }
            }
        }
    }

    /**
     * Writes one pending-change entry in its own transaction, so call it with no transaction open.
     */
    public final void enqueueChange(String guid, long timestamp, int entityType, String sheetId) {
        getRealm().executeTransaction(new EnqueueChangeTransaction(guid, timestamp, entityType, sheetId, this));
    }

    /**
     * Static helper that enqueues a change with an empty sheet id.
     */
    public static void enqueueChangeWithoutSheet(LedgerRepository repository, String guid, long timestamp, int entityType) {
        repository.enqueueChange(guid, timestamp, entityType, "");
    }

    /**
     * Merges remote records into this sheet. Each entry either updates a matching local record
     * when the remote copy is strictly newer and differs, is queued as a new record when there is
     * neither a local copy nor a tombstone, or revives a deleted record when its remote edit is
     * newer than the deletion. Queued records are inserted in one transaction after the loop.
     * Items are resolved through getOrCreateItem, which runs its own transactions, so call this
     * with no transaction open.
     */
    public final void mergeRecords(String sheetId, ArrayList list) {
        ArrayList<Record> arrayList = new ArrayList<>();
        for (EntryRecord entry : (ArrayList<EntryRecord>) list) {
            boolean isInstance = RecordUtils.RecordNames.isRecordId(entry.guid);
            String guid = entry.guid;
            Record existing;
            // Ids that pass isRecordId match by prefix with their last two characters removed.
            // Example: a ten-character id matches any local record that starts with its first
            // eight characters.
            if (isInstance) {
                RealmQuery query = getRealm().where(Record.class);
                String substring = guid.substring(0, guid.length() - 2);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                query.beginsWith("guid", substring);
                existing = (Record) query.findFirst();
            } else {
                RealmQuery query = getRealm().where(Record.class);
                query.equalTo("guid", guid);
                existing = (Record) query.findFirst();
            }
            // The deleted-category snapshot is read again for every entry, so a restore done by
            // getOrCreateItem for one entry is reflected in the next.
            RealmResults deletedCategories = getRealm().where(DeletedCategoryItem.class).findAll();
            long lastModified = DateTimeUtils.parseUtcTime(entry.lastModified);
            String createdDateText = entry.createdDate;
            long createdDate = DateTimeUtils.parseUtcTime(createdDateText);
            DeletedItem deletedItem = getDeletedItem(0, guid);
            // The flag is true exactly when the incoming guid passes isRecordId.
            boolean flagged = RecordUtils.RecordNames.isRecordId(guid);
            String placeName = entry.placeName;
            String address = entry.address;
            // A missing place is created at once with the current time, even when the entry later
            // turns out to be older than the local record.
            GeoTag geoTag = getGeoTagByPlace(placeName, address);
            if (geoTag == null) {
                geoTag = createGeoTag(DateTimeUtils.nowMillis(), placeName, address);
            }
            RealmQuery itemQuery = getRealm().where(EntityBase.class);
            String itemGuid = entry.itemGuid;
            itemQuery.equalTo("guid", itemGuid);
            EntityBase item = (EntityBase) itemQuery.findFirst();
            AmountFormatter formatter = this.moneyHelper;
            String sumText = entry.sum;
            Intrinsics.checkNotNullParameter(sumText, "sum");
            // The remote sum is read as a US-format decimal and split into the integer and
            // fractional parts that records store.
            Long[] sum = AmountFormatter.Companion.splitParts(AmountFormatter.Companion.parseUsDecimal(sumText));
            String subrecord = entry.subrecord;
            String audio = entry.audio;
            String picFile = entry.picFile;
            int type = entry.type;
            String description = entry.description;
            Record created;
            if (existing != null) {
                if (item == null) {
                    item = getOrCreateItem(deletedCategories, itemGuid);
                }
                // Only a strictly newer remote edit may overwrite. At equal times the local record
                // is kept.
                if (existing.getLastModified() < lastModified) {
                    long entityId = item.getEntityId();
                    boolean unchanged;
                    // A differing guid or sheet counts as changed without comparing fields, so the
                    // record is saved into this sheet.
                    if (Intrinsics.areEqual(guid, existing.getGuid()) && Intrinsics.areEqual(sheetId, existing.getSheetId())) {
                        BigDecimal parseLocalized = formatter.parseLocalized(sumText);
                        long integerPart = existing.getIntegerPart();
                        long fractionalPart = existing.getFractionalPart();
                        // The stored amount is rebuilt from the two parts to compare it with the
                        // remote sum as parsed in the local format.
                        BigDecimal add = BigDecimal.valueOf(integerPart).movePointRight(4).add(BigDecimal.valueOf(fractionalPart).movePointLeft(12));
                        Intrinsics.checkNotNullExpressionValue(add, "realInt.add(realFract)");
                        unchanged = parseLocalized.compareTo(add) == 0
                                && DateTimeUtils.parseUtcTime(createdDateText) == existing.getCreatedDate()
                                && Intrinsics.areEqual(placeName, existing.getGeoTag().getName())
                                && Intrinsics.areEqual(address, existing.getGeoTag().getAddress())
                                && entityId == existing.getItemId()
                                && RecordUtils.RecordNames.isRecordId(guid) == existing.isFlagged()
                                && type == existing.getType()
                                && Intrinsics.areEqual(description, existing.getDescription())
                                && Intrinsics.areEqual(picFile, existing.getPicFile())
                                && Intrinsics.areEqual(audio, existing.getAudio());
                    } else {
                        unchanged = false;
                    }
                    if (!unchanged) {
                        // The local record's own guid is kept, so an entry that matched by prefix
                        // updates that record and does not rename it.
                        saveRecord(existing.getGuid(), sheetId, sum, createdDate, geoTag, item.getEntityId(), flagged, entry.type, entry.description, entry.picFile, entry.audio, lastModified);
                    }
                }
                created = null;
            } else if (deletedItem == null) {
                if (item == null) {
                    item = getOrCreateItem(deletedCategories, itemGuid);
                }
                // New records are built unmanaged and batched. They are not in the realm until the
                // transaction after the loop.
                created = new Record();
                created.guid = guid;
                Intrinsics.checkNotNullParameter(sheetId, "<set-?>");
                created.sheetId = sheetId;
                created.integerPart = sum[0];
                created.fractionalPart = sum[1];
                created.createdDate = createdDate;
                created.dateModified = lastModified;
                created.geoTag = geoTag;
                created.category = item.getEntityId();
                created.flagged = flagged;
                created.type = type;
                Intrinsics.checkNotNullParameter(description, "<set-?>");
                created.setDescription(description);
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                String lowerCase = description.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                created.descriptionNormalized = lowerCase;
                Intrinsics.checkNotNullParameter(picFile, "<set-?>");
                created.setPicFile(picFile);
                Intrinsics.checkNotNullParameter(audio, "<set-?>");
                created.setAudio(audio);
                created.setLinkedGuid(subrecord);
            } else {
                // A tombstone wins unless the remote edit came after the deletion. In that case
                // the record is inserted again and the tombstone removed.
                if (deletedItem.getDateDeleted() < lastModified) {
                    if (item == null) {
                        item = getOrCreateItem(deletedCategories, itemGuid);
                    }
                    insertRecord(sheetId, sum, createdDate, geoTag, item.getEntityId(), flagged, entry.type, entry.description, entry.picFile, entry.guid, entry.audio);
                    RealmQuery deletedQuery = getRealm().where(DeletedItem.class);
                    deletedQuery.equalTo("guid", guid);
                    DeletedItem removed = (DeletedItem) deletedQuery.findFirst();
                    getRealm().executeTransaction(new RemoveDeletedItemTransaction(removed, 0));
                }
                created = null;
            }
            if (created != null) {
                arrayList.add(created);
            }
            // The link step runs after the three cases above but before the batch insert, so a
            // record queued in this call is not found here and is not linked.
            if (!Intrinsics.areEqual(subrecord, "")) {
                Record linkedFrom = findRecord(guid);
                if (linkedFrom != null) {
                    getRealm().executeTransaction(new LinkRecordTransaction(linkedFrom, entry, this));
                }
                Record linkedTo = findRecord(subrecord);
                if (linkedTo != null) {
                    getRealm().executeTransaction(new UpdateLinkedRecordTransaction(linkedTo, entry, this));
                }
            }
        }
        // All new records are written in a single transaction, and only when there is at least
        // one.
        if (!arrayList.isEmpty()) {
            getRealm().executeTransaction(new InsertRecordsTransaction(arrayList));
        }
    }

    public final GeoTag getGeoTagByPlace(String name, String address) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(address, "address");
        return this.geoTagProvider.findByPlace(name, address);
    }

    public final GeoTag createGeoTag(long timestamp, String placeName, String address) {
        Intrinsics.checkNotNullParameter(placeName, "placeName");
        Intrinsics.checkNotNullParameter(address, "address");
        return this.geoTagProvider.create(timestamp, placeName, address);
    }

    /**
     * Maps each currency code to the guids of the filter's sheets in that currency. Example:
     * sheets A in USD, B in EUR and C in USD give USD to [A, C] and EUR to [B]. Each list follows
     * the order of the query results.
     */
    public final HashMap<String, ArrayList<String>> groupSheetsByCurrency(Filter filter) {
        HashMap<String, ArrayList<String>> hashMap = new HashMap<>();
        RealmQuery query = getRealm().where(Sheet.class);
        query.in("guid", filter.sheetIds);
        RealmResults sheets = query.findAll();
        Iterator storageIterator = sheets.iterator();
        while (storageIterator.hasNext()) {
            Sheet sheet = (Sheet) storageIterator.next();
            if (hashMap.containsKey(sheet.getCurrency())) {
                ArrayList<String> arrayList = hashMap.get(sheet.getCurrency());
                // The containsKey test above ensures the list exists. The null check only guards
                // the map lookup.
                if (arrayList != null) {
                    arrayList.add(sheet.getGuid());
                }
                continue;
            }
            hashMap.put(sheet.getCurrency(), CollectionsKt.arrayListOf(new String[]{sheet.getGuid()}));
        }
        return hashMap;
    }

    public final void closeRealmIfOpen() {
        if (!getRealm().isClosed()) {
            getRealm().close();
        }
    }

    /**
     * Exact guid and type match. It returns the first such tombstone, or null.
     */
    public final DeletedItem getDeletedItem(int type, String guid) {
        RealmQuery query = getRealm().where(DeletedItem.class);
        query.equalTo("guid", guid);
        query.equalTo("type", type);
        RealmResults results = query.findAll();
        return !results.isEmpty() ? (DeletedItem) results.first() : null;
    }

    public final void refreshRealm() {
        if (!getRealm().isClosed()) {
            // Refresh is refused inside a transaction; the realm is closed after a successful
            // refresh.
            getRealm().refresh();
            getRealm().close();
        }
    }

    // Bits of defaultsMask select the default value for sheetGuid, sheetParentId, sheetParentToken and group.
    public static void addSheet(LedgerRepository repository, String title, String initialBalance, String currency, boolean visible, boolean addRemote, long token, String sheetGuid, int sheetParentId, long sheetParentToken, GroupEntity group, int defaultsMask) {
        String guid;
        if ((defaultsMask & 0x40) != 0) {
            guid = "";
        } else {
            guid = sheetGuid;
        }
        int parentId = (defaultsMask & 0x80) != 0 ? 0 : sheetParentId;
        long parentToken = (defaultsMask & 0x100) != 0 ? -1L : sheetParentToken;
        GroupEntity sheetGroup;
        if ((defaultsMask & 0x200) != 0) {
            sheetGroup = GroupEntity.DEFAULT;
        } else {
            sheetGroup = group;
        }
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(initialBalance, "initialBalance");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(guid, "sheetGuid");
        Intrinsics.checkNotNullParameter(sheetGroup, "group");
        GroupEntity storedGroup = repository.getGroupById(sheetGroup.getId());
        repository.getRealm().executeTransaction(new AddSheetTransaction(storedGroup, guid, repository, title, initialBalance, currency, visible, addRemote, token, parentToken, parentId));
    }

    /**
     * Creates the filter state for a type on first use with a manual transaction, so a first call
     * must not happen while a transaction is open. The first call returns the unmanaged instance
     * just written, and later calls return the stored managed one.
     */
    public final FilterItem getOrCreateSheetState(int type) {
        RealmQuery query = getRealm().where(FilterItem.class);
        query.equalTo("type", type);
        RealmResults results = query.findAll();
        FilterItem filterItem;
        if (results.isEmpty()) {
            getRealm().beginTransaction();
            filterItem = new FilterItem();
            filterItem.type = type;
            getRealm().insertOrUpdate(filterItem);
            getRealm().commitTransaction();
        } else {
            Object first = results.first();
            Intrinsics.checkNotNull(first);
            filterItem = (FilterItem) first;
        }
        return filterItem;
    }

    /**
     * A stored type of 2 expands to both record types, [1, 0]; any other type gives a one-element
     * array. Example: type 0 gives [0].
     */
    public final Integer[] getSheetTypes(int type) {
        FilterItem state = getOrCreateSheetState(type);
        return state.getType() == 2 ? new Integer[]{Integer.valueOf(1), Integer.valueOf(0)} : new Integer[]{Integer.valueOf(state.getType())};
    }

    /**
     * True only when the code is listed in the high_currencies resource array.
     */
    public final boolean isHighCurrency(String currency) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        String[] stringArray = this.appContext.getResources().getStringArray(R.array.high_currencies);
        Intrinsics.checkNotNullExpressionValue(stringArray, "context.resources.getStr\u2026(R.array.high_currencies)");
        return ArraysKt.contains(stringArray, currency);
    }

    /**
     * Saves the new sort type in a transaction, then notifies data listeners, not update
     * listeners.
     */
    public final void updateSheetType(int type, int sortType) {
        FilterItem state = getOrCreateSheetState(type);
        getRealm().executeTransaction(new UpdateSheetTypeTransaction(state, sortType, this));
        notifyDataChanged();
    }

    /**
     * The default currency counts as a favorite even when it is not in the favorite_curr array.
     */
    public final boolean isFavoriteCurrency(String title, String defaultCurr) {
        String[] stringArray = this.appContext.getResources().getStringArray(R.array.favorite_curr);
        Intrinsics.checkNotNullExpressionValue(stringArray, "context.resources.getStr\u2026ay(R.array.favorite_curr)");
        return Intrinsics.areEqual(title, defaultCurr) || ArraysKt.contains(stringArray, title);
    }

    public final void notifyDataChanged() {
        for (DataListener listener : this.dataListeners) {
            listener.onDataChanged();
        }
    }

    public final void notifyUpdated() {
        for (UpdateListener listener : this.updateListeners) {
            listener.onUpdateFinished();
        }
    }

    /**
     * Returns the single settings row, creating it if needed. copyToRealmOrUpdate returns the
     * managed copy, so the result is live in both cases.
     */
    public final SettingsEntity getOrCreateSettings() {
        SettingsEntity settings = (SettingsEntity) getRealm().where(SettingsEntity.class).findFirst();
        if (settings == null) {
            settings = new SettingsEntity();
            getRealm().beginTransaction();
            settings = getRealm().copyToRealmOrUpdate(settings);
            getRealm().commitTransaction();
        }
        return settings;
    }

    public final void updateSettings(int firstSetting, int secondSetting, int thirdSetting) {
        SettingsEntity settings = getOrCreateSettings();
        getRealm().executeTransaction(new UpdateSettingsTransaction(settings, firstSetting, secondSetting, thirdSetting, this));
    }

    /**
     * Deletes every record with exactly this guid through the store's realm, one transaction per
     * record. The template is looked up once from the guid's template id and passed to each
     * delete. Update listeners are notified once at the end, even when nothing matched.
     */
    public final void deleteRecord(String guid) {
        Intrinsics.checkNotNullParameter(guid, "guid");
        RecordStore store = this.recordOperations;
        Realm storeRealm = store.realm;
        RealmQuery query = storeRealm.where(Record.class);
        query.equalTo("guid", guid);
        RealmResults records = query.findAll();
        RecordTemplate template = store.findTemplate(RecordUtils.RecordNames.extractTemplateId(guid));
        Iterator storageIterator = records.iterator();
        while (storageIterator.hasNext()) {
            Record record = (Record) storageIterator.next();
            // Transfers have no item and carry a linked counterpart record.
            if (record.getItemId() == -1L) {
                // getRecordText supplies the counterpart's guid. Its link is cleared first, so the
                // surviving record does not point at a deleted one.
                String linkedGuid = store.getRecordText(record.getGuid());
                if (!Intrinsics.areEqual(linkedGuid, "")) {
                    RealmQuery linkedQuery = storeRealm.where(Record.class);
                    linkedQuery.equalTo("guid", linkedGuid);
                    Record linkedRecord = (Record) linkedQuery.findFirst();
                    if (linkedRecord != null) {
                        storeRealm.executeTransaction(new ClearLinkTransaction(store, linkedGuid, linkedRecord));
                    }
                }
            }
            // The picture file is removed from the sheet's storage before the record row is
            // deleted.
            if (!Intrinsics.areEqual(record.getPicFile(), "")) {
                store.deletePicture(record.getPicFile(), record.getSheetId());
            }
            storeRealm.executeTransaction(new DeleteRecordTransaction(template, store, record));
        }
        notifyUpdated();
    }

    /**
     * Updates an existing record by guid. If it is missing, listeners are still notified and
     * nothing else happens. A replaced picture file is deleted first. A template-linked record
     * saved as not flagged is detached from its template and saved again through saveSheet. Any
     * other record is updated in place, and a transfer also updates its counterpart with the new
     * type and input time.
     */
    public final void saveRecord(String guid, String sheetId, Long[] sum, long createdDate, GeoTag geoTag, long itemId, boolean flagged, int type, String description, String picFile, String audio, long lastInputDate) {
        Intrinsics.checkNotNullParameter(guid, "guid");
        Intrinsics.checkNotNullParameter(sheetId, "sheetId");
        Intrinsics.checkNotNullParameter(geoTag, "geoTag");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(picFile, "picFile");
        Intrinsics.checkNotNullParameter(audio, "audio");
        RecordStore store = this.recordOperations;
        Record record = store.findRecord(guid);
        if (record != null) {
            if (!Intrinsics.areEqual(record.getPicFile(), "") && !Intrinsics.areEqual(record.getPicFile(), picFile)) {
                store.deletePicture(record.getPicFile(), record.getSheetId());
            }
            boolean linked = store.hasTemplate(guid);
            Object storeRealm = store.realm;
            // Detaching needs both a template link and a false flag. A flagged record stays in its
            // series and is updated in place.
            if (linked && !flagged) {
                String templateId = RecordUtils.RecordNames.extractTemplateId(guid);
                if (!Intrinsics.areEqual(templateId, "")) {
                    RecordTemplate template = store.findTemplate(templateId);
                    ((Realm) storeRealm).executeTransaction(new DetachRecordTransaction(record, store, template));
                    store.saveSheet(sheetId, sum, createdDate, geoTag, itemId, flagged, type, description, picFile, "", audio);
                }
            } else {
                Realm realm = (Realm) storeRealm;
                realm.executeTransaction(new RecordUpdateCallback(record, sheetId, sum, createdDate, lastInputDate, itemId, flagged, type, description, picFile, audio, store, geoTag));
                // The item id is read after the update, so a record that has just become a
                // transfer also updates its counterpart.
                if (record.getItemId() == -1L) {
                    String linkedGuid = store.getRecordText(record.getGuid());
                    Intrinsics.checkNotNullParameter(linkedGuid, "guid");
                    RealmQuery query = realm.where(Record.class);
                    query.equalTo("guid", linkedGuid);
                    Record linkedRecord = (Record) query.findFirst();
                    realm.executeTransaction(new UpdateLinkedTransferTransaction(linkedRecord, record, type, lastInputDate));
                }
            }
        }
        notifyUpdated();
    }

    /**
     * Same as saveRecord, with the last input time set to now.
     */
    public static void saveRecordModifiedNow(LedgerRepository repository, String guid, String sheetId, Long[] sum, long createdDate, GeoTag geoTag, long itemId, boolean flagged, int type, String description, String picFile, String audio) {
        repository.saveRecord(guid, sheetId, sum, createdDate, geoTag, itemId, flagged, type, description, picFile, audio, DateTimeUtils.nowMillis());
    }

    /**
     * Applies an edit that carries recurrence settings. A guid that fails isRecordId marks a
     * one-off record; it is prepared in a transaction and replaced by a new recurring record built
     * by insertNewRecord. A recurring record is updated in place with the given mode, flags and
     * sharing. The sheet's date is touched and listeners are notified even when no record matched.
     * getSheetByGuid throws if the sheet is missing.
     */
    public final void updateRecord(String guid, String sheetId, Long[] sum, long createdDate, GeoTag geoTag, long itemId, int type, String description, String picFile, String audio, int updateMode, int updateFlags, boolean shareRemote) {
        Intrinsics.checkNotNullParameter(sheetId, "sheetId");
        Intrinsics.checkNotNullParameter(geoTag, "geoTag");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(picFile, "picFile");
        Intrinsics.checkNotNullParameter(audio, "audio");
        Record currentObject = findRecord(guid);
        if (currentObject != null) {
            if (!Intrinsics.areEqual(currentObject.getPicFile(), "") && !Intrinsics.areEqual(currentObject.getPicFile(), picFile)) {
                getRealm().executeTransaction(new ClearPictureTransaction(0, currentObject, this));
            }
            if (!RecordUtils.RecordNames.isRecordId(guid)) {
                getRealm().executeTransaction(new PrepareRecordTransaction(this, currentObject));
                // insertNewRecord also touches the sheet date and notifies, so on this branch both
                // happen twice.
                insertNewRecord(type, updateMode, updateFlags, createdDate, itemId, geoTag, sheetId, description, picFile, audio, shareRemote, sum);
            } else {
                getRealm().executeTransaction(new UpdateRecordTransaction(currentObject, sheetId, sum, createdDate, geoTag, itemId, type, description, picFile, audio, guid, this, updateMode, updateFlags, shareRemote));
            }
        }
        updateSheetDate(DateTimeUtils.nowMillis(), sheetId);
        notifyUpdated();
    }

    /**
     * Writes a record through the store and returns the guid it gives back. Update listeners run
     * before the store writes, not after.
     */
    public final String insertRecord(String sheetId, Long[] sum, long createdDate, GeoTag geoTag, long itemId, boolean flagged, int type, String description, String picFile, String guid, String audio) {
        Intrinsics.checkNotNullParameter(sheetId, "sheetId");
        Intrinsics.checkNotNullParameter(geoTag, "geoTag");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(picFile, "picFile");
        Intrinsics.checkNotNullParameter(guid, "guid");
        Intrinsics.checkNotNullParameter(audio, "audio");
        notifyUpdated();
        return this.recordOperations.saveSheet(sheetId, sum, createdDate, geoTag, itemId, flagged, type, description, picFile, guid, audio);
    }

    /**
     * Creates a transfer as two records in one transaction. Both use item -1, share one creation
     * time, have opposite types and point at each other through their linked guid. Direction 0
     * makes the from record type 0 and the to record type 1; any other value reverses that.
     * Example: direction 0 from A with 50 to B with 45 writes a type 0 record of 50 in A and a
     * type 1 record of 45 in B. It returns the from record's guid.
     */
    public final String insertLinked(String sheetFrom, BigDecimal sumFrom, String sheetTo, BigDecimal sumTo, int direction) {
        Intrinsics.checkNotNullParameter(sheetTo, "sheetTo");
        Intrinsics.checkNotNullParameter(sumTo, "sumTo");
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        int fromType;
        int toType;
        if (direction == 0) {
            fromType = 0;
            toType = 1;
        } else {
            fromType = 1;
            toType = 0;
        }
        Record fromRecord = new Record();
        Record toRecord = new Record();
        Long[] from = AmountFormatter.Companion.splitParts(sumFrom);
        Long[] to = AmountFormatter.Companion.splitParts(sumTo);
        getRealm().beginTransaction();
        fromRecord.guid = RecordUtils.RecordNames.generateGuid();
        toRecord.guid = RecordUtils.RecordNames.generateGuid();
        fromRecord.category = -1L;
        fromRecord.type = fromType;
        fromRecord.integerPart = from[0];
        fromRecord.fractionalPart = from[1];
        fromRecord.sheetId = sheetFrom;
        fromRecord.createdDate = timeInMillis;
        fromRecord.flagged = false;
        fromRecord.dateModified = DateTimeUtils.nowMillis();
        // The to record's guid is already set above, so each record can name the other before
        // either is stored.
        fromRecord.setLinkedGuid(toRecord.guid);
        toRecord.category = -1L;
        toRecord.type = toType;
        toRecord.integerPart = to[0];
        toRecord.fractionalPart = to[1];
        toRecord.sheetId = sheetTo;
        toRecord.createdDate = timeInMillis;
        toRecord.flagged = false;
        toRecord.dateModified = DateTimeUtils.nowMillis();
        toRecord.setLinkedGuid(fromRecord.guid);
        getRealm().insertOrUpdate(fromRecord);
        getRealm().insertOrUpdate(toRecord);
        getRealm().commitTransaction();
        notifyUpdated();
        return fromRecord.guid;
    }

    /**
     * Creates a recurring record. A fresh recurrence id is folded into the record guid together
     * with the repeat settings and start date. The next occurrence after now is computed from the
     * start date's day of the month, and the record is written in one transaction. When
     * shareRemote is set, a notification is scheduled for that occurrence under the recurrence id.
     * It returns the record guid.
     */
    public final String insertNewRecord(int type, int recTypeEnum, int repeatWeek, long date, long itemId, GeoTag geoTag, String sheetId, String description, String pictureFile, String audioFile, boolean shareRemote, Long[] sum) {
        Intrinsics.checkNotNullParameter(sheetId, "sheetId");
        Intrinsics.checkNotNullParameter(geoTag, "geoTag");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(pictureFile, "picFile");
        Intrinsics.checkNotNullParameter(audioFile, "audio");
        String recurrenceId = RecordUtils.RecordNames.generateGuid();
        String guid = RecordUtils.RecordNames.buildRecordId(recurrenceId, recTypeEnum, repeatWeek, date, shareRemote);
        RecurrenceHelper recur = new RecurrenceHelper(this.appContext);
        int dayOfMonth = DateTimeUtils.dayOfMonth(date);
        long nextOccurrence = recur.nextOccurenceFromNow(recTypeEnum, date, repeatWeek, dayOfMonth);
        getRealm().executeTransaction(new RecordInsertCallback(recurrenceId, guid, sheetId, this, sum, nextOccurrence, recTypeEnum, repeatWeek, shareRemote, itemId, type, description, dayOfMonth, geoTag, date, pictureFile, audioFile));
        updateSheetDate(DateTimeUtils.nowMillis(), sheetId);
        if (shareRemote) {
            NotificationScheduler.INSTANCE.schedule(nextOccurrence, recurrenceId);
        }
        notifyUpdated();
        return guid;
    }

    /**
     * Sets the sheet's modification time in its own transaction, and throws when no sheet has this
     * guid.
     */
    public final void updateSheetDate(long timeInMillis, String sheetId) {
        Intrinsics.checkNotNullParameter(sheetId, "guid");
        Sheet sheet = getSheetByGuid(sheetId);
        getRealm().executeTransaction(new UpdateSheetDateTransaction(sheet, timeInMillis));
    }

    // Bits of defaultsMask select the default value for convertRecords, sheetParentId, sheetParentToken and group.
    public static void updateSheet(LedgerRepository repository, String guid, String title, String initialBalance, String currency, boolean visible, boolean addRemote, boolean convertRecords, int sheetParentId, long sheetParentToken, GroupEntity group, int defaultsMask) {
        boolean convert = (defaultsMask & 0x40) != 0 ? false : convertRecords;
        int parentId = (defaultsMask & 0x80) != 0 ? -1 : sheetParentId;
        long parentToken = (defaultsMask & 0x100) != 0 ? -1L : sheetParentToken;
        GroupEntity sheetGroup;
        if ((defaultsMask & 0x200) != 0) {
            sheetGroup = GroupEntity.DEFAULT;
        } else {
            sheetGroup = group;
        }
        Intrinsics.checkNotNullParameter(guid, "guid");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(initialBalance, "initialBalance");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(sheetGroup, "group");
        Sheet sheet = repository.getSheetByGuid(guid);
        if (!Intrinsics.areEqual(sheet.getCurrency(), currency) && convert) {
            RealmResults<Record> records = repository.queryRecordsBySheet(sheet.getGuid());
            Iterator storageIterator = records.iterator();
            while (storageIterator.hasNext()) {
                String recordGuid = ((Record) storageIterator.next()).getGuid();
                String sheetCurrency = sheet.getCurrency();
                // Each record is fetched again by guid, and one that cannot be found is skipped.
                Record validRecord = repository.findRecord(recordGuid);
                if (validRecord != null) {
                    // The rate runs from the sheet's current, not yet changed, currency to the new
                    // one, because the sheet is only updated after the loop.
                    BigDecimal exchangeRate = repository.getExchangeRate(sheetCurrency, currency);
                    BigDecimal newSum = AmountFormatter.Companion.fromParts(validRecord.getIntegerPart(), validRecord.getFractionalPart()).multiply(exchangeRate);
                    Intrinsics.checkNotNullExpressionValue(newSum, "newSum");
                    Long[] splitSum = AmountFormatter.Companion.splitParts(newSum);
                    // Flagged records go through updateRecord with their template's mode, flags
                    // and sharing, and only when the template exists. Other records go through a
                    // plain save stamped with the current time.
                    if (validRecord.isFlagged()) {
                        RecordTemplate template = repository.findTemplate(RecordUtils.RecordNames.extractTemplateId(recordGuid));
                        if (template != null) {
                            repository.updateRecord(recordGuid, validRecord.getSheetId(), splitSum, validRecord.getCreatedDate(), validRecord.getGeoTag(), validRecord.getItemId(), validRecord.getType(), validRecord.getDescription(), validRecord.getPicFile(), validRecord.getAudio(), template.getTemplateMode(), template.getTemplateFlags(), template.isTemplateShared());
                        }
                    } else {
                        saveRecordModifiedNow(repository, recordGuid, validRecord.getSheetId(), splitSum, validRecord.getCreatedDate(), validRecord.getGeoTag(), validRecord.getItemId(), validRecord.isFlagged(), validRecord.getType(), validRecord.getDescription(), validRecord.getPicFile(), validRecord.getAudio());
                    }
                }
            }
        }
        repository.getRealm().executeTransaction(new UpdateSheetTransaction(addRemote, sheet, repository, guid, title, initialBalance, currency, visible, parentToken, parentId, sheetGroup));
        repository.notifyUpdated();
    }

    /**
     * Counts records whose guid contains the template id anywhere, which is a substring match and
     * not a prefix match.
     */
    public final int countRecordsWithGuid(String recordGuid) {
        Intrinsics.checkNotNullParameter(recordGuid, "recordGuid");
        String extractTemplateId = RecordUtils.RecordNames.extractTemplateId(recordGuid);
        RealmQuery query = getRealm().where(Record.class);
        query.contains("guid", extractTemplateId);
        return query.findAll().size();
    }

    /**
     * Deletes every record whose guid contains the template id. A shared template's unique
     * WorkManager job, named by that id, is cancelled first. Picture files are removed before the
     * transaction, which hands the records, the id and the template to RecordHistoryWriter, and
     * update listeners are notified at the end.
     */
    public final void deleteRecordsByGuid(String recordGuid) {
        Intrinsics.checkNotNullParameter(recordGuid, "recordGuid");
        String baseGuid = RecordUtils.RecordNames.extractTemplateId(recordGuid);
        RealmQuery query = getRealm().where(Record.class);
        query.contains("guid", baseGuid);
        RealmResults records = query.findAll();
        RecordTemplate template = findTemplate(baseGuid);
        if (template != null && template.isTemplateShared()) {
            WorkManager.getInstance(appContext).cancelUniqueWork(baseGuid);
        }
        // Records with pictures are collected into a plain list before any file is deleted, rather
        // than deleting while walking the query results.
        ArrayList<Record> arrayList = new ArrayList<>();
        Iterator storageIterator = records.iterator();
        while (storageIterator.hasNext()) {
            Record record = (Record) storageIterator.next();
            if (record.getPicFile().length() > 0) {
                arrayList.add(record);
            }
        }
        for (Record record : arrayList) {
            this.recordOperations.deletePicture(record.getPicFile(), record.getSheetId());
        }
        getRealm().executeTransaction(new RecordHistoryWriter(records, this, baseGuid, template));
        notifyUpdated();
    }

    /**
     * Uses the platform's display name for an ISO 4217 code in the default locale. It falls back
     * to the custom array when the name is empty, when it just echoes the code, or when
     * Currency.getInstance rejects the code with IllegalArgumentException. The result may be null.
     */
    public final String getCurrencyName(String title) {
        try {
            Currency instance = Currency.getInstance(title);
            Intrinsics.checkNotNullExpressionValue(instance, "getInstance(title)");
            String displayName = instance.getDisplayName();
            Intrinsics.checkNotNullExpressionValue(displayName, "name");
            if (displayName.length() == 0 || Intrinsics.areEqual(displayName, title)) {
                return getCustomCurrencyName(title);
            }
            return displayName;
        } catch (IllegalArgumentException unused) {
            return getCustomCurrencyName(title);
        }
    }

    public final String getCustomCurrencyName(String code) {
        String[] stringArray = this.appContext.getResources().getStringArray(R.array.currencies_custom);
        Intrinsics.checkNotNullExpressionValue(stringArray, "context.resources.getStr\u2026.array.currencies_custom)");
        // The array holds code and name pairs; the name follows its code.
        int indexOfValue = ArraysKt.indexOf(stringArray, code);
        // Example: for the array X, X name, Y, Y name and code Y, the index 2 becomes 3 and the Y
        // name is returned. A missing code, or a code in the last slot with no name after it,
        // returns null.
        if (indexOfValue < 0 || (indexOfValue = indexOfValue + 1) >= stringArray.length) {
            return null;
        }
        return stringArray[indexOfValue];
    }

    /**
     * Moves an edited transfer: its record goes to sheetFrom with sumFrom and its twin to sheetTo
     * with sumTo; direction 0 makes the record the income side, as in insertLinked. The pair made
     * by the picker (isNew) and an older pair are written the same way; the other details of the
     * record are saved afterwards by saveRecord.
     */
    public final void updateTransfer(String transferId, String sheetFrom, BigDecimal sumFrom, String sheetTo,
                                     BigDecimal sumTo, long direction, boolean isNew) {
        // An unknown transfer id changes nothing and does not notify listeners.
        Record record = findRecord(transferId);
        if (record == null) {
            return;
        }
        // The counterpart may be missing. In that case only this record is moved.
        Record linked = findRecord(record.getLinkedGuid());
        Long[] from = AmountFormatter.Companion.splitParts(sumFrom);
        Long[] to = AmountFormatter.Companion.splitParts(sumTo);
        long now = DateTimeUtils.nowMillis();
        // All field writes happen inside one write transaction, so both sides change together and
        // share the same modification time.
        getRealm().executeTransaction(realm -> {
            record.sheetId = sheetFrom;
            // Example: direction 1 gives the record type 1 and its counterpart type 0, the reverse
            // of direction 0.
            record.type = direction == 0 ? 0 : 1;
            record.integerPart = from[0];
            record.fractionalPart = from[1];
            record.dateModified = now;
            if (linked != null) {
                linked.sheetId = sheetTo;
                linked.type = direction == 0 ? 1 : 0;
                linked.integerPart = to[0];
                linked.fractionalPart = to[1];
                linked.dateModified = now;
            }
        });
        notifyUpdated();
    }
}
