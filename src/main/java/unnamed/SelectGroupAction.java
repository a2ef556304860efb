/*
 * Navigation action carrying one selected group id: toBundle stores it under the key
 * selectedGroupId and getActionId names the destination action, while equality and hashing depend
 * only on that id.
 */
package unnamed;

import android.os.Bundle;

import com.mellabex.costtrack.android.R;

public final class SelectGroupAction implements NavAction {
  public final String selectedGroupId;

  public SelectGroupAction(String selectedGroupId) {
    this.selectedGroupId = selectedGroupId;
  }

  @Override
  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putString("selectedGroupId", this.selectedGroupId);
    return bundle;
  }

  @Override
  public int getActionId() {
    return R.id.selectGroupAction;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof SelectGroupAction)) return false;

    SelectGroupAction that = (SelectGroupAction) other;
    // Two actions are equal exactly when their ids compare equal, matching hashCode.
    if (!RuntimeChecks.areEqual(selectedGroupId, that.selectedGroupId)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return selectedGroupId.hashCode();
  }

  @Override
  public String toString() {
    return "SelectGroupAction(selectedGroupId=" + selectedGroupId + ')';
  }
}
