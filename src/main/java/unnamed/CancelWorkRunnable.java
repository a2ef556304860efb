/*
 * Cancels one unit of work by its id inside a single database transaction, then asks the
 * rescheduler to schedule again with the manager's configuration, database and schedulers.
 */
package unnamed;

import java.util.UUID;

public final class CancelWorkRunnable extends WorkerTask {

    public final WorkManagerImpl workManagerImpl;
    public final UUID workId;

    public CancelWorkRunnable(
            WorkManagerImpl workManagerImpl,
            UUID workId) {

        this.workManagerImpl = workManagerImpl;
        this.workId = workId;
    }

    @Override
    public final void runInternal() {
        WorkDatabase workDatabase = workManagerImpl.workDatabase;
        // setTransactionSuccessful runs only if cancel returns normally; endTransaction in finally
        // commits or rolls back.
        workDatabase.beginTransaction();
        try {
            WorkerTask.cancel(workManagerImpl,
                workId.toString());
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
        // Rescheduling happens only after the transaction has ended, and is skipped if cancel
        // throws.
        Rescheduler.schedule(
                workManagerImpl.configuration,
                workManagerImpl.workDatabase,
                workManagerImpl.schedulers);
    }
}
