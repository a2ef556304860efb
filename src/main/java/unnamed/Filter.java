/*
 * Builds a snapshot of a sheet state's filter selection from the ledger repository. The snapshot
 * holds category ids, sheet guids, geo-tag ids, record types and a two-element date range. A
 * stored selection list that is empty stands for the full set loaded from the database. dirty ends
 * up true only when the selection still spans all available data. equals and hashCode look only at
 * the sheet, category and tag arrays.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class Filter {
    /**
     * Entity ids of the selected categories. Entries with id -1 are kept only when tabType is 1.
     */
    public final Long[] categoryIds;
    public final String[] sheetIds;
    public final Long[] tagIds;
    public final Integer[] recordTypes;
    /**
     * Holds two entries, the range start and the range end. An open stored bound is replaced by
     * the matching created-date bound.
     */
    public final Long[] filterDates;
    /**
     * Both start at -1. They are then assigned so that maxId holds the minimum created date and
     * minId holds the maximum.
     */
    public long maxId;
    public long minId;
    public boolean startsAtBeginning;
    public boolean endsAtEnd;
    /**
     * One more than the number of EntityBase rows. On tab type 1 it is compared with
     * categoryIds.length, which can include the unspecified entry.
     */
    public final int count;

    public final int periodFilterType;

    public boolean dirty;

    public Filter(final RealmHolder dbRepository, final int tabType) {
        this(dbRepository.ledgerRepository, tabType);
    }
    public Filter(final LedgerRepository dbHelper, final int tabType) {
        this.dirty = true;
        this.maxId = -1;
        this.minId = -1;
        this.startsAtBeginning = true;
        this.endsAtEnd = true;
        this.periodFilterType = tabType;
        final ArrayList<Sheet> sheets = dbHelper.getSheetsOrDefault(tabType);
        final List<GeoTag> geoTagNameList;

        //Get all geo-tags
        final ArrayList<GeoTag> tmpAccountNames = new ArrayList<>();
        // An empty stored place list means all tags, so every GeoTag is loaded sorted by
        // normalized name. Otherwise the stored places are copied.
        final RealmList<GeoTag> tmpAccountNameList = dbHelper.getOrCreateSheetState(tabType).places;
        if (tmpAccountNameList.isEmpty()) {
            final GeoTagProvider geoTagProvider = dbHelper.geoTagProvider;
            final Sort sort = Sort.ASCENDING;
            final RealmResults<GeoTag> tempNames = geoTagProvider.realm.where(GeoTag.class).findAll().sort("nameNormalized", sort);
            final Iterator it = tempNames.iterator();
            while (it.hasNext()) {
                final GeoTag item = (GeoTag) it.next();
                tmpAccountNames.add(item);
            }
        } else {
            for (GeoTag e : tmpAccountNameList) {
                tmpAccountNames.add(e);
            }
        }
        geoTagNameList = tmpAccountNames;

        //Get all sheets
        final RealmResults<Sheet> accountList = dbHelper.queryAllSheets();

        // For example, 7 entity rows give a count of 8.
        this.count = 1 + dbHelper.getRealm().where(EntityBase.class).findAll().sort("titleNormalized", Sort.ASCENDING).size();
        final int geoTagCount = dbHelper.geoTagProvider.realm.where(GeoTag.class).findAll().size();

        //Created-date bounds
        this.maxId = dbHelper.getMinCreatedDate();
        this.minId = dbHelper.getMaxCreatedDate();

        //Get all items, starting with an unspecified one when the filter has none
        final FilterItem filter = dbHelper.getOrCreateSheetState(tabType);
        final ArrayList<EntityBase> tmpPostingAccounts = new ArrayList<>();
        // Tab type 1 keeps entities whose id is -1. Other tabs drop them in both branches below.
        final boolean isUserDesc = tabType == 1;

        // No stored categories means all items. A new unspecified entity with the list icon is
        // placed before the queried items.
        if (filter.categories.isEmpty()) {
            final RealmResults<EntityBase> query = dbHelper.queryAllItems();
            EntityBase unspecified = new EntityBase();
            unspecified.setIcon(IconHelper.listIconPath);

            for (EntityBase item : CollectionsKt
                    .plus(CollectionsKt.listOf(unspecified), query)) {
                if (!(item.getEntityId() == -1 && !isUserDesc))
                tmpPostingAccounts.add(item);
            }
        } else {
            for (EntityBase e : filter.categories) {
                if (!(e.getEntityId() == -1 && !isUserDesc)) {
                    tmpPostingAccounts.add(e);
                }
            }
        }
        this.categoryIds = new Long[tmpPostingAccounts.size()];
        for (int w = 0, u = this.categoryIds.length; w < u; w++) {
            this.categoryIds[w] = tmpPostingAccounts.get(w).getEntityId();
        }

        //Load the sheet descriptions
        this.sheetIds = new String[sheets.size()];
        for (int i = 0, accountsCount = this.sheetIds.length; i < accountsCount; i++) {
            this.sheetIds[i] = sheets.get(i).getGuid();
        }

        //Load tag ids from list
        this.tagIds = new Long[geoTagNameList.size()];
        for (int i = 0, tagNamesCount = this.tagIds.length; i < tagNamesCount; i++) {
            this.tagIds[i] = geoTagNameList.get(i).getId();
        }

        this.recordTypes = dbHelper.getSheetTypes(tabType);

        //Calculate the ranges; -1 and -2 mean an open bound
        final long startBound = dbHelper.getOrCreateSheetState(tabType).rangeStart;
        this.startsAtBeginning = startBound == -1 || startBound == -2;

        long user = this.startsAtBeginning ? this.maxId : startBound;

        final long endBound = dbHelper.getOrCreateSheetState(tabType).rangeEnd;
        this.endsAtEnd = endBound == -1 || endBound == -2;

        final long item = this.endsAtEnd ? this.minId : endBound;

        this.filterDates = new Long[]{user, item};

        //Set when the selection still covers all available data
        this.dirty = tabType == 1 ?
                (filterDates[0] == maxId
                        && filterDates[1] == minId
                        && categoryIds.length == count
                        && geoTagNameList.size() == geoTagCount
                        && recordTypes.length == 2
                        && matches(sheetIds, accountList)
                ) : (
                        categoryIds.length == count - 1
                                && geoTagNameList.size() == geoTagCount
                                && matches(sheetIds, accountList));
    }

    /**
     * Returns false at the first sheet whose presence in accountNames differs from its
     * isOverallTotal flag. An empty sheet list gives true.
     */
    public static boolean matches(String[] accountNames,  RealmResults<Sheet> accountList) {
        final Iterator it = accountList.iterator();
        while (it.hasNext()) {
            final Sheet account = (Sheet) it.next();
            final boolean contains = ArraysKt.contains(accountNames, account.getGuid());
            if (contains != account.isOverallTotal()) return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        // Compares only sheetIds, categoryIds and tagIds. Record types, dates and flags are
        // ignored.
        Filter filter = o instanceof Filter ? (Filter) o : null;
        return filter != null
                && Arrays.equals(this.sheetIds, filter.sheetIds)
                && Arrays.equals(this.categoryIds, filter.categoryIds)
                && Arrays.equals(this.tagIds, filter.tagIds);
    }

    @Override
    public int hashCode() {
        // Uses only the first element of each of the three arrays, with 0 for an empty array. Each
        // hash is divided by 3 before summing. Filters that are equal have equal arrays, and so
        // equal hashes.
        Object item = ArraysKt.firstOrNull(this.sheetIds);
        int hashCode = (item != null ? item.hashCode() : 0) / 3;
        Object unit1 = ArraysKt.firstOrNull(this.categoryIds);
        int unit2 = hashCode + (unit1 != null ? unit1.hashCode() : 0) / 3;
        Object item1 = ArraysKt.firstOrNull(this.tagIds);
        return unit2 + (item1 != null ? item1.hashCode() : 0) / 3;
    }
}
