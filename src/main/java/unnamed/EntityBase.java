package unnamed;

/**
 * Entity with sync and tree fields; new instances start out deleted with placeholder values.
 */
public class EntityBase extends ExistingSheet implements EntityFields {

    public long entityId;
    public String name;
    public String guid;
    public String parentId;
    public long lastModified;
    public int syncState;
    public String serverId;
    public long position;
    public EntityBase parent;
    public boolean deleted;
    public String hash;
    public int status;
    public Long revision;

    /**
     * Realm-backed subclasses get their context injected before the setters below run.
     */
    public EntityBase() {
        if (this instanceof RealmObjectModel) {
            ((RealmObjectModel)this).injectContext();
        }
        // Sentinels: id -2, timestamp and position -1. Empty strings stand for unset text fields;
        // syncState, status and revision keep their Java defaults.
        setEntityId(-2);
        setName("");
        setServerId("");
        // New objects start out flagged deleted, so callers must clear the flag before the entity
        // is treated as live.
        setDeleted(true);
        setParentId("");
        setGuid("");
        setHash("");
        setLastModified(-1L);
        setPosition(-1L);
    }

    @Override
    public long getEntityId() {
        return entityId;
    }

    @Override
    public void setEntityId(long entityId) {
        this.entityId = entityId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String title) {
        this.name = title;
    }

    @Override
    public String getServerId() {
        return this.serverId;
    }

    @Override
    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    @Override
    public boolean isDeleted() {
        return this.deleted;
    }

    @Override
    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    @Override
    public String getParentId() {
        return this.parentId;
    }

    @Override
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    @Override
    public long getLastModified() { return this.lastModified; }

    @Override
    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public int getSyncState() {
        return syncState;
    }


    @Override
    public void setSyncState(int syncState) {
        this.syncState = syncState;
    }

    @Override
    public String getHash() {
        return this.hash;
    }

    @Override
    public void setHash(String hash) {
        this.hash = hash;
    }

    @Override
    public String getGuid() {
        return guid;
    }

    /**
     * Non-null form of setGuid: it rejects null and then goes through the overridable setter.
     */
    public final void setGuidValue(String value) {
        ParamChecks.checkParameter(value, "<set-?>");
        setGuid(value);
    }

    @Override
    public void setGuid(String value) {
        guid = value;
    }

    @Override
    public void setPosition(long position) {
        this.position = position;
    }

    @Override
    public long getPosition() {
        return position;
    }

    /**
     * The parent object is held apart from parentId; setting one does not update the other.
     */
    @Override
    public void setParent(EntityBase category) {
        parent = category;
    }

    @Override
    public EntityBase getParent() {
        return parent;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setRevision(Long revision) {
        this.revision = revision;
    }

    @Override
    public Long getRevision() {
        return revision;
    }
}
