/*
 * Runs the cleanup loop for a connection pool. Each pass, under the pool's lock, counts
 * connections still holding allocations and idle ones and finds the one idle longest. If it has
 * been idle at least the keep-alive time, or idle connections exceed the pool maximum, it is
 * removed and its socket closed after the lock is released. Otherwise the loop waits until the
 * oldest idle connection would expire, waits a full keep-alive when all are in use, or ends when
 * the pool holds none.
 */
package unnamed;

import java.net.Socket;

public final class IdleConnectionCleaner implements Runnable {
    public final ConnectionPool connectionPool;

    public IdleConnectionCleaner(ConnectionPool pool) {
        this.connectionPool = pool;
    }

    @Override
    public final void run() {
        while (true) {
            ConnectionPool pool = this.connectionPool;
            long nanoTime = System.nanoTime();
            long dueDelay;
            cleanup:
            {
                PoolConnection poolConnection;
                synchronized (pool) {
                    // Starts at the lowest long so any idle connection replaces it; it stays there
                    // when none is idle.
                    long idleDuration = Long.MIN_VALUE;
                    poolConnection = null;
                    int idleCount = 0;
                    int inUseCount = 0;
                    for (PoolConnection connection : pool.connections) {
                        Intrinsics.b(connection, "connection");
                        // A positive count marks the connection in use; such connections are
                        // counted but never chosen for removal.
                        if (pool.pruneAndGetAllocationCount(connection, nanoTime) > 0) {
                            ++inUseCount;
                            continue;
                        }
                        ++idleCount;
                        long idleAtDiff = nanoTime - connection.idleAtNanos;
                        if (idleAtDiff > idleDuration) {
                            poolConnection = connection;
                            idleDuration = idleAtDiff;
                        }
                    }
                    dueDelay = pool.keepAliveNanos;
                    // For example, with keep-alive 300 s and the oldest idle for 120 s, nothing is
                    // removed and the next pass waits 180 s.
                    if (idleDuration < dueDelay && idleCount <= pool.maxIdleConnections) {
                        if (idleCount > 0) {
                            dueDelay -= idleDuration;
                            break cleanup;
                        }
                        if (inUseCount > 0) {
                            break cleanup;
                        }
                        pool.cleanupRunning = false;
                        // -1 marks an empty pool: the running flag is cleared under the lock and
                        // the loop returns.
                        dueDelay = -1L;
                        break cleanup;
                    }
                    pool.connections.remove(poolConnection);
                }
                if (poolConnection == null) {
                    Intrinsics.k();
                    throw null;
                }
                Socket socket = poolConnection.socket;
                if (socket == null) {
                    Intrinsics.k();
                    throw null;
                }
                // The socket is closed outside the synchronized block so the lock is not held
                // during the close.
                DurationUtil.closeQuietly(socket);
                dueDelay = 0L;
            }
            if (dueDelay == -1L) {
                return;
            }
            try {
                if (false) {
                    throw (InterruptedException) null;
                }
                DurationUtil.waitNanos(this.connectionPool, dueDelay);
            } catch (InterruptedException e) {
                // An interrupt cancels cleanup on the pool, then the loop runs another pass.
                this.connectionPool.cancelCleanup();
            }
        }
    }
}
