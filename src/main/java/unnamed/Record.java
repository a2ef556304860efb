/*
 * Realm model of one record: public fields that Realm maps, plus getters and setters, some under
 * names other than their fields (getItemId reads category, getPicFile picture, getLastModified
 * dateModified, getLinkedGuid recordGuid). Only sheetId, geoTag, description, picture, audio and
 * recordGuid have setters; the rest are written through the fields.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One expense or income of a sheet (Realm class "Record"). The amount is kept as two whole numbers,
 * integerPart and fractionalPart (see AmountFormatter.splitParts). A transfer is a pair of records
 * with category -1, each holding the other's guid in recordGuid.
 */
public class Record extends RealmObject {
    /**
     * guid is the primary key, so insertOrUpdate with an existing guid replaces that record.
     */
    @PrimaryKey
    public String guid = "";
    public String sheetId = "";
    public long createdDate;
    // id of the record's category (EntityBase.id)
    public long category;
    public GeoTag geoTag;
    public long integerPart;
    public long fractionalPart;
    // set on the records made from a recurring template
    public boolean flagged;
    public int type;
    /**
     * Change time; RecordsTimestampUpdate writes it on the records of an edited place so that sync
     * sends them again.
     */
    public long dateModified;
    public String description = "";
    public String descriptionNormalized = "";
    public String picture = "";
    public String audio = "";
    /**
     * Starts empty, and is read and written through getLinkedGuid and setLinkedGuid.
     */
    public String recordGuid = "";

    public String getGuid() {
        return guid;
    }

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public long getItemId() {
        return category;
    }

    public GeoTag getGeoTag() {
        return geoTag;
    }

    public void setGeoTag(GeoTag geoTag) {
        this.geoTag = geoTag;
    }

    public long getIntegerPart() {
        return integerPart;
    }

    public long getFractionalPart() {
        return fractionalPart;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public int getType() {
        return type;
    }

    public long getLastModified() {
        return dateModified;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPicFile() {
        return picture;
    }

    public void setPicFile(String picFile) {
        this.picture = picFile;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getLinkedGuid() {
        return recordGuid;
    }

    public void setLinkedGuid(String linkedGuid) {
        this.recordGuid = linkedGuid;
    }
}
