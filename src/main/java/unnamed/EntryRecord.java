/*
 * Immutable holder whose twelve fields are set once by the constructor. The amount and the dates
 * stay as the strings they were given, and type is the only number, so all parsing and checking is
 * left to whoever builds or reads the record. No field is checked for null.
 */
package unnamed;

/**
 * A record as a sheet's sync file holds it (the plist keys in brackets): amount as decimal text
 * (balance), category guid (category), comment, UTC dates (date, modified), type (entryType),
 * guid (globalId), the guid of the other record of a transfer (transferEntry), audio and picture
 * file names and the place.
 */
public final class EntryRecord {
    public final String sum;
    public final String itemGuid;
    public final String description;
    public final String createdDate;
    public final int type;
    public final String guid;
    public final String lastModified;
    /**
     * Holds only the other record's guid as text; the class itself does not link the two records.
     */
    public final String subrecord;
    public final String audio;
    public final String picFile;
    /**
     * Only the place's name and address are kept, not a place id, so matching them to a stored
     * GeoTag is up to the reader.
     */
    public final String placeName;
    public final String address;

    public EntryRecord(String sum, String itemGuid, String description, String createdDate, int type, String guid, String lastModified, String subrecord, String audio, String picFile, String placeName, String address) {
        this.sum = sum;
        this.itemGuid = itemGuid;
        this.description = description;
        this.createdDate = createdDate;
        this.type = type;
        this.guid = guid;
        this.lastModified = lastModified;
        this.subrecord = subrecord;
        this.audio = audio;
        this.picFile = picFile;
        this.placeName = placeName;
        this.address = address;
    }
}
