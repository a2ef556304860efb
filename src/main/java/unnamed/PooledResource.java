package unnamed;

/**
 * Wraps a resource so that it can be locked while in use and recycled through a pool.
 *
 * @param <Z> The type of resource wrapped by this resource.
 */
public final class PooledResource<Z> implements ResourceHandle<Z>, ObjectPools.Poolable {
  /**
   * Shared by all instances. The factory makes a new wrapper whenever the pool has none to give
   * out.
   */
  public static final ObjectPools.Pool POOL =
      ObjectPools.newPool(
          20,
          new ObjectPools.Factory() {
            @Override
            public Object create() {
              return new PooledResource<>();
            }
          });

  public final LifecycleVerifier.Default stateVerifier = new LifecycleVerifier.Default();
  public ResourceHandle<Z> wrapped;
  public boolean isLocked;
  public boolean isRecycled;

  /**
   * After a completed recycle, wrapped is null, so these three calls throw NullPointerException.
   */
  @Override
  public Class<Z> getResourceClass() {
    return wrapped.getResourceClass();
  }

  @Override
  public Z get() {
    return wrapped.get();
  }

  @Override
  public int getSize() {
    return wrapped.getSize();
  }

  /**
   * @see #unlock()
   */
  @Override
  public synchronized void recycle() {
    stateVerifier.verify();
    isRecycled = true;
    // While locked, a recycle only records the request, and unlock completes it later. The wrapped
    // resource is recycled and cleared before this wrapper returns to the pool.
    if (!isLocked) {
      wrapped.recycle();
      wrapped = null;
      POOL.release(this);
    }
  }

  /**
   * Marks the resource as no longer in use and recycles it if a recycle was requested while it
   * was locked.
   *
   * @see #recycle()
   */
  public synchronized void unlock() {
    stateVerifier.verify();
    // Calling unlock twice without a lock in between throws.
    if (!isLocked) {
      throw new IllegalStateException("Already unlocked");
    }
    isLocked = false;
    if (isRecycled) {
      // This re-enters the same monitor. Java locks are reentrant, so the call cannot deadlock.
      recycle();
    }
  }

  @Override
  public LifecycleVerifier.Default getPoolEntryState() {
    return stateVerifier;
  }
}
