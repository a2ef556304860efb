/*
 * A SQL query plus its argument values, kept in a small shared pool for reuse. obtain takes the
 * smallest pooled query with enough capacity or makes a new one. Callers fill arguments with the
 * bind methods, bindTo copies them onto a statement by 1-based index, and release returns the
 * object to the pool. All pool access is synchronized on QUERY_POOL.
 */
package unnamed;

import java.io.Closeable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class RoomSqliteQuery implements SupportSQLiteQuery, Closeable {

  /**
   * Keyed by capacity, so it holds at most one object per capacity; put replaces an existing one.
   */
  public static final TreeMap<Integer, RoomSqliteQuery> QUERY_POOL = new TreeMap<>();

  /**
   * Pruning starts only above 15 entries and cuts the pool back to 10.
   */
  private static final int POOL_LIMIT = 15;

  private static final int DESIRED_POOL_SIZE = 10;

  public volatile String query;

  public final long[] longBindings;

  public final double[] doubleBindings;

  public final String[] stringBindings;

  public final byte[][] blobBindings;

  public final int[] bindingTypes;

  // how many arguments we may have
  public final int capacity;

  // limit the values we use for arguments (e.g. if count is 3, we won't use bindings 4+)
  public int argCount;

  /**
   * Each array gets capacity + 1 slots because binding indexes start at 1, so slot 0 is never
   * used.
   */
  public RoomSqliteQuery(int capacity) {
    this.capacity = capacity;
    int argCount = capacity + 1;
    bindingTypes = new int[argCount];
    longBindings = new long[argCount];
    doubleBindings = new double[argCount];
    stringBindings = new String[argCount];
    blobBindings = new byte[argCount][];
  }

  public static RoomSqliteQuery obtain(int argCount, String query) {
    synchronized (QUERY_POOL) {
      final Map.Entry<Integer, RoomSqliteQuery> entry = QUERY_POOL
          .ceilingEntry(argCount);
      if (entry != null) {
        // Removed from the pool, so two callers never hold the same object.
        QUERY_POOL.remove(entry.getKey());
        RoomSqliteQuery sqliteQuery = entry.getValue();
        sqliteQuery.init(query, argCount);
        return sqliteQuery;
      }
    }
    // Made outside the lock when nothing fits; its capacity equals argCount exactly.
    RoomSqliteQuery sqLiteQuery = new RoomSqliteQuery(argCount);
    sqLiteQuery.init(query, argCount);
    return sqLiteQuery;
  }

  @Override
  public String getSql() {
    return query;
  }

  @Override
  public void bindTo(SupportSQLiteProgram statement) {
    // binding types: 1 null, 2 long, 3 double, 4 string, 5 blob
    for (int index = 1; index <= argCount; index++) {
      switch (bindingTypes[index]) {
        case 1:
          statement.bindNull(index);
          break;
        case 2:
          statement.bindLong(index, longBindings[index]);
          break;
        case 3:
          statement.bindDouble(index, doubleBindings[index]);
          break;
        case 4:
          statement.bindString(index, stringBindings[index]);
          break;
        case 5:
          statement.bindBlob(index, blobBindings[index]);
          break;
        default:
          break;
      }
    }
  }

  public void bindNull(int index) {
    this.bindingTypes[index] = 1;
  }

  public void bindLong(int index, long value) {
    this.bindingTypes[index] = 2;
    this.longBindings[index] = value;
  }

  public void bindString(int index, String value) {
    this.bindingTypes[index] = 4;
    this.stringBindings[index] = value;
  }

  public void release() {
    synchronized (QUERY_POOL) {
      // The key is capacity, not argCount, so a larger object reused for fewer arguments goes back
      // under its real size.
      QUERY_POOL.put(capacity, this);
      prunePoolLocked();
    }
  }

  private void prunePoolLocked() {
    // E.g. with 16 entries, 6 are removed starting from the largest capacity, which leaves 10.
    if (QUERY_POOL.size() > POOL_LIMIT) {
      int toBeRemoved = QUERY_POOL.size() - DESIRED_POOL_SIZE;
      final Iterator<Integer> iterator = QUERY_POOL
          .descendingKeySet().iterator();
      while (toBeRemoved-- > 0) {
        iterator.next();
        iterator.remove();
      }
    }
  }

  @Override
  public void close() {
    // no-op
  }

  /**
   * argCount sets how many indexes bindTo walks for this use.
   */
  private void init(String query, int argCount) {
    this.query = query;
    this.argCount = argCount;
  }
}
