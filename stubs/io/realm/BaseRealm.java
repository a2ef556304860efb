// Stand-in for Realm Java's io.realm.BaseRealm: what Realm and DynamicRealm share (transactions,
// closing, the configuration). The objects live in the RealmCache of the configuration's file.
package io.realm;

public abstract class BaseRealm implements java.io.Closeable {
    final RealmCache cache;
    private boolean closed;
    // As in Realm Java, one thread shares one instance of a Realm file: every getInstance counts
    // it once more, every close gives one back, and the last close closes it.
    int localCount = 1;
    private boolean inTransaction;

    BaseRealm(RealmCache cache) {
        this.cache = cache;
    }

    public RealmConfiguration getConfiguration() {
        return cache.configuration;
    }

    public String getPath() {
        return cache.configuration.getPath();
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /**
     * Realm Java waits here for another thread's write transaction to end, but this stub takes no
     * lock.
     */
    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + getPath());
        }
        inTransaction = true;
    }

    /** Writes the objects to the Realm file and tells the listening results. */
    public void commitTransaction() {
        checkIfInTransaction();
        inTransaction = false;
        cache.save();
        cache.notifyListeners();
    }

    /** Drops the changes of the transaction: the objects are read again from the file. */
    public void cancelTransaction() {
        checkIfInTransaction();
        inTransaction = false;
        cache.reload();
    }

    /** Results follow every commit already, so there is nothing to bring up to date. */
    public void refresh() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("Cannot refresh a Realm instance inside a transaction.");
        }
    }

    @Override
    public void close() {
        if (!closed && --localCount == 0) {
            if (inTransaction) {
                cancelTransaction();
            }
            closed = true;
            RealmCache.release(cache);
        }
    }

    /**
     * This stub only checks that the instance is not closed. Realm Java also throws when the
     * instance is used from a thread other than its own.
     */
    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkIfInTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
