/*
 * The abstract data binding of the local backup screen. It holds the automatic backup switch and
 * layout, the manual backup layout, their title texts, the create button and the copy text, and
 * the bound BackupViewModel. A subclass implements setViewModel and binds the model's LiveData to
 * these views.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the local backup screen (fragment_backup_local): the views that depend on the view
 * model, which BackupSettingsBinding binds.
 */
public abstract class BackupSettingsBindingBase extends ViewDataBinding {
    public final Switch backupSwitch;
    public final TextView createBackupButton;
    public final RelativeLayout autoBackupLayout;
    public final TextView manualTitleText;
    public final RelativeLayout manualBackupLayout;
    public final TextView backupTitleText;
    public final TextView manualCopyText;
    /**
     * The model the bindings read; it stays null until a subclass stores one.
     */
    public BackupViewModel mViewModel;

    protected BackupSettingsBindingBase(Object bindingComponent, View root, Switch backupSwitch,
            TextView createBackupButton, RelativeLayout autoBackupLayout, TextView manualTitleText,
            RelativeLayout manualBackupLayout, TextView backupTitleText, TextView manualCopyText) {
        // Six LiveData fields of the view model are observed.
        super(bindingComponent, root, 6);
        // The views arrive already found, so each field is final and keeps the same view for the
        // binding's whole life.
        this.backupSwitch = backupSwitch;
        this.createBackupButton = createBackupButton;
        this.autoBackupLayout = autoBackupLayout;
        this.manualTitleText = manualTitleText;
        this.manualBackupLayout = manualBackupLayout;
        this.backupTitleText = backupTitleText;
        this.manualCopyText = manualCopyText;
    }

    public abstract void setViewModel(BackupViewModel viewModel);
}
