package unnamed;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Marks a deleted record, template or other item by its guid (Realm class "DeletedItem"), so that
 * sync can delete it elsewhere too. type tells what was deleted.
 */
public class DeletedItem extends RealmObject {

    @PrimaryKey
    public String guid;
    public long dateDeleted;
    public int type;
    public String sheetId;

    public DeletedItem() {
        // Defaults are empty strings rather than null, and dateDeleted stays 0.
        setGuid("");
        setType(0);
        setSheetId("");
    }

    public DeletedItem(String guid, long dateDeleted, int type, String sheetId) {
        // this() has already set the defaults. The direct field writes below skip the setters and
        // replace those defaults.
        this();
        // A null argument is stored as null here, unlike in the no-argument constructor.
        this.guid = guid;
        this.dateDeleted = dateDeleted;
        this.type = type;
        this.sheetId = sheetId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setSheetId(String id) {
        this.sheetId = id;
    }

    public String getSheetId() {
        return sheetId;
    }

    public long getDateDeleted() {
        return dateDeleted;
    }

    public void setDateDeleted(long dateDeleted) {
        this.dateDeleted = dateDeleted;
    }
}
