package unnamed;

public class Sheet extends ExistingSheet implements RecordEntity {
    public String title;
    public String category;
    public String description;
    public long amountCents;
    public long updatedAt;
    public long createdAt;
    /**
     * priority, updatedAt, createdAt and synced are not set by the constructor, so they keep their
     * Java defaults of 0 and false.
     */
    public int priority;
    public String note;
    public boolean synced;
    public boolean archived;
    public String sheetId;

    public GroupEntity currency;

    public Sheet() {
        super();
        // The context is injected before the setters below run.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).injectObjectContext();
        }
        setTitle("");
        setCategory("");
        // description starts as "0.00" while amountCents starts at -1. The two are set
        // independently and are not kept consistent.
        setDescription("0.00");
        setAmountCents(-1L);
        setNote("");
        // New sheets start archived.
        setArchived(true);
        setSheetId("");
        GroupEntity defaultCurrency = GroupEntity.DEFAULT;
        // Every new sheet starts with the shared GroupEntity.DEFAULT.
        setCurrency(GroupEntity.DEFAULT);
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public long getAmountCents() {
        return amountCents;
    }

    @Override
    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public boolean isSynced() {
        return synced;
    }

    @Override
    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    @Override
    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public String getSheetId() {
        return sheetId;
    }

    @Override
    public GroupEntity getCurrency() {
        return currency;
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
    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public long getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public void setCurrency(GroupEntity currency) {
        this.currency = currency;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public boolean isArchived() {
        return archived;
    }

    @Override
    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    @Override
    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    @Override
    public String getNote() {
        return note;
    }

    @Override
    public void setAmountCents(long amountCents) {
        this.amountCents = amountCents;
    }
}
