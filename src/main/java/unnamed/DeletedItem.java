package unnamed;

public class DeletedItem extends Releasable implements DeletedItemAccess {

    public String guid;
    public long timestamp;
    public int position;
    public String sheetId;

    public DeletedItem() {
        // Proxy subclasses get their context injected first.
        if (this instanceof ObjectProxy) {
            ((ObjectProxy) this).injectContext();
        }
        // Defaults are empty strings rather than null, and the timestamp stays 0.
        setGuid("");
        setPosition(0);
        setSheetId("");
    }

    public DeletedItem(String guid, long timestamp, int position, String sheetId) {
        // this() has already injected the context and set the defaults. The direct field writes
        // below skip the setters and replace those defaults.
        this();
        if (this instanceof ObjectProxy) {
            ((ObjectProxy) this).injectContext();
        }
        // A null argument is stored as null here, unlike in the no-argument constructor.
        this.guid = guid;
        this.timestamp = timestamp;
        this.position = position;
        this.sheetId = sheetId;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public String getGuid() {
        return guid;
    }

    @Override
    public void setGuid(String guid) {
        this.guid = guid;
    }

    @Override
    public void setSheetId(String id) {
        this.sheetId = id;
    }

    @Override
    public String getSheetId() {
        return sheetId;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
