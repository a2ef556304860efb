package unnamed;

import java.text.SimpleDateFormat;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A group of sheets in the sheets list (Realm class "SheetGroup"). New groups start with id "0", an
 * empty name, order 1, expanded, and stamped with the current time; DEFAULT is the group with id
 * "0" that sheets belong to until put in another.
 */
public class GroupEntity
extends RealmObject {
    public static final GroupEntity DEFAULT;
    @PrimaryKey
    public String id;
    public String name;
    public int order;
    public long modifiedDate;
    public boolean expanded;

    static {
        // The shared DEFAULT gets id and modifiedDate set again after its constructor; the
        // current time is read when the class loads.
        GroupEntity groupEntity = new GroupEntity();
        groupEntity.id = "0";
        SimpleDateFormat format = DateTimeUtils.backupTimeFormat;
        groupEntity.modifiedDate = DateTimeUtils.nowMillis();
        DEFAULT = groupEntity;
    }

    public GroupEntity() {
        // Defaults go through the setters so that proxy overrides also store them.
        this.setId("0");
        this.setName("");
        this.setOrder(1);
        SimpleDateFormat format = DateTimeUtils.backupTimeFormat;
        this.setModifiedDate(DateTimeUtils.nowMillis());
        this.setExpanded(true);
    }

    public int getOrder() {
        return this.order;
    }

    public String getName() {
        return this.name;
    }

    public long getModifiedDate() {
        return this.modifiedDate;
    }

    public String getId() {
        return this.id;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setId(String id) {
        this.id = id;
    }
}
