package unnamed;

import android.content.Context;
import android.os.Build;

import com.mellabex.costtrack.android.R;

import io.realm.RealmQuery;
import io.realm.internal.OsResults;
import io.realm.internal.objectstore.OsKeyPathMapping;

import java.math.BigDecimal;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;

public final class LedgerRepository {
    public final Context appContext;
    public final AmountFormatter moneyHelper;
    public final io.realm.c realm;
    public final RealmProvider realmProvider;
    public BalanceCalculator balanceCalculator;
    public final ArrayList<DataListener> dataListeners;
    public DateBoundsProvider dateBounds;
    public GeoTagProvider geoTagProvider;
    public RecordStore recordOperations;
    public final ArrayList<UpdateListener> updateListeners;

    public interface DataListener {
        void onDataChanged();
    }

    public interface UpdateListener {
        void onUpdateFinished();
    }

    public LedgerRepository(Context context, RealmProvider provider, io.realm.c realm) {
        ao0.f(context, "context");
        ao0.f(provider, "realmProvider");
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

    public final io.realm.c getRealm() {
        io.realm.c realm = this.realm;
        // An injected realm takes precedence; otherwise the provider supplies one on every call.
        return realm == null ? this.realmProvider.get() : realm;
    }

    /**
     * Matches records of the given type whose integer or fractional part is not zero, within the
     * filter's sheets, categories and tags.
     */
    public final RealmQuery<Record> queryRecordsForMonthFilter(int typeFilter, Filter filter) {
        RealmQuery query = getRealm().K(Record.class);
        query.p("sheetId", filter.sheetIds);
        query.o("category", filter.categoryIds);
        query.o("geoTag.id", filter.tagIds);
        query.h(typeFilter);
        // The group opened by b() and closed by g() holds the OR, so the not-zero test does not
        // take in the filters above it.
        query.b();
        Long zero = 0L;
        query.u("integerPart", zero);
        query.w();
        query.u("fractionalPart", zero);
        query.g();
        return query;
    }

    public final tj1<Record> queryRecordsForMonth(long monthStart, Filter filter) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(monthStart);
        // Field 2 is Calendar.MONTH, so this moves exactly one calendar month forward in the
        // default locale's calendar.
        calendar.add(2, 1);
        long timeInMillis = calendar.getTimeInMillis();
        String[] sheetIds = filter.sheetIds;
        // Any empty id array in the filter skips every branch and falls through to the query that
        // matches nothing.
        if (sheetIds.length != 0) {
            Long[] categoryIds = filter.categoryIds;
            if (categoryIds.length != 0) {
                Long[] tagIds = filter.tagIds;
                if (tagIds.length != 0) {
                    k02 order = k02.DESCENDING;
                    if (filter.periodFilterType == 1) {
                        Long[] filterDates = filter.filterDates;
                        Integer[] recordTypes = filter.recordTypes;
                        // -2 in filterDates marks an open bound; both open means only the month
                        // range applies.
                        if (filterDates[0].longValue() == -2L && filterDates[1].longValue() == -2L) {
                            RealmQuery query = getRealm().K(Record.class);
                            query.o("category", categoryIds);
                            query.p("sheetId", sheetIds);
                            query.q(recordTypes);
                            query.o("geoTag.id", tagIds);
                            // The month range always applies; [monthStart, monthStart plus one
                            // calendar month] is intersected with any period bounds.
                            query.c(monthStart, timeInMillis);
                            return query.l().d("createdDate", order);
                        }
                        if (filterDates[0].longValue() == -2L) {
                            RealmQuery query = getRealm().K(Record.class);
                            query.o("category", categoryIds);
                            query.p("sheetId", sheetIds);
                            query.q(recordTypes);
                            query.o("geoTag.id", tagIds);
                            query.n(filterDates[0], "createdDate");
                            query.c(monthStart, timeInMillis);
                            return query.l().d("createdDate", order);
                        }
                        if (filterDates[1].longValue() == -2L) {
                            RealmQuery query = getRealm().K(Record.class);
                            query.o("category", categoryIds);
                            query.p("sheetId", sheetIds);
                            query.q(recordTypes);
                            query.o("geoTag.id", tagIds);
                            query.r(filterDates[1]);
                            query.c(monthStart, timeInMillis);
                            return query.l().d("createdDate", order);
                        }
                        RealmQuery query = getRealm().K(Record.class);
                        query.o("category", categoryIds);
                        query.p("sheetId", sheetIds);
                        query.q(recordTypes);
                        query.o("geoTag.id", tagIds);
                        // With both bounds set, the period range and the month range must both
                        // hold.
                        query.c(filterDates[0], filterDates[1]);
                        query.c(monthStart, timeInMillis);
                        return query.l().d("createdDate", order);
                    }
                    RealmQuery query = getRealm().K(Record.class);
                    query.o("category", categoryIds);
                    query.p("sheetId", sheetIds);
                    query.o("geoTag.id", tagIds);
                    query.c(monthStart, timeInMillis);
                    return query.l().d("createdDate", order);
                }
            }
        }
        // An empty filter matches nothing.
        RealmQuery query = getRealm().K(Record.class);
        // No record has an empty guid, so this yields an empty, still-live result set.
        query.k("guid", "");
        return query.l();
    }

    public final EntityBase getItemById(long id) {
        EntityBase item = (EntityBase) Options.findById(id, getRealm().K(EntityBase.class), "id");
        if (item == null) {
            item = new EntityBase();
            // A missing item gets an unsaved placeholder with the default icon and the "not set"
            // name, so callers never receive null.
            item.setGuidValue(IconHelper.defaultIcon);
            String string = this.appContext.getString(R.string.item_not_set);
            ao0.e(string, "context.getString(R.string.item_not_set)");
            item.name = string;
            item.nameLower = TextCase.toLowerDefault("getDefault()", string, "this as java.lang.String).toLowerCase(locale)");
        }
        return item;
    }

    public final tj1<EntityBase> queryAllItems() {
        return getRealm().K(EntityBase.class).l();
    }

    public final tj1<DeletedItem> queryDeletedRecords(int typeFilter, long date) {
        RealmQuery query = getRealm().K(DeletedItem.class);
        query.h(typeFilter);
        query.n(date, "dateDeleted");
        return query.l();
    }

    public final tj1 queryTemplatesBySheet(String sheetId) {
        RealmQuery query = getRealm().K(DeletedItem.class);
        query.h(0);
        query.k("sheetId", sheetId);
        return query.l();
    }

    public final GroupEntity getGroupById(String id) {
        RealmQuery query = getRealm().K(GroupEntity.class);
        query.k("id", id);
        GroupEntity groupEntity = (GroupEntity) query.m();
        if (groupEntity == null) {
            RealmQuery defaultQuery = getRealm().K(GroupEntity.class);
            defaultQuery.k("id", GroupEntity.DEFAULT.id);
            gj1 found = defaultQuery.m();
            // Falls back to the default group, which must exist in the database; otherwise the
            // check here throws.
            ao0.c(found);
            groupEntity = (GroupEntity) found;
        }
        return groupEntity;
    }

    public static void applyGroupUpdate(io.realm.c realm, GroupEntity group, GroupDto update) {
        // The primary key of a managed object cannot be changed.
        if (!(group instanceof ManagedRealmObject)) {
            String id = update.id;
            ao0.f(id, "<set-?>");
            group.setId(id);
        }
        String name = update.name;
        ao0.f(name, "<set-?>");
        group.setName(name);
        group.setPosition(update.position);
        group.setDateModified(DateTimeUtils.parseUtcTime(update.dateModified));
        realm.C(group);
    }

    public final Record findRecordByGuid(String guid) {
        ao0.f(guid, "guid");
        RealmQuery query = getRealm().K(Record.class);
        // The 1 passed with the guid is a query option and is kept as it stands.
        query.d("guid", guid, 1);
        tj1 results = query.l();
        // Returns the first match, or null when there are none.
        return !results.isEmpty() ? (Record) results.e.a() : null;
    }

    public final Record findRecord(String guid) {
        ao0.f(guid, "guid");
        return this.recordOperations.findRecord(guid);
    }

    public final Sheet getSheetByGuid(String guid) {
        ao0.f(guid, "guid");
        RealmQuery query = getRealm().K(Sheet.class);
        query.k("guid", guid);
        gj1 found = query.m();
        // Throws when no sheet has this guid; use findSheetOrNull when absence is expected.
        ao0.c(found);
        return (Sheet) found;
    }

    public final Sheet findSheetOrNull(String guid) {
        ao0.f(guid, "guid");
        RealmQuery query = getRealm().K(Sheet.class);
        query.k("guid", guid);
        tj1 results = query.l();
        return !results.isEmpty() ? (Sheet) results.e.a() : null;
    }

    public final tj1<Sheet> querySheetsByGuid(String sheetId) {
        ao0.f(sheetId, "sheetId");
        RealmQuery query = getRealm().K(Sheet.class);
        // Returns every sheet except the one with this guid, sorted by title.
        query.v("guid", sheetId);
        return query.l().d("title", k02.ASCENDING);
    }

    public final ArrayList<Sheet> getSheetsOrDefault(int type) {
        ArrayList<Sheet> arrayList = new ArrayList<>();
        AbstractCollection sheets = getOrCreateSheetState(type).getSheets();
        // With no sheets chosen in the filter state, the overall-total sheets are used instead.
        if (sheets.isEmpty()) {
            RealmQuery query = getRealm().K(Sheet.class);
            query.i("overallTotal", Boolean.TRUE);
            arrayList.addAll(query.l());
        } else {
            arrayList.addAll(sheets);
        }
        return arrayList;
    }

    public final boolean isRecordLinked(String guid) {
        ao0.f(guid, "guid");
        return this.recordOperations.isLinked(guid);
    }

    public final RecordTemplate findTemplate(String templateId) {
        ao0.f(templateId, "templateId");
        return this.recordOperations.findTemplate(templateId);
    }

    public final tj1<Record> queryRecordsBySheet(String sheetId) {
        ao0.f(sheetId, "sheetId");
        RealmQuery query = getRealm().K(Record.class);
        query.k("sheetId", sheetId);
        return query.l().d("createdDate", k02.DESCENDING);
    }

    public final tj1<Sheet> queryAllSheets() {
        b91 results = getRealm().K(Sheet.class).l();
        String[] fields = {"overallTotal", "dateModified"};
        k02[] orders = new k02[2];
        // Overall-total sheets come first, then the most recently modified.
        orders[1] = orders[0] = k02.DESCENDING;
        return results.f(fields, orders);
    }

    public final long getItemBalance(int type, long id) {
        // Type 0 looks for an item whose type is 2 and type 1 for one whose type is 1; -2 means no
        // match or an unknown type.
        if (type == 0) {
            RealmQuery query = getRealm().K(EntityBase.class);
            query.j("id", id);
            Integer itemType = 2;
            io.realm.a baseRealm = query.b;
            baseRealm.e();
            OsKeyPathMapping mapping = baseRealm.l().e;
            si1 value = si1.b(itemType);
            query.c.r(mapping, "type", value);
            EntityBase item = (EntityBase) query.m();
            if (item != null) {
                return item.getEntityId();
            }
        } else if (type == 1) {
            RealmQuery query = getRealm().K(EntityBase.class);
            query.j("id", id);
            Integer itemType = 1;
            io.realm.a baseRealm = query.b;
            baseRealm.e();
            OsKeyPathMapping mapping = baseRealm.l().e;
            si1 value = si1.b(itemType);
            query.c.r(mapping, "type", value);
            EntityBase item = (EntityBase) query.m();
            if (item != null) {
                return item.getEntityId();
            }
        }
        return -2L;
    }

    public final EntityBase getOrCreateItem(tj1 deletedCategories, String guid) {
        // Looks for a deleted-category entry with this guid; without one, a placeholder is
        // returned and nothing is written.
        OsResults.a storageIterator = deletedCategories.new c();
        DeletedCategoryItem deletedCategoryItem = null;
        while (storageIterator.hasNext()) {
            DeletedCategoryItem candidate = (DeletedCategoryItem) storageIterator.next();
            if (ao0.a(candidate.getGuid(), guid)) {
                deletedCategoryItem = candidate;
                break;
            }
        }
        Context context = this.appContext;
        EntityBase entityBase;
        if (deletedCategoryItem != null) {
            RealmQuery query = getRealm().K(DeletedItem.class);
            query.k("guid", guid);
            DeletedItem deletedItem = (DeletedItem) query.m();
            // The deletion marker is removed in its own transaction before the restore transaction
            // begins, because nested transactions are not allowed.
            getRealm().x(new RemoveDeletedItemTransaction(deletedItem, 0));
            getRealm().a();
            entityBase = new EntityBase();
            entityBase.entityId = deletedCategoryItem.getEntityId();
            tj1<EntityBase> items = queryAllItems();
            OsResults.a itemIterator = items.new c();
            EntityBase parent = null;
            while (itemIterator.hasNext()) {
                EntityBase candidate = (EntityBase) itemIterator.next();
                // The parent is matched by name, so the first item with that name is used.
                if (ao0.a(candidate.getName(), deletedCategoryItem.getParentName())) {
                    parent = candidate;
                    break;
                }
            }
            entityBase.parent = parent;
            ao0.f(guid, "<set-?>");
            entityBase.guid = guid;
            String name = deletedCategoryItem.getName();
            ao0.f(name, "<set-?>");
            entityBase.name = name;
            entityBase.nameLower = TextCase.toLowerDefault("getDefault()", deletedCategoryItem.getName(), "this as java.lang.String).toLowerCase(locale)");
            String icon;
            // Entity id -1 marks a transfer, which always gets the transfer icon.
            if (entityBase.entityId == -1L) {
                icon = "cash_transfer.png";
            } else {
                icon = IconHelper.Companion.mapResourceName(deletedCategoryItem.getIcon());
            }
            entityBase.setGuidValue(icon);
            entityBase.status = deletedCategoryItem.getStatus();
            entityBase.iconResource = IconHelper.Companion.mapIconId(context, entityBase.icon);
            if (entityBase.parent != null) {
                entityBase.timestamp = DateTimeUtils.nowMillis();
            }
            // Saved between a() and h(), the restored item is in the database when it is returned.
            getRealm().C(entityBase);
            getRealm().h();
            return entityBase;
        }
        entityBase = new EntityBase();
        entityBase.setGuidValue(IconHelper.defaultIcon);
        String string = context.getString(R.string.item_not_set);
        ao0.e(string, "context.getString(R.string.item_not_set)");
        entityBase.name = string;
        entityBase.nameLower = TextCase.toLowerDefault("getDefault()", string, "this as java.lang.String).toLowerCase(locale)");
        return entityBase;
    }

    public final long getMinCreatedDate() {
        DateBoundsProvider bounds = this.dateBounds;
        long date;
        try {
            // With no records or a failed query, the current time is used so callers always get a
            // usable bound.
            Number minimum = ((io.realm.c) bounds.realm).K(Record.class).t("createdDate");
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

    public final long getMaxCreatedDate() {
        DateBoundsProvider bounds = this.dateBounds;
        long date;
        try {
            Number maximum = ((io.realm.c) bounds.realm).K(Record.class).s("createdDate");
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

    public final long getLastDeletedDate() {
        RealmQuery query = getRealm().K(DeletedItem.class);
        query.h(6);
        // Only deletion entries of type 6 count; 0 means there are none.
        Number latest = query.s("dateDeleted");
        if (latest != null) {
            return latest.longValue();
        }
        return 0L;
    }

    public final Locale getLocale() {
        Context context = this.appContext;
        // From API 24 the locale comes from the configuration's locale list, which replaces the
        // single locale field.
        if (Build.VERSION.SDK_INT >= 24) {
            Locale locale = LocaleCompat.fromLocaleList(context.getResources().getConfiguration().getLocales());
            ao0.e(locale, "context.resources.configuration.locales.get(0)");
            return locale;
        }
        Locale locale2 = context.getResources().getConfiguration().locale;
        ao0.e(locale2, "context.resources.configuration.locale");
        return locale2;
    }

    public final BigDecimal getExchangeRate(String title, String currency) {
        ao0.f(title, "curencyFrom");
        ao0.f(currency, "currencyTo");
        if (ao0.a(title, currency)) {
            BigDecimal bigDecimal = BigDecimal.ONE;
            ao0.e(bigDecimal, "ONE");
            return bigDecimal;
        }
        CurrencyEntity fromCurrency = findCurrencyByTitle(title);
        CurrencyEntity toCurrency = findCurrencyByTitle(currency);
        double d = -1.0;
        double rate = fromCurrency != null ? fromCurrency.getRate() : -1.0;
        double rateTo = toCurrency != null ? toCurrency.getRate() : -1.0;
        // Returns -1 when either currency is unknown, has rate -1, or the source rate is 0, which
        // also avoids dividing by zero. Example: rates 2.0 and 3.0 give 3.0 / 2.0 = 1.5.
        double result = rate != -1.0 && rate != 0.0 && rateTo != -1.0 ? rateTo / rate : d;
        // The BigDecimal is built from the double, so it carries the double's full binary
        // expansion rather than a rounded decimal.
        return new BigDecimal(result);
    }

    public final BigDecimal convertAmount(BigDecimal value, String currencyFrom, String currencyTo) {
        ao0.f(currencyFrom, "currencyFrom");
        ao0.f(currencyTo, "currencyTo");
        if (ao0.a(currencyFrom, currencyTo)) {
            return value;
        }
        // No check for the -1 sentinel here, so an unknown currency flips the sign of the
        // converted value.
        BigDecimal converted = value.multiply(getExchangeRate(currencyFrom, currencyTo));
        ao0.e(converted, "value.multiply(rate)");
        return converted;
    }

    public final BigDecimal calculateBalance(tj1<Record> records, String sheetId, String currency) {
        ao0.f(sheetId, "sheet");
        ao0.f(currency, "currency");
        Sheet sheet = getSheetByGuid(sheetId);
        RealmQuery<Record> typeZeroQuery = records.H();
        typeZeroQuery.h(0);
        typeZeroQuery.k("sheetId", sheetId);
        b91 typeZeroRecords = typeZeroQuery.l();
        long sumIntegerPart = typeZeroRecords.g().longValue();
        long sumFractionalParts = ListUtils.sumFractionalParts(typeZeroRecords);
        RealmQuery<Record> typeOneQuery = records.H();
        typeOneQuery.h(1);
        typeOneQuery.k("sheetId", sheetId);
        b91 typeOneRecords = typeOneQuery.l();
        long sumIntegerPart2 = typeOneRecords.g().longValue();
        long sumFractionalParts2 = ListUtils.sumFractionalParts(typeOneRecords);
        // Balance is the type 0 total minus the type 1 total, each built from summed integer and
        // fractional parts.
        BigDecimal subtract = AmountFormatter.Companion.fromPartsUnsigned(sumIntegerPart, sumFractionalParts).subtract(AmountFormatter.Companion.fromPartsUnsigned(sumIntegerPart2, sumFractionalParts2));
        if (ao0.a(sheet.getCurrency(), currency)) {
            ao0.e(subtract, "sheetSum");
            return subtract;
        }
        // The rate from the sheet's currency to the requested one is applied to the whole
        // difference, not to each record.
        BigDecimal multiply = getExchangeRate(sheet.getCurrency(), currency).multiply(subtract);
        ao0.e(multiply, "rate.multiply(sheetSum)");
        return multiply;
    }

    public final CurrencyEntity findCurrencyByTitle(String title) {
        ao0.f(title, "title");
        RealmQuery query = getRealm().K(CurrencyEntity.class);
        query.k("title", title);
        return (CurrencyEntity) query.m();
    }

    public final GeoTag getDefaultGeoTag() {
        // The holder lets the transaction callback see the default tag it stores.
        ym1 holder = new ym1<>();
        RealmQuery query = getRealm().K(GeoTag.class);
        // A default tag is created and stored only when none with the default id exists yet.
        if ((holder.a = Options.findById(GeoTag.Defaults.getDefault().id, query, "id")) == null) {
            holder.a = GeoTag.Defaults.getDefault();
            getRealm().x(new InitGeoTagTransaction(this, holder));
        }
        return (GeoTag) holder.a;
    }

    public final void applyRemoteChanges(ArrayList<DeletedItemDto> list, int entityType, String sheetId) {
        ao0.f(sheetId, "sheetId");
        for (DeletedItemDto item : list) {
            String guid = item.guid;
            RealmQuery query = getRealm().K(DeletedItem.class);
            query.k("guid", guid);
            DeletedItem deletedItem = (DeletedItem) query.m();
            String dateDeleted = item.dateDeleted;
            // A deletion already known locally only gets its date updated; the record or template
            // itself is not touched again here.
            if (deletedItem != null) {
                long deletedAt = DateTimeUtils.parseUtcTime(dateDeleted);
                getRealm().x(new SetDeletedDateTransaction(deletedItem, deletedAt, this));
                continue;
            }
            String itemGuid = item.guid;
            if (entityType == 0) {
                ao0.f(itemGuid, "guid");
                RecordStore store = this.recordOperations;
                RealmQuery recordQuery = ((io.realm.c) store.realm).K(Record.class);
                recordQuery.k("guid", itemGuid);
                Record record = (Record) recordQuery.m();
                if (record == null) {
                    enqueueChange(item.guid, DateTimeUtils.parseUtcTime(dateDeleted), entityType, sheetId);
                    continue;
                }
                long lastModified = record.getLastModified();
                // Remote deletion wins ties: a record last modified at exactly the deletion time
                // is still deleted. The change is queued before the local delete so the record's
                // guid is recorded first.
                if (lastModified <= DateTimeUtils.parseUtcTime(dateDeleted)) {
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
                long timestamp = template.getTimestamp();
                // Same rule as for records: a template whose timestamp equals the deletion time is
                // deleted.
                if (timestamp <= DateTimeUtils.parseUtcTime(dateDeleted)) {
                    enqueueChange(item.guid, DateTimeUtils.parseUtcTime(dateDeleted), entityType, sheetId);
                    getRealm().x(new DeleteTemplateTransaction(template));
                }
            }
        }
    }

    public final void enqueueChange(String guid, long timestamp, int entityType, String sheetId) {
        getRealm().x(new EnqueueChangeTransaction(guid, timestamp, entityType, sheetId, this));
    }

    public static void enqueueChangeWithoutSheet(LedgerRepository repository, String guid, long timestamp, int entityType) {
        // An empty sheet id stands for a change that belongs to no sheet.
        repository.enqueueChange(guid, timestamp, entityType, "");
    }

    public final void mergeRecords(String sheetId, ArrayList list) {
        ArrayList<Record> arrayList = new ArrayList<>();
        for (EntryRecord entry : (ArrayList<EntryRecord>) list) {
            boolean isInstance = RecordUtils.Companion.isRecordId(entry.guid);
            String guid = entry.guid;
            Record existing;
            if (isInstance) {
                RealmQuery query = getRealm().K(Record.class);
                // Guids accepted by isRecordId are matched on all but their last two characters,
                // so a remote instance finds the local record sharing that prefix.
                String substring = guid.substring(0, guid.length() - 2);
                ao0.e(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                query.d("guid", substring, 1);
                existing = (Record) query.m();
            } else {
                RealmQuery query = getRealm().K(Record.class);
                query.k("guid", guid);
                existing = (Record) query.m();
            }
            tj1 deletedCategories = getRealm().K(DeletedCategoryItem.class).l();
            long lastModified = DateTimeUtils.parseUtcTime(entry.lastModified);
            String createdDateText = entry.createdDate;
            long createdDate = DateTimeUtils.parseUtcTime(createdDateText);
            DeletedItem deletedItem = getDeletedItem(0, guid);
            boolean flagged = RecordUtils.Companion.isRecordId(guid);
            String placeName = entry.placeName;
            String address = entry.address;
            GeoTag geoTag = getGeoTagByPlace(placeName, address);
            if (geoTag == null) {
                geoTag = createGeoTag(DateTimeUtils.nowMillis(), placeName, address);
            }
            RealmQuery itemQuery = getRealm().K(EntityBase.class);
            String itemGuid = entry.itemGuid;
            itemQuery.k("guid", itemGuid);
            EntityBase item = (EntityBase) itemQuery.m();
            AmountFormatter formatter = this.moneyHelper;
            String sumText = entry.sum;
            ao0.f(sumText, "sum");
            Long[] sum = AmountFormatter.Companion.splitParts(AmountFormatter.Companion.parseUsDecimal(sumText));
            String subrecord = entry.subrecord;
            String audio = entry.audio;
            String picFile = entry.picFile;
            int type = entry.type;
            String description = entry.description;
            Record created;
            if (existing != null) {
                // An existing record is overwritten only when the incoming copy is strictly newer
                // and differs in some field; equal timestamps keep the local copy.
                if (item == null) {
                    item = getOrCreateItem(deletedCategories, itemGuid);
                }
                if (existing.getLastModified() < lastModified) {
                    long entityId = item.getEntityId();
                    boolean unchanged;
                    if (ao0.a(guid, existing.getGuid()) && ao0.a(sheetId, existing.getSheetId())) {
                        BigDecimal parseLocalized = formatter.parseLocalized(sumText);
                        long integerPart = existing.getIntegerPart();
                        long fractionalPart = existing.getFractionalPart();
                        // Rebuilds the stored amount to compare with the parsed text. With the
                        // shifts used here, integerPart 12 and fractionalPart 5 give 120000 +
                        // 0.000000000005.
                        BigDecimal add = BigDecimal.valueOf(integerPart).movePointRight(4).add(BigDecimal.valueOf(fractionalPart).movePointLeft(12));
                        ao0.e(add, "realInt.add(realFract)");
                        // Every field must match for the record to count as unchanged; a single
                        // difference causes a full save with the remote lastModified.
                        unchanged = parseLocalized.compareTo(add) == 0
                                && DateTimeUtils.parseUtcTime(createdDateText) == existing.getCreatedDate()
                                && ao0.a(placeName, existing.getGeoTag().getPlaceName())
                                && ao0.a(address, existing.getGeoTag().getAddress())
                                && entityId == existing.getItemId()
                                && RecordUtils.Companion.isRecordId(guid) == existing.isFlagged()
                                && type == existing.getType()
                                && ao0.a(description, existing.getDescription())
                                && ao0.a(picFile, existing.getPicFile())
                                && ao0.a(audio, existing.getAudio());
                    } else {
                        unchanged = false;
                    }
                    if (!unchanged) {
                        saveRecord(existing.getGuid(), sheetId, sum, createdDate, geoTag, item.getEntityId(), flagged, entry.type, entry.description, entry.picFile, entry.audio, lastModified);
                    }
                }
                created = null;
            } else if (deletedItem == null) {
                if (item == null) {
                    item = getOrCreateItem(deletedCategories, itemGuid);
                }
                created = new Record();
                created.guid = guid;
                ao0.f(sheetId, "<set-?>");
                created.sheetId = sheetId;
                created.integerPart = sum[0];
                created.fractionalPart = sum[1];
                created.createdDate = createdDate;
                created.lastModified = lastModified;
                created.geoTag = geoTag;
                created.itemId = item.getEntityId();
                created.flagged = flagged;
                created.type = type;
                ao0.f(description, "<set-?>");
                created.setDescription(description);
                Locale locale = Locale.getDefault();
                ao0.e(locale, "getDefault()");
                String lowerCase = description.toLowerCase(locale);
                ao0.e(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                created.descriptionLower = lowerCase;
                ao0.f(picFile, "<set-?>");
                created.setPicFile(picFile);
                ao0.f(audio, "<set-?>");
                created.setAudio(audio);
                created.setLinkedGuid(subrecord);
            } else {
                // A locally deleted record is revived only when the remote edit is newer than the
                // local deletion; otherwise the deletion wins and nothing is written.
                if (deletedItem.getDateDeleted() < lastModified) {
                    if (item == null) {
                        item = getOrCreateItem(deletedCategories, itemGuid);
                    }
                    insertRecord(sheetId, sum, createdDate, geoTag, item.getEntityId(), flagged, entry.type, entry.description, entry.picFile, entry.guid, entry.audio);
                    RealmQuery deletedQuery = getRealm().K(DeletedItem.class);
                    deletedQuery.k("guid", guid);
                    DeletedItem removed = (DeletedItem) deletedQuery.m();
                    getRealm().x(new RemoveDeletedItemTransaction(removed, 0));
                }
                created = null;
            }
            // New records are collected and written in one transaction after the loop instead of
            // one transaction per entry.
            if (created != null) {
                arrayList.add(created);
            }
            // Links are applied after the record is written or updated so both sides of a pair can
            // be found by guid.
            if (!ao0.a(subrecord, "")) {
                Record linkedFrom = findRecord(guid);
                if (linkedFrom != null) {
                    getRealm().x(new LinkRecordTransaction(linkedFrom, entry, this));
                }
                Record linkedTo = findRecord(subrecord);
                if (linkedTo != null) {
                    getRealm().x(new UpdateLinkedRecordTransaction(linkedTo, entry, this));
                }
            }
        }
        if (!arrayList.isEmpty()) {
            getRealm().x(new InsertRecordsTransaction(arrayList));
        }
    }

    public final GeoTag getGeoTagByPlace(String name, String address) {
        ao0.f(name, "name");
        ao0.f(address, "address");
        return this.geoTagProvider.findByPlace(name, address);
    }

    public final GeoTag createGeoTag(long timestamp, String placeName, String address) {
        ao0.f(placeName, "placeName");
        ao0.f(address, "address");
        return this.geoTagProvider.create(timestamp, placeName, address);
    }

    public final HashMap<String, ArrayList<String>> groupSheetsByCurrency(Filter filter) {
        HashMap<String, ArrayList<String>> hashMap = new HashMap<>();
        RealmQuery query = getRealm().K(Sheet.class);
        query.p("guid", filter.sheetIds);
        tj1 sheets = query.l();
        OsResults.a storageIterator = sheets.new c();
        while (storageIterator.hasNext()) {
            Sheet sheet = (Sheet) storageIterator.next();
            if (hashMap.containsKey(sheet.getCurrency())) {
                ArrayList<String> arrayList = hashMap.get(sheet.getCurrency());
                if (arrayList != null) {
                    arrayList.add(sheet.getGuid());
                }
                continue;
            }
            hashMap.put(sheet.getCurrency(), ListUtils.arrayListOf(new String[]{sheet.getGuid()}));
        }
        return hashMap;
    }

    public final void closeRealmIfOpen() {
        if (!getRealm().isClosed()) {
            this.realmProvider.realmHolder.close();
        }
    }

    public final DeletedItem getDeletedItem(int type, String guid) {
        RealmQuery query = getRealm().K(DeletedItem.class);
        query.k("guid", guid);
        query.h(type);
        tj1 results = query.l();
        return !results.isEmpty() ? (DeletedItem) results.e.a() : null;
    }

    public final void refreshRealm() {
        if (!getRealm().isClosed()) {
            io.realm.a baseRealm = getRealm();
            baseRealm.e();
            baseRealm.c();
            // Refresh is refused inside a transaction; the realm holder is closed after a
            // successful refresh.
            if (!baseRealm.n()) {
                baseRealm.e.refresh();
                this.realmProvider.realmHolder.close();
                return;
            }
            throw new IllegalStateException("Cannot refresh a Realm instance inside a transaction.");
        }
    }

    // Bits of defaultsMask select the default value for sheetGuid, sheetParentId, sheetParentToken and group.
    public static void addSheet(LedgerRepository repository, String title, String initialBalance, String currency, boolean visible, boolean addRemote, long token, String sheetGuid, int sheetParentId, long sheetParentToken, GroupEntity group, int defaultsMask) {
        String guid;
        // 0x40, 0x80, 0x100 and 0x200 replace sheetGuid with "", the parent id with 0, the parent
        // token with -1 and the group with the default.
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
        ao0.f(title, "title");
        ao0.f(initialBalance, "initialBalance");
        ao0.f(currency, "currency");
        ao0.f(guid, "sheetGuid");
        ao0.f(sheetGroup, "group");
        // The group is looked up again so the stored group is used, or the default if its id is
        // gone.
        GroupEntity storedGroup = repository.getGroupById(sheetGroup.getId());
        repository.getRealm().x(new AddSheetTransaction(storedGroup, guid, repository, title, initialBalance, currency, visible, addRemote, token, parentToken, parentId));
    }

    public final FilterItem getOrCreateSheetState(int type) {
        RealmQuery query = getRealm().K(FilterItem.class);
        query.h(type);
        tj1 results = query.l();
        FilterItem filterItem;
        // The first call for a type creates and saves an empty state, so later calls always find
        // one.
        if (results.isEmpty()) {
            getRealm().a();
            filterItem = new FilterItem();
            filterItem.type = type;
            getRealm().C(filterItem);
            getRealm().h();
        } else {
            Object first = results.e.a();
            ao0.c(first);
            filterItem = (FilterItem) first;
        }
        return filterItem;
    }

    public final Integer[] getSheetTypes(int type) {
        FilterItem state = getOrCreateSheetState(type);
        // State type 2 stands for both record types, 1 and 0; any other type is returned on its
        // own.
        return state.getType() == 2 ? new Integer[]{Integer.valueOf(1), Integer.valueOf(0)} : new Integer[]{Integer.valueOf(state.getType())};
    }

    public final boolean isHighCurrency(String currency) {
        ao0.f(currency, "currency");
        String[] stringArray = this.appContext.getResources().getStringArray(R.array.high_currencies);
        ao0.e(stringArray, "context.resources.getStr\u2026(R.array.high_currencies)");
        return x5.n0(stringArray, currency);
    }

    public final void updateSheetType(int type, int sortType) {
        FilterItem state = getOrCreateSheetState(type);
        getRealm().x(new UpdateSheetTypeTransaction(state, sortType, this));
        notifyDataChanged();
    }

    public final boolean isFavoriteCurrency(String title, String defaultCurr) {
        String[] stringArray = this.appContext.getResources().getStringArray(R.array.favorite_curr);
        ao0.e(stringArray, "context.resources.getStr\u2026ay(R.array.favorite_curr)");
        return ao0.a(title, defaultCurr) || x5.n0(stringArray, title);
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

    public final SettingsEntity getOrCreateSettings() {
        SettingsEntity settings = (SettingsEntity) getRealm().K(SettingsEntity.class).m();
        if (settings == null) {
            settings = new SettingsEntity();
            getRealm().a();
            getRealm().C(settings);
            getRealm().h();
        }
        return settings;
    }

    public final void updateSettings(int firstSetting, int secondSetting, int thirdSetting) {
        SettingsEntity settings = getOrCreateSettings();
        getRealm().x(new UpdateSettingsTransaction(settings, firstSetting, secondSetting, thirdSetting, this));
    }

    public final void deleteRecord(String guid) {
        ao0.f(guid, "guid");
        RecordStore store = this.recordOperations;
        io.realm.c storeRealm = (io.realm.c) store.realm;
        RealmQuery query = storeRealm.K(Record.class);
        query.k("guid", guid);
        tj1 records = query.l();
        RecordTemplate template = store.findTemplate(RecordUtils.Companion.extractTemplateId(guid));
        OsResults.a storageIterator = records.new c();
        while (storageIterator.hasNext()) {
            Record record = (Record) storageIterator.next();
            // Transfers have no item and carry a linked counterpart record.
            if (record.getItemId() == -1L) {
                String linkedGuid = store.findLinkedGuid(record.getGuid());
                if (!ao0.a(linkedGuid, "")) {
                    RealmQuery linkedQuery = storeRealm.K(Record.class);
                    linkedQuery.k("guid", linkedGuid);
                    Record linkedRecord = (Record) linkedQuery.m();
                    if (linkedRecord != null) {
                        storeRealm.x(new ClearLinkTransaction(store, linkedGuid, linkedRecord));
                    }
                }
            }
            // The picture file is removed before the record, while its file name and sheet are
            // still readable.
            if (!ao0.a(record.getPicFile(), "")) {
                store.deletePicture(record.getPicFile(), record.getSheetId());
            }
            storeRealm.x(new DeleteRecordTransaction(template, store, record));
        }
        notifyUpdated();
    }

    public final void saveRecord(String guid, String sheetId, Long[] sum, long createdDate, GeoTag geoTag, long itemId, boolean flagged, int type, String description, String picFile, String audio, long lastInputDate) {
        ao0.f(guid, "guid");
        ao0.f(sheetId, "sheetId");
        ao0.f(geoTag, "geoTag");
        ao0.f(description, "description");
        ao0.f(picFile, "picFile");
        ao0.f(audio, "audio");
        RecordStore store = this.recordOperations;
        Record record = store.findRecord(guid);
        if (record != null) {
            // The old picture is deleted only when a different one replaces it.
            if (!ao0.a(record.getPicFile(), "") && !ao0.a(record.getPicFile(), picFile)) {
                store.deletePicture(record.getPicFile(), record.getSheetId());
            }
            boolean linked = store.isLinked(guid);
            Object storeRealm = store.realm;
            // A linked record that is no longer flagged is detached from its template and added
            // again as a plain record with no link; this happens only when its guid yields a
            // template id.
            if (linked && !flagged) {
                String templateId = RecordUtils.Companion.extractTemplateId(guid);
                if (!ao0.a(templateId, "")) {
                    RecordTemplate template = store.findTemplate(templateId);
                    ((io.realm.c) storeRealm).x(new DetachRecordTransaction(record, store, template));
                    store.addRecord(sheetId, sum, createdDate, geoTag, itemId, flagged, type, description, picFile, audio, "");
                }
            } else {
                io.realm.c realm = (io.realm.c) storeRealm;
                realm.x(new SaveRecordTransaction(record, sheetId, sum, createdDate, lastInputDate, itemId, flagged, type, description, picFile, audio, store, geoTag));
                // Editing a transfer also updates its counterpart record with the new type and
                // date.
                if (record.getItemId() == -1L) {
                    String linkedGuid = store.findLinkedGuid(record.getGuid());
                    ao0.f(linkedGuid, "guid");
                    RealmQuery query = realm.K(Record.class);
                    query.k("guid", linkedGuid);
                    Record linkedRecord = (Record) query.m();
                    realm.x(new UpdateLinkedTransferTransaction(linkedRecord, record, type, lastInputDate));
                }
            }
        }
        notifyUpdated();
    }

    public static void saveRecordModifiedNow(LedgerRepository repository, String guid, String sheetId, Long[] sum, long createdDate, GeoTag geoTag, long itemId, boolean flagged, int type, String description, String picFile, String audio) {
        repository.saveRecord(guid, sheetId, sum, createdDate, geoTag, itemId, flagged, type, description, picFile, audio, DateTimeUtils.nowMillis());
    }

    public final void updateRecord(String guid, String sheetId, Long[] sum, long createdDate, GeoTag geoTag, long itemId, int type, String description, String picFile, String audio, int updateMode, int updateFlags, boolean shareRemote) {
        ao0.f(sheetId, "sheetId");
        ao0.f(geoTag, "geoTag");
        ao0.f(description, "description");
        ao0.f(picFile, "picFile");
        ao0.f(audio, "audio");
        Record currentObject = findRecord(guid);
        if (currentObject != null) {
            if (!ao0.a(currentObject.getPicFile(), "") && !ao0.a(currentObject.getPicFile(), picFile)) {
                getRealm().x(new ClearPictureTransaction(0, currentObject, this));
            }
            // A guid rejected by isRecordId is replaced by a new recurring record rather than
            // changed in place.
            if (!RecordUtils.Companion.isRecordId(guid)) {
                getRealm().x(new PrepareRecordTransaction(this, currentObject));
                insertNewRecord(type, updateMode, updateFlags, createdDate, itemId, geoTag, sheetId, description, picFile, audio, shareRemote, sum);
            } else {
                getRealm().x(new UpdateRecordTransaction(currentObject, sheetId, sum, createdDate, geoTag, itemId, type, description, picFile, audio, guid, this, updateMode, updateFlags, shareRemote));
            }
        }
        // The sheet's date is updated even when no record with this guid exists.
        updateSheetDate(DateTimeUtils.nowMillis(), sheetId);
        notifyUpdated();
    }

    public final String insertRecord(String sheetId, Long[] sum, long createdDate, GeoTag geoTag, long itemId, boolean flagged, int type, String description, String picFile, String guid, String audio) {
        ao0.f(sheetId, "sheetId");
        ao0.f(geoTag, "geoTag");
        ao0.f(description, "description");
        ao0.f(picFile, "picFile");
        ao0.f(guid, "guid");
        ao0.f(audio, "audio");
        // Listeners are notified before the record is added, so they may run before it exists.
        notifyUpdated();
        return this.recordOperations.addRecord(sheetId, sum, createdDate, geoTag, itemId, flagged, type, description, picFile, guid, audio);
    }

    public final String insertLinked(String sheetFrom, BigDecimal sumFrom, String sheetTo, BigDecimal sumTo, int direction) {
        ao0.f(sheetTo, "sheetTo");
        ao0.f(sumTo, "sumTo");
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        int fromType;
        int toType;
        // Direction 0 gives a type 0 source and a type 1 target; any other value swaps them.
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
        // Both records of the pair are written in one transaction, so neither exists without its
        // link.
        getRealm().a();
        fromRecord.guid = RecordUtils.Companion.createNewRecordId();
        toRecord.guid = RecordUtils.Companion.createNewRecordId();
        // Item id -1 marks both sides as transfers; each stores the other's guid as its link.
        fromRecord.itemId = -1L;
        fromRecord.type = fromType;
        fromRecord.integerPart = from[0];
        fromRecord.fractionalPart = from[1];
        fromRecord.sheetId = sheetFrom;
        fromRecord.createdDate = timeInMillis;
        fromRecord.flagged = false;
        fromRecord.lastModified = DateTimeUtils.nowMillis();
        fromRecord.setLinkedGuid(toRecord.guid);
        toRecord.itemId = -1L;
        toRecord.type = toType;
        toRecord.integerPart = to[0];
        toRecord.fractionalPart = to[1];
        toRecord.sheetId = sheetTo;
        toRecord.createdDate = timeInMillis;
        toRecord.flagged = false;
        toRecord.lastModified = DateTimeUtils.nowMillis();
        toRecord.setLinkedGuid(fromRecord.guid);
        getRealm().C(fromRecord);
        getRealm().C(toRecord);
        getRealm().h();
        notifyUpdated();
        return fromRecord.guid;
    }

    public final String insertNewRecord(int type, int recTypeEnum, int repeatWeek, long date, long itemId, GeoTag geoTag, String sheetId, String description, String pictureFile, String audioFile, boolean shareRemote, Long[] sum) {
        ao0.f(sheetId, "sheetId");
        ao0.f(geoTag, "geoTag");
        ao0.f(description, "description");
        ao0.f(pictureFile, "picFile");
        ao0.f(audioFile, "audio");
        String recurrenceId = RecordUtils.Companion.createNewRecordId();
        String guid = RecordUtils.Companion.createNewInstanceId(recurrenceId, recTypeEnum, repeatWeek, date, shareRemote);
        Recur recur = new Recur(this.appContext);
        int dayOfMonth = DateTimeUtils.dayOfMonth(date);
        // The first occurrence is worked out from now using the day of month of the start date.
        long nextOccurrence = recur.nextOccurrenceFromNow(recTypeEnum, date, repeatWeek, dayOfMonth);
        getRealm().x(new InsertNewRecordTransaction(recurrenceId, guid, sheetId, this, sum, nextOccurrence, recTypeEnum, repeatWeek, shareRemote, itemId, type, description, dayOfMonth, geoTag, date, pictureFile, audioFile));
        updateSheetDate(DateTimeUtils.nowMillis(), sheetId);
        // A reminder is scheduled only for shared recurring records.
        if (shareRemote) {
            NotificationScheduler.schedule(nextOccurrence, recurrenceId);
        }
        notifyUpdated();
        return guid;
    }

    public final void updateSheetDate(long timeInMillis, String sheetId) {
        ao0.f(sheetId, "guid");
        Sheet sheet = getSheetByGuid(sheetId);
        getRealm().x(new UpdateSheetDateTransaction(sheet, timeInMillis));
    }

    // Bits of defaultsMask select the default value for convertRecords, sheetParentId, sheetParentToken and group.
    public static void updateSheet(LedgerRepository repository, String guid, String title, String initialBalance, String currency, boolean visible, boolean addRemote, boolean convertRecords, int sheetParentId, long sheetParentToken, GroupEntity group, int defaultsMask) {
        // 0x40 turns off conversion, 0x80 sets the parent id to -1, 0x100 sets the parent token to
        // -1 and 0x200 picks the default group.
        boolean convert = (defaultsMask & 0x40) != 0 ? false : convertRecords;
        int parentId = (defaultsMask & 0x80) != 0 ? -1 : sheetParentId;
        long parentToken = (defaultsMask & 0x100) != 0 ? -1L : sheetParentToken;
        GroupEntity sheetGroup;
        if ((defaultsMask & 0x200) != 0) {
            sheetGroup = GroupEntity.DEFAULT;
        } else {
            sheetGroup = group;
        }
        ao0.f(guid, "guid");
        ao0.f(title, "title");
        ao0.f(initialBalance, "initialBalance");
        ao0.f(currency, "currency");
        ao0.f(sheetGroup, "group");
        Sheet sheet = repository.getSheetByGuid(guid);
        // Amounts are converted only when the currency changes and conversion was asked for; each
        // record is converted at the rate current at that moment.
        if (!ao0.a(sheet.getCurrency(), currency) && convert) {
            tj1<Record> records = repository.queryRecordsBySheet(sheet.getGuid());
            OsResults.a storageIterator = records.new c();
            while (storageIterator.hasNext()) {
                String recordGuid = ((Record) storageIterator.next()).getGuid();
                String sheetCurrency = sheet.getCurrency();
                Record validRecord = repository.findRecord(recordGuid);
                if (validRecord != null) {
                    BigDecimal exchangeRate = repository.getExchangeRate(sheetCurrency, currency);
                    BigDecimal newSum = AmountFormatter.Companion.fromParts(validRecord.getIntegerPart(), validRecord.getFractionalPart()).multiply(exchangeRate);
                    ao0.e(newSum, "newSum");
                    Long[] splitSum = AmountFormatter.Companion.splitParts(newSum);
                    // Flagged records are updated through their template so its mode, flags and
                    // sharing are kept; those with no template are skipped.
                    if (validRecord.isFlagged()) {
                        RecordTemplate template = repository.findTemplate(RecordUtils.Companion.extractTemplateId(recordGuid));
                        if (template != null) {
                            repository.updateRecord(recordGuid, validRecord.getSheetId(), splitSum, validRecord.getCreatedDate(), validRecord.getGeoTag(), validRecord.getItemId(), validRecord.getType(), validRecord.getDescription(), validRecord.getPicFile(), validRecord.getAudio(), template.getTemplateMode(), template.getTemplateFlags(), template.isTemplateShared());
                        }
                    } else {
                        saveRecordModifiedNow(repository, recordGuid, validRecord.getSheetId(), splitSum, validRecord.getCreatedDate(), validRecord.getGeoTag(), validRecord.getItemId(), validRecord.isFlagged(), validRecord.getType(), validRecord.getDescription(), validRecord.getPicFile(), validRecord.getAudio());
                    }
                }
            }
        }
        repository.getRealm().x(new UpdateSheetTransaction(addRemote, sheet, repository, guid, title, initialBalance, currency, visible, parentToken, parentId, sheetGroup));
        repository.notifyUpdated();
    }

    public final int countRecordsWithGuid(String recordGuid) {
        ao0.f(recordGuid, "recordGuid");
        String extractTemplateId = RecordUtils.Companion.extractTemplateId(recordGuid);
        RealmQuery query = getRealm().K(Record.class);
        query.d("guid", extractTemplateId, 1);
        return query.l().size();
    }

    public final void deleteRecordsByGuid(String recordGuid) {
        ao0.f(recordGuid, "recordGuid");
        String baseGuid = RecordUtils.Companion.extractTemplateId(recordGuid);
        RealmQuery query = getRealm().K(Record.class);
        query.d("guid", baseGuid, 1);
        tj1 records = query.l();
        RecordTemplate template = findTemplate(baseGuid);
        // Only shared templates have a scheduled task to cancel.
        if (template != null && template.isTemplateShared()) {
            SchedulerHelper.getInstance().cancel(baseGuid);
        }
        ArrayList<Record> arrayList = new ArrayList<>();
        OsResults.a storageIterator = records.new c();
        while (storageIterator.hasNext()) {
            Record record = (Record) storageIterator.next();
            // Records with pictures are gathered before their files are deleted, so the result set
            // is not walked while it is being changed.
            if (record.getPicFile().length() > 0) {
                arrayList.add(record);
            }
        }
        for (Record record : arrayList) {
            this.recordOperations.deletePicture(record.getPicFile(), record.getSheetId());
        }
        getRealm().x(new RecordHistoryWriter(records, this, baseGuid, template));
        notifyUpdated();
    }

    public final String getCurrencyName(String title) {
        try {
            Currency instance = Currency.getInstance(title);
            ao0.e(instance, "getInstance(title)");
            String displayName = instance.getDisplayName();
            ao0.e(displayName, "name");
            // An empty display name, or one that only repeats the code, sends the lookup to the
            // app's own list.
            if (displayName.length() == 0 || ao0.a(displayName, title)) {
                return getCustomCurrencyName(title);
            }
            return displayName;
        } catch (IllegalArgumentException unused) {
            return getCustomCurrencyName(title);
        }
    }

    public final String getCustomCurrencyName(String code) {
        String[] stringArray = this.appContext.getResources().getStringArray(R.array.currencies_custom);
        ao0.e(stringArray, "context.resources.getStr\u2026.array.currencies_custom)");
        // The array holds code and name pairs; the name follows its code.
        int indexOfValue = x5.r0(stringArray, code);
        // Returns null when the code is missing or is the last entry with no name after it.
        if (indexOfValue < 0 || (indexOfValue = indexOfValue + 1) >= stringArray.length) {
            return null;
        }
        return stringArray[indexOfValue];
    }
}
