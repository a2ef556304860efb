/*
 * Callback run when a record collection is delivered to the detailed statistics fragment; its
 * effect is on the fragment's per-tab dirty flags.
 */
package unnamed;

import com.mellabex.costtrack.android.view.statistics.DetailedStatsFragment;

public final class SelectAllConsumer implements ResultCallback {
  public final DetailedStatsFragment fragment;

  public SelectAllConsumer(final DetailedStatsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void deliver(Object changed, Result result) {
    // The delivered object must be a RealmRecordList, or the cast throws ClassCastException.
    RecordCollection list = (RealmRecordList) changed;
    Integer[] modes = DetailedStatsFragment.typeZeroTabModes;
    list.size();
    // Marks every tab as dirty.
    Boolean[] tabDirty = fragment.tabDirty;
    int index = 0;
    // The index runs alongside the loop so each slot is overwritten in place.
    for (Boolean dirty : tabDirty) {
      dirty.booleanValue();
      tabDirty[index++] = Boolean.TRUE;
    }
  }
}
