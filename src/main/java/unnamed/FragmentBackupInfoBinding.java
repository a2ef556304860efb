/*
 * Base binding that keeps the restore and delete buttons found by its subclass and declares
 * setters for the view model and the fragment. mViewModel and mFragment are the fields that
 * FragmentBackupInfoBindingImpl's setters fill and its click handling reads.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.mellabex.costtrack.android.view.backup.info.BackupInfoFragment;

/**
 * Binding of a backup's details (fragment_backup_info): its restore and delete buttons, which
 * FragmentBackupInfoBindingImpl hands to the view model.
 */
public abstract class FragmentBackupInfoBinding extends VariableBinding {
    public final Button restoreButton;
    public final Button deleteButton;
    public BackupInfoViewModel mViewModel;
    public BackupInfoFragment mFragment;

    protected FragmentBackupInfoBinding(Object bindingComponent, View root, Button restoreButton,
            Button deleteButton) {
        super(bindingComponent, root);
        this.restoreButton = restoreButton;
        this.deleteButton = deleteButton;
    }

    public abstract void setViewModel(BackupInfoViewModel viewModel);

    public abstract void setFragment(BackupInfoFragment fragment);
}
