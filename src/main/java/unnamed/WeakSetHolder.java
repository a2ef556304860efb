package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Holds a set whose elements are only weakly referenced.
 */
public final class WeakSetHolder {
  /**
   * Entries disappear once nothing else references them. The WeakHashMap-backed set is not
   * synchronized.
   */
  public final Set listeners;

  public WeakSetHolder() {
    listeners = Collections.newSetFromMap(new WeakHashMap());
  }
}
