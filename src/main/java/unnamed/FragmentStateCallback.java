/*
 * Hides the main activity's progress, reached through the fragment's getMainActivity, on every
 * emission of the backup list's loading flag, true or false alike.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.mellabex.costtrack.android.view.backup.list.BackupListFragment;

/** Hides the progress once the Drive backup list has loaded or failed. */
public final class FragmentStateCallback implements Observer<Boolean> {
    public final BackupListFragment fragment;
    public final int kind;

    public FragmentStateCallback(BackupListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean loading) {
        this.fragment.getMainActivity().hideProgress();
    }
}
