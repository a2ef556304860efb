/*
 * Data-binding base for a layout with a title, a subtitle and a toolbar, bound to a BackupTask
 * view model that a concrete subclass sets through setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class BackupBinding extends ViewDataBinding {

    public static final int ZERO = 0;
    public final TextView subtitleView;
    public final TextView titleView;
    public final Toolbar toolbar;
    public BackupTask viewModel;

    public BackupBinding(Object obj, View view, TextView titleView, TextView subtitleView, Toolbar toolbar) {
        // The 0 is the count of observable local fields this binding tracks, so it tracks none.
        super(obj, view, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(BackupTask viewModel);
}
