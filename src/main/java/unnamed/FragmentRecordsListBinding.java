/*
 * Holds the records list screen's header, tab and empty-state views, plus the
 * SheetRecordsViewModel that a subclass binds to them. The views are fixed at construction; the
 * model comes later through the abstract setViewModel, and getViewModel reads the stored field
 * back.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.mellabex.costtrack.android.view.views.AutoResizeTextView;

/**
 * Binding of a sheet's records list (fragment_records_list): the header, tabs and empty text
 * that depend on the view model, which RecordsTabBinding binds.
 */
public abstract class FragmentRecordsListBinding extends ViewDataBinding {
    public final AutoResizeTextView totalView;
    public final TextView emptyTextView;
    public final ImageView addButton;
    public final ImageView settingsButton;
    public final TabLayout tabLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * It is public and non-final, so it stays null until assigned, and getViewModel then returns
     * null as well.
     */
    public SheetRecordsViewModel mViewModel;

    protected FragmentRecordsListBinding(Object bindingComponent, View root,
            AutoResizeTextView totalView, TextView emptyTextView, ImageView addButton,
            ImageView settingsButton, TabLayout tabLayout, TextView titleView, TextView subtitleView) {
        // Seven LiveData fields of the view model are observed.
        super(bindingComponent, root, 7);
        this.totalView = totalView;
        this.emptyTextView = emptyTextView;
        this.addButton = addButton;
        this.settingsButton = settingsButton;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(SheetRecordsViewModel viewModel);

    // The getter beside the setter lets Kotlin callers write binding.viewModel = ...
    public SheetRecordsViewModel getViewModel() {
        return mViewModel;
    }
}
