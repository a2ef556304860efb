package unnamed;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A sheet (account) records belong to (Realm class "Sheet"): its currency, opening balance, place
 * in the list and group. overallTotal marks the sheets counted in the total of all sheets.
 */
public class Sheet extends RealmObject implements RecordEntity {
    @PrimaryKey
    public String guid;
    public String title;
    public String initialBalance;
    public long dateModifiedForSync;
    public long dateModified;
    public long dateCreated;
    /**
     * order, dateModified, dateCreated and costSheetSync are not set by the constructor, so they
     * keep their Java defaults of 0 and false.
     */
    public int order;
    public String currency;
    public boolean costSheetSync;
    public boolean overallTotal;
    public String serverId;

    public GroupEntity group;

    public Sheet() {
        super();
        setGuid("");
        setTitle("");
        // initialBalance starts as "0.00" while dateModifiedForSync starts at -1.
        setInitialBalance("0.00");
        setDateModifiedForSync(-1L);
        setCurrency("");
        // New sheets count in the overall total.
        setOverallTotal(true);
        setServerId("");
        // Every new sheet starts in the shared GroupEntity.DEFAULT.
        setGroup(GroupEntity.DEFAULT);
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public long getDateModifiedForSync() {
        return dateModifiedForSync;
    }

    @Override
    public void setDateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }

    @Override
    public boolean isCostSheetSync() {
        return costSheetSync;
    }

    @Override
    public void setCostSheetSync(boolean costSheetSync) {
        this.costSheetSync = costSheetSync;
    }

    @Override
    public long getDateCreated() {
        return dateCreated;
    }

    @Override
    public String getServerId() {
        return serverId;
    }

    /** The sheet a new transfer goes to by default: the schema keeps none, so "" (the first other sheet). */
    public String getTransferSheetId() {
        return "";
    }

    @Override
    public GroupEntity getGroup() {
        return group;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    @Override
    public void setInitialBalance(String initialBalance) {
        this.initialBalance = initialBalance;
    }

    @Override
    public String getGuid() {
        return guid;
    }

    @Override
    public long getDateModified() {
        return dateModified;
    }

    @Override
    public void setGuid(String guid) {
        this.guid = guid;
    }

    @Override
    public void setGroup(GroupEntity group) {
        this.group = group;
    }

    @Override
    public String getInitialBalance() {
        return initialBalance;
    }

    @Override
    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public boolean isOverallTotal() {
        return overallTotal;
    }

    @Override
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public void setOverallTotal(boolean overallTotal) {
        this.overallTotal = overallTotal;
    }

    @Override
    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    @Override
    public String getCurrency() {
        return currency;
    }

    @Override
    public void setDateModifiedForSync(long dateModifiedForSync) {
        this.dateModifiedForSync = dateModifiedForSync;
    }
}
