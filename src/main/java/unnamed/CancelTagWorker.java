/*
 * Cancels each work item found under one tag in a single database transaction, then, when
 * rescheduleEnabled is set, hands the context, database and configuration to Rescheduler.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;

public final class CancelTagWorker extends WorkerTask {
  public final WorkManagerImpl workManager;
  public final String tag;

  /** Whether pending work is rescheduled after the cancellation. */
  public final boolean rescheduleEnabled;

  public CancelTagWorker(WorkManagerImpl workManager, String tag) {
    this.workManager = workManager;
    this.tag = tag;
    rescheduleEnabled = false;
  }

  @Override
  public void run() {
    WorkManagerImpl workManager = this.workManager;
    WorkDatabase workDatabase = workManager.workDatabase;
    // Wrapping the loop means all cancellations commit together; if one throws, endTransaction
    // runs without the success mark and the batch rolls back.
    workDatabase.beginTransaction();
    try {
      for (String id : (ArrayList<String>)
          ((WorkSpecDaoImpl) workDatabase.workSpecDao()).getWorkSpecIdsByTag(tag)) {
        cancelWorkById(workManager, id);
      }
      workDatabase.setTransactionSuccessful();
    } finally {
      workDatabase.endTransaction();
    }
    if (rescheduleEnabled) {
      // Runs only after endTransaction, so it sees the committed cancellations.
      Rescheduler.reschedule(
          workManager.context, workManager.workDatabase, workManager.configuration);
    }
  }
}
