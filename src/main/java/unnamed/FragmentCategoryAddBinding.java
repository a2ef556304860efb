/*
 * Holds the category editor's views for a data binding subclass: the name field, the active
 * switch, its label and the row around it, plus the view model that the subclass binds to them.
 * The constructor only stores the views, and the subclass implements setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the category editor (fragment_category_add): the name field and the active switch
 * with its label and row, which CategoryEditBinding binds.
 */
public abstract class FragmentCategoryAddBinding extends ViewDataBinding {
    public final TextView tvArchive;
    public final LinearLayout archiveLayout;
    public final EditText etName;
    public final SwitchCompat switchActive;
    /**
     * It is public and non-final, so it starts out null.
     */
    public TrackerRangeViewModel viewModel;

    protected FragmentCategoryAddBinding(Object bindingComponent, View root, TextView tvArchive,
            LinearLayout archiveLayout, EditText etName, SwitchCompat switchActive) {
        // Three LiveData fields of the view model are observed.
        super(bindingComponent, root, 3);
        this.tvArchive = tvArchive;
        this.archiveLayout = archiveLayout;
        this.etName = etName;
        this.switchActive = switchActive;
    }

    public abstract void setViewModel(TrackerRangeViewModel viewModel);
}
