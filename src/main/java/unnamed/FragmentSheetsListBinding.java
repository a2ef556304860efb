/*
 * Holds the home list screen's views for a data binding subclass: the period switcher, the
 * balance, two action buttons, the sheet list and the sync row, plus the SheetsListViewModel that
 * the subclass binds. The constructor only stores the views, the subclass implements setViewModel,
 * and inflate is the way to build the binding from the layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.views.AutoResizeTextView;

/**
 * Binding of the home sheets list (fragment_sheets_list): the period bar, balance, actions, list
 * and sync row that depend on the view model, which SyncToolbarBinding binds.
 */
public abstract class FragmentSheetsListBinding extends ViewDataBinding {
    public final View balanceBackground;
    public final AutoResizeTextView balanceTextView;
    public final AppCompatImageView firstActionIcon;
    public final View firstActionBackground;
    public final View periodArea;
    public final ImageView previousPeriodButton;
    public final ImageView nextPeriodButton;
    public final TextView periodNameText;
    public final View secondActionBackground;
    public final RecyclerView itemsList;
    public final AppCompatImageView secondActionIcon;
    /**
     * It is a ConstraintLayout Group, so showing or hiding it changes every view it references at
     * once.
     */
    public final Group syncGroup;
    public final TextView lastSyncTextView;
    public final View syncArea;
    /**
     * It is public and non-final, so it stays null until assigned.
     */
    public SheetsListViewModel viewModel;

    protected FragmentSheetsListBinding(Object bindingComponent, View root, View balanceBackground,
            AutoResizeTextView balanceTextView, AppCompatImageView firstActionIcon,
            View firstActionBackground, View periodArea, ImageView previousPeriodButton,
            ImageView nextPeriodButton, TextView periodNameText, View secondActionBackground,
            RecyclerView itemsList, AppCompatImageView secondActionIcon, Group syncGroup,
            TextView lastSyncTextView, View syncArea) {
        // Eight LiveData fields of the view model are observed.
        super(bindingComponent, root, 8);
        this.balanceBackground = balanceBackground;
        this.balanceTextView = balanceTextView;
        this.firstActionIcon = firstActionIcon;
        this.firstActionBackground = firstActionBackground;
        this.periodArea = periodArea;
        this.previousPeriodButton = previousPeriodButton;
        this.nextPeriodButton = nextPeriodButton;
        this.periodNameText = periodNameText;
        this.secondActionBackground = secondActionBackground;
        this.itemsList = itemsList;
        this.secondActionIcon = secondActionIcon;
        this.syncGroup = syncGroup;
        this.lastSyncTextView = lastSyncTextView;
        this.syncArea = syncArea;
    }

    public abstract void setViewModel(SheetsListViewModel viewModel);

    /**
     * DataBindingUtil inflates fragment_sheets_list and returns the binding generated for that
     * layout. With attachToRoot false, root only supplies the layout params, which suits a
     * fragment's onCreateView.
     */
    public static FragmentSheetsListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_sheets_list, root, attachToRoot);
    }
}
