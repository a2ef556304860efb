/*
 * Shows every emitted message resource id in an alert with an empty title through the fragment's
 * main activity. A null value throws when it is unboxed for getString.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.mellabex.costtrack.android.view.backup.list.BackupListFragment;

/** Shows the Drive backup list's error message (a string resource) in an alert. */
public final class FragmentActionCallback implements Observer<Integer> {
    public final BackupListFragment fragment;
    public final int kind;

    public FragmentActionCallback(BackupListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Integer messageResId) {
        this.fragment.getMainActivity().showAlert("", this.fragment.getString(messageResId), null);
    }
}
