package unnamed;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The chosen sort orders of the statistics tabs and of the places list (Realm class "SortOrder").
 * There is one such object; LedgerRepository.getOrCreateSettings makes it on first use.
 */
public class SettingsEntity extends RealmObject {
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
