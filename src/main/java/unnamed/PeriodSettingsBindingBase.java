/*
 * Base of the generated data binding for the accounting period dialog. It holds the views the
 * bindings update and the bound view model, and the subclass implements setViewModel to attach it.
 * The binding uses the views handed to the constructor and never looks them up again.
 */
package unnamed;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the accounting period dialog (dialog_accounting_period): the views that depend on the
 * view model, which PeriodSettingsBinding binds.
 */
public abstract class PeriodSettingsBindingBase extends ViewDataBinding {
    public final TextView carryOverHint;
    public final View carryOverOverlay;
    public final Switch carryOverSwitch;
    public final TextView carryOverTitle;
    public final TextView daySelectValue;
    public final Group daySelectGroup;
    public final View periodSelectOverlay;
    public final AppCompatSpinner periodSpinner;
    public final Group weekStartGroup;
    public final TextView weekStartValue;
    /**
     * The view model stays null until setViewModel binds one, so binding code must allow for its
     * absence.
     */
    public GatewayViewModel viewModel;

    /**
     * The views come from the inflated layout in this fixed order. ViewDataBinding sizes its
     * listener slots from the count passed up, so that number must grow with every newly observed
     * LiveData field.
     */
    protected PeriodSettingsBindingBase(Object bindingComponent, View root, TextView carryOverHint,
            View carryOverOverlay, Switch carryOverSwitch, TextView carryOverTitle,
            TextView daySelectValue, Group daySelectGroup, View periodSelectOverlay,
            AppCompatSpinner periodSpinner, Group weekStartGroup, TextView weekStartValue) {
        // Seven LiveData fields of the view model are observed.
        super(bindingComponent, root, 7);
        this.carryOverHint = carryOverHint;
        this.carryOverOverlay = carryOverOverlay;
        this.carryOverSwitch = carryOverSwitch;
        this.carryOverTitle = carryOverTitle;
        this.daySelectValue = daySelectValue;
        this.daySelectGroup = daySelectGroup;
        this.periodSelectOverlay = periodSelectOverlay;
        this.periodSpinner = periodSpinner;
        this.weekStartGroup = weekStartGroup;
        this.weekStartValue = weekStartValue;
    }

    public abstract void setViewModel(GatewayViewModel viewModel);
}
