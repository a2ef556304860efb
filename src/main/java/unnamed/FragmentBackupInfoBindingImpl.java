/*
 * Concrete binding for the backup details screen. Its constructor has mapBindings find six views:
 * the root layout, the two buttons at indexes 1 and 2, and three views at 3 to 5 that only have
 * ids. It then calls invalidateAll. setFragment relabels the buttons at once, and onClick sends
 * source 1 to onActionConfirmed and any other source to onDeleteConfirmed on the current view
 * model.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.mellabex.costtrack.android.BR;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.backup.info.BackupInfoFragment;
import com.mellabex.costtrack.android.view.backup.info.BackupInfoType;

/**
 * Binding of fragment_backup_info: restore (click 1) and delete (click 2) go to the view model.
 */
public final class FragmentBackupInfoBindingImpl extends FragmentBackupInfoBinding
        implements ClickHandler.ClickCallback {
    /**
     * Maps the views that have ids but no binding expressions to their slots in the bindings
     * array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.backup_info_name, 4);
        sViewsWithIds.put(R.id.backupInfoDisplayList, 5);
    }

    public final ClickHandler restoreListener = new ClickHandler(this, 1);
    public final ClickHandler deleteListener = new ClickHandler(this, 2);

    public FragmentBackupInfoBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 6 is the number of slots, matching indexes 0 to 5.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentBackupInfoBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[1], (Button) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Clearing the tags that the layout set marks these views as already bound.
        restoreButton.setTag(null);
        deleteButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.viewModel) {
            setViewModel((BackupInfoViewModel) variable);
        } else if (variableId == BR.fragment) {
            setFragment((BackupInfoFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    // Both are read when a button is clicked; the fragment's backup type also labels the buttons.
    @Override
    public final void setViewModel(BackupInfoViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public final void setFragment(BackupInfoFragment fragment) {
        this.mFragment = fragment;
        // A backup about to be saved to Drive is saved by the main button and has nothing to delete yet.
        boolean save = fragment != null && fragment.backupInfoType == BackupInfoType.DRIVE_SAVE;
        // Example: a DRIVE_SAVE fragment gets backup_drive_create and a hidden delete button; a
        // null fragment, or any other type, gets backup_restore and a visible delete button.
        restoreButton.setText(save ? R.string.backup_drive_create : R.string.backup_restore);
        deleteButton.setVisibility(save ? View.GONE : View.VISIBLE);
    }

    @Override
    protected final void bindViews() {
        restoreButton.setOnClickListener(restoreListener);
        deleteButton.setOnClickListener(deleteListener);
    }

    @Override
    public final void onClick(int sourceId) {
        BackupInfoViewModel viewModel = mViewModel;
        // A click before setViewModel, or after the view model was set to null, does nothing.
        if (viewModel == null) {
            return;
        }
        if (sourceId == 1) {
            viewModel.onActionConfirmed();
        } else {
            viewModel.onDeleteConfirmed();
        }
    }
}
