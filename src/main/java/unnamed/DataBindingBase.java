/*
 * The subclass passes in the three option TextViews and implements setViewModel. The views are
 * fixed at construction, while viewModel is a mutable field that starts as null.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the backup destination chooser (fragment_backup_copy): its three option views and
 * the sign-in view model, which BackupFragmentBinding binds.
 */
public abstract class DataBindingBase extends ViewDataBinding {
    public final TextView driveOptionView;
    public final TextView dismissOptionView;
    public final TextView localOptionView;
    public SignInViewModel viewModel;

    protected DataBindingBase(Object bindingComponent, View root, TextView driveOptionView,
            TextView dismissOptionView, TextView localOptionView) {
        // The 0 tells ViewDataBinding that the binding has no observable fields of its own to
        // watch.
        super(bindingComponent, root, 0);
        this.driveOptionView = driveOptionView;
        this.dismissOptionView = dismissOptionView;
        this.localOptionView = localOptionView;
    }

    public abstract void setViewModel(SignInViewModel viewModel);
}
