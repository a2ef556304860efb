/*
 * Bundles a sync owner with a start and end time. When run, it posts a MorphSyncGroupListResponse
 * built from itself onto the owner's host scheduler, so the range travels with the posted work.
 */
package unnamed;

public final class RangeRunnable implements Runnable {
    public final long endTime;
    public final SyncOwner owner;
    public final long startTime;

    public RangeRunnable(SyncOwner syncOwner, long j, long j2) {
        this.owner = syncOwner;
        this.startTime = j;
        this.endTime = j2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.host.getScheduler().post(new MorphSyncGroupListResponse(this));
    }
}
