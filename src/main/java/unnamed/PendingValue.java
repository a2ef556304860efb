/*
 * Mutable holder of a state, a timestamp and a payload for one source; the constructor rejects a
 * null source through getClass().
 */
package unnamed;

public final class PendingValue {
    public int state;
    public long timestamp;
    public Object payload;
    public final com.google.android.gms.internal.measurement.c0 source;

    public PendingValue(com.google.android.gms.internal.measurement.c0 source) {
        source.getClass();
        this.source = source;
    }
}
