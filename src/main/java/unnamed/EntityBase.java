package unnamed;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import kotlin.jvm.internal.Intrinsics;

/**
 * A category of records (Realm class "CategoryItem"), possibly the subcategory of parentCategory;
 * new instances start out deleted with placeholder values. The transfer category has id -1.
 */
public class EntityBase extends RealmObject {

    @PrimaryKey
    public long id;
    public String title;
    public String guid;
    public String titleNormalized;
    public long dateModified;
    public int type;
    public String iconFilename;
    public long position;
    public EntityBase parentCategory;
    public boolean deleted;
    public String hash;
    public int status;
    public Long revision;
    // Drawable of iconFilename, found when shown; not stored.
    public transient int iconResource;

    public EntityBase() {
        // Sentinels: id -2, dateModified and position -1. Empty strings stand for unset text
        // fields; type, status and revision keep their Java defaults.
        setEntityId(-2);
        setName("");
        setIconFilename("");
        // New objects start out flagged deleted, so callers must clear the flag before the entity
        // is treated as live.
        setDeleted(true);
        setTitleNormalized("");
        setGuid("");
        setHash("");
        setDateModified(-1L);
        setPosition(-1L);
    }

    public long getEntityId() {
        return id;
    }

    public void setEntityId(long entityId) {
        this.id = entityId;
    }

    public String getName() {
        return title;
    }

    public void setName(String title) {
        this.title = title;
    }

    public String getIconFilename() {
        return this.iconFilename;
    }

    public void setIconFilename(String iconFilename) {
        this.iconFilename = iconFilename;
    }

    public boolean isDeleted() {
        return this.deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getTitleNormalized() {
        return this.titleNormalized;
    }

    public void setTitleNormalized(String titleNormalized) {
        this.titleNormalized = titleNormalized;
    }

    public long getDateModified() { return this.dateModified; }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public int getType() {
        return type;
    }


    public void setType(int type) {
        this.type = type;
    }

    public String getHash() {
        return this.hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getGuid() {
        return guid;
    }

    /**
     * Non-null form of setIconFilename: it rejects null and then goes through the overridable
     * setter.
     */
    public final void setIcon(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        setIconFilename(value);
    }

    public void setGuid(String value) {
        guid = value;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public long getPosition() {
        return position;
    }

    public void setParent(EntityBase category) {
        parentCategory = category;
    }

    public EntityBase getParent() {
        return parentCategory;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setRevision(Long revision) {
        this.revision = revision;
    }

    public Long getRevision() {
        return revision;
    }
}
