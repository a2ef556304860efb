/*
 * A Realm model keyed by id that holds the sort choices. The static arrays, which Realm does not
 * store, list the keys each sort dialog offers in dialog order.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The chosen sort orders of the statistics tabs and of the places list (Realm class "SortOrder").
 * There is one such object; LedgerRepository.getOrCreateSettings makes it on first use.
 */
public class SettingsEntity extends RealmObject {
    // The stored orders of the places list: by name, by frequency, by last use.
    public static final Integer[] SORT_ORDERS = {1, 2, 3};
    // Stored sort keys of the statistics tabs in their dialogs' order (StatsFragment maps each key
    // to a comparator: 0 time, 1 balance down, 2 balance up, 3 title, 4 place name).
    public static final Integer[] SORT_KEYS_STATS = {0, 1, 2};
    /**
     * The category tab offers title first instead of time, then balance down and balance up.
     */
    public static final Integer[] SORT_KEYS_CATEGORY = {3, 1, 2};
    /**
     * The place tab offers place name first, then balance down and balance up.
     */
    public static final Integer[] SORT_KEYS_PLACE = {4, 1, 2};
    @PrimaryKey
    public int id;
    public int timeSort;
    public int categorySort;
    public int placeSort;
    public int sortId;
    public int defaultSortId;

    public int getSortId() {
        return sortId;
    }

    public int getDefaultSortId() {
        return defaultSortId;
    }
}
