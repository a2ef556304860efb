/*
 * Realm model of a recurring record template, read through getters, some of which rename their
 * fields (getTemplateMode reads recTypeEnum, getTemplateFlags repeatWeek, isTemplateShared
 * shareRemote). The only setters are for dateModified and geoTag (setPlace).
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A recurring record (Realm class "RecordTemplate"): the values its records are made from, how it
 * repeats and when the next record is due. Its records' guids begin with templateID.
 */
public class RecordTemplate extends RealmObject {
    @PrimaryKey
    public String templateID = "";
    // guid of the record the template was made with
    public String recordGuid = "";
    public String sheetId = "";
    // decimal text, e.g. "12.50"
    public String amount = "";
    public long nextOccurrence;
    /**
     * The repeat kind as an int, read back through getTemplateMode.
     */
    public int recTypeEnum;
    public int repeatWeek;
    // a notification is scheduled for the records of a shared template
    public boolean shareRemote;
    public long category;
    public int type;
    public String description = "";
    public int dayOfMonth;
    /**
     * Change time, and the only field besides geoTag that has a setter.
     */
    public long dateModified;
    public GeoTag geoTag;

    public String getTemplateId() {
        return templateID;
    }

    public String getSheetId() {
        return sheetId;
    }

    public int getTemplateMode() {
        return recTypeEnum;
    }

    public int getTemplateFlags() {
        return repeatWeek;
    }

    public boolean isTemplateShared() {
        return shareRemote;
    }

    public long getDateModified() {
        return dateModified;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public void setPlace(GeoTag geoTag) {
        this.geoTag = geoTag;
    }
}
