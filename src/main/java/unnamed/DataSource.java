/*
 * Abstract sync source with a name, path, status and last sync time, which stays -1 until
 * assigned.
 */
package unnamed;

public abstract class DataSource {
    public String name;
    public String path;
    public SourceStatus status;
    public long lastSyncTime = -1;

    public abstract void start(String target, String deviceName);

    public abstract SourceClient client();

    public abstract void reportProgress(int recordsRead, int recordsWrite);

}
