/*
 * Immutable value object holding the ready-to-show parts of a record row; every field is set once
 * in the constructor and then read by the adapter and the callbacks.
 */
package unnamed;

/**
 * One record row of RecordsAdapter as it is shown: the record's id and type, its amount text,
 * category, time, place, comment and picture. Click, menu and thumbnail callbacks get it.
 */
public final class RecordItem {
    public final String id;
    /**
     * Passed on as is when a tap opens the record screen (RecordItemClickListener).
     */
    public final int type;
    public final AbbreviationText sum;
    public final String categoryName;
    public final CategoryIcon icon;
    public final String time;
    public final String location;
    /**
     * A drawable resource id for the icon beside the time, not text.
     */
    public final int timeIconRes;
    public final String comment;
    public final String imagePath;

    public RecordItem(String id, int type, AbbreviationText sum, String categoryName, CategoryIcon icon,
            String time, String location, int timeIconRes, String comment, String imagePath) {
        this.id = id;
        this.type = type;
        this.sum = sum;
        this.categoryName = categoryName;
        this.icon = icon;
        this.time = time;
        this.location = location;
        this.timeIconRes = timeIconRes;
        this.comment = comment;
        this.imagePath = imagePath;
    }
}
