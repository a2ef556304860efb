package unnamed;

import java.text.SimpleDateFormat;

/**
 * New entities start at version "0", with an empty label, one attempt, enabled, and stamped with
 * the current time.
 */
public class GroupEntity
extends ExistingSheet
implements GroupContract {
    public static final GroupEntity DEFAULT;
    public String version;
    public String label;
    public int attempts;
    public long timestamp;
    public boolean enabled;

    static {
        // The shared DEFAULT gets version and timestamp set again after its constructor; the
        // current time is read when the class loads.
        GroupEntity groupEntity = new GroupEntity();
        groupEntity.version = "0";
        SimpleDateFormat format = DateTimeUtils.backupTimeFormat;
        groupEntity.timestamp = DateTimeUtils.nowMillis();
        DEFAULT = groupEntity;
    }

    public GroupEntity() {
        // Realm proxy subclasses must be set up before the setters below run.
        if (this instanceof RealmObjectModel) {
            ((RealmObjectModel)((Object)this)).initRealm();
        }
        // Defaults go through the setters so that proxy overrides also store them.
        this.setVersion("0");
        this.setLabel("");
        this.setAttempts(1);
        SimpleDateFormat format = DateTimeUtils.backupTimeFormat;
        this.setTimestamp(DateTimeUtils.nowMillis());
        this.setEnabled(true);
    }

    @Override
    public int getAttempts() {
        return this.attempts;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public String getVersion() {
        return this.version;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void setVersion(String version) {
        this.version = version;
    }
}
