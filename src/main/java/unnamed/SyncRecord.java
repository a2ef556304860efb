/*
 * Abstract read-only view of a stored sync record: version, creation and update times, type, raw
 * blob, key and size, with an empty nested Builder base.
 */
package unnamed;

public abstract class SyncRecord {
    /**
     * The boxed Integer lets implementations return null for the version.
     */
    public abstract Integer getVersion();

    public abstract long getCreatedAt();

    public abstract long getUpdatedAt();

    public abstract RecordType getType();

    public abstract byte[] getBlob();

    public abstract String getKey();

    public abstract long getSize();

    public abstract static class Builder {
    }
}
