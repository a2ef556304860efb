package unnamed;

/**
 * Node of a linked list of waiting threads.
 */
public final class WaitNode {
  public static final WaitNode SENTINEL = new WaitNode(0);
  public volatile Thread thread;
  public volatile WaitNode next;

  public WaitNode() {
    // Each ordinary node records the thread that created it.
    LockSupportHelper.atomicHelper.putThread(this, Thread.currentThread());
  }

  /**
   * Builds a node without a thread; SENTINEL is made this way.
   */
  public WaitNode(int i) {}
}
