/*
 * Realm model keyed by type, with one row per tab. The three lists start empty and hold links to
 * existing Sheet, EntityBase and GeoTag objects. A new row starts with categoryId 2 and both range
 * bounds at -2, so it shows both record types over the whole range.
 */
package unnamed;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The filter state of one statistics tab (Realm class "FilterItem"): the chosen sheets, categories
 * and places, a category and a date range. An empty list means no choice was made.
 */
public class FilterItem extends RealmObject {
    @PrimaryKey
    public int type;
    public RealmList<Sheet> sheets = new RealmList<>();
    public RealmList<EntityBase> categories = new RealmList<>();
    public RealmList<GeoTag> places = new RealmList<>();
    /** The record type shown (0 income, 1 expense, 2 both), stored by setCategoryId as its callers name it. */
    public int categoryId = 2;
    /** -2 marks an open bound (from the first / to the last record), as the filter's reset stores it. */
    public long rangeStart = -2;
    /**
     * Follows the same -2 rule as rangeStart; each bound is set separately by its own setter.
     */
    public long rangeEnd = -2;

    /** The record type the filter shows; type itself only keys the tab. */
    public int getType() {
        return categoryId;
    }

    public RealmList<Sheet> getSheets() {
        return sheets;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setRangeStart(long rangeStart) {
        this.rangeStart = rangeStart;
    }

    public void setRangeEnd(long rangeEnd) {
        this.rangeEnd = rangeEnd;
    }
}
