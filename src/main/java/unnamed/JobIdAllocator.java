/*
 * Hands out job scheduler ids from a counter stored in the WorkDatabase preference table under
 * next_job_scheduler_id. Each call reads the stored value, writes the next value inside a
 * transaction, then returns the read value if it lies in 0..maxId; otherwise it returns 0.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class JobIdAllocator {
    public final WorkDatabase database;

    public JobIdAllocator(WorkDatabase workDatabase) {
        this.database = workDatabase;
    }

    public final int allocateId(int maxId) {
        // Locking on the class rather than the instance serializes every allocator that shares the
        // same stored key.
        synchronized (JobIdAllocator.class) {
            WorkDatabase workDatabase = this.database;
            workDatabase.beginTransaction();
            int id;
            int intValue;
            try {
                Long storedValue = ((PreferenceStoreImpl) workDatabase.preferenceDao()).getLongValue("next_job_scheduler_id");
                id = 0;
                if (storedValue != null) {
                    intValue = storedValue.intValue();
                } else {
                    intValue = 0;
                }
                // Wraps to 0 after Integer.MAX_VALUE so the increment cannot overflow; a missing
                // stored value is read as 0 and stores 1.
                int nextValue = intValue == Integer.MAX_VALUE ? 0 : intValue + 1;
                ((PreferenceStoreImpl) workDatabase.preferenceDao()).insertPreference(new PreferenceEntry(nextValue, "next_job_scheduler_id"));
                workDatabase.setTransactionSuccessful();
            } finally {
                workDatabase.endTransaction();
            }
            // With maxId 100, a stored value of 42 returns 42 and leaves 43 stored; a stored value
            // of 101 falls to the else branch.
            if (intValue >= 0 && intValue <= maxId) {
                id = intValue;
            } else {
                // Out of range: hand out 0 and continue the sequence from 1.
                ((PreferenceStoreImpl) this.database.preferenceDao()).insertPreference(new PreferenceEntry(1, "next_job_scheduler_id"));
            }
            return id;
        }
    }
}
