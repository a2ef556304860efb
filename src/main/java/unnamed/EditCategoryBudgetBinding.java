/*
 * Base binding for the category budget editor. It keeps the views its subclass passes in and
 * declares the two setters through which that subclass receives the BudgetViewBinder and the
 * LongKeyViewModel, which the public fields category and viewModel can hold.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the category budget editor (fragment_edit_category_budget): the views that depend on
 * the view model, which ActivityBindingImpl binds.
 */
public abstract class EditCategoryBudgetBinding extends ViewDataBinding {
    public final TextView actionText;
    public final LinearLayout monthDayContainer;
    public final View monthDayDivider;
    public final LinearLayout weekDayContainer;
    public final View weekDayDivider;
    public BudgetViewBinder category;
    public LongKeyViewModel viewModel;

    /**
     * Java evaluates these arguments before super runs, so a subclass must find every view before
     * it calls this constructor; the references are final and cannot be replaced later.
     */
    protected EditCategoryBudgetBinding(Object bindingComponent, View root, TextView actionText,
            LinearLayout monthDayContainer, View monthDayDivider, LinearLayout weekDayContainer,
            View weekDayDivider) {
        // Seven LiveData fields of the view model are observed.
        super(bindingComponent, root, 7);
        this.actionText = actionText;
        this.monthDayContainer = monthDayContainer;
        this.monthDayDivider = monthDayDivider;
        this.weekDayContainer = weekDayContainer;
        this.weekDayDivider = weekDayDivider;
    }

    public abstract void setBudgetBinder(BudgetViewBinder budgetBinder);

    public abstract void setViewModel(LongKeyViewModel viewModel);
}
