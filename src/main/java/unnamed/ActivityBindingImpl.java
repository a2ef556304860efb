/*
 * Binds a budget-editing screen's views to LiveData values on a LongKeyViewModel and to a
 * BudgetViewBinder, using one long of dirty bits to decide which views to refresh. Setters and
 * LiveData change callbacks only set bits and request a rebind. executeBindings later takes and
 * clears all bits at once, re-registers observers on the view model's LiveData in slots 0 to 6,
 * computes values, and writes only the views whose masks intersect the taken bits. The two
 * switches also work in reverse: their inverse listeners push the checked state back into the view
 * model's MutableLiveData. Bit 0x200 means a full refresh and is part of every mask.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.mellabex.costtrack.android.BR;

import java.util.ArrayList;

public final class ActivityBindingImpl extends EditCategoryBudgetBinding {
    /**
     * Shown and hidden together with actionText, depending on whether the view model has an id.
     */
    public final View dividerThird;
    public final View dividerSecond;
    /**
     * Shows the week-day name chosen by the view model's firstDayOfWeek index, and only when a
     * binder is set.
     */
    public final TextView weekDayText;
    /**
     * Shows startDay plus one, so a stored 0 displays as "1".
     */
    public final TextView monthDayText;
    /**
     * Set from the view model's currency LiveData and cleared when that value or the view model is
     * null.
     */
    public final TextView currencyText;
    /**
     * Two-way bound to the view model's isIncluded.
     */
    public final SwitchCompat subcategoriesSwitch;
    /**
     * Two-way bound to the view model's isPaused.
     */
    public final SwitchCompat notifySwitch;
    /**
     * Reverse path for notifySwitch: when the user toggles it, the checked state is written into
     * model.isPaused. With no view model or no LiveData the change is dropped, and the switch
     * keeps whatever state the user gave it.
     */
    public final InverseBindingListener notifyListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            final boolean checked = ActivityBindingImpl.this.notifySwitch.isChecked();
            final LongKeyViewModel model = ActivityBindingImpl.this.viewModel;
            final boolean hasModel = model != null;
            if (hasModel) {
                final MutableLiveData<Boolean> notifyEnabled = model.isPaused;
                final boolean hasData = notifyEnabled != null;
                if (hasData) {
                    notifyEnabled.setValue(checked);
                }
            }
        }
    };
    /**
     * Reverse path for subcategoriesSwitch into model.isIncluded, with the same null handling as
     * notifyListener.
     */
    public final InverseBindingListener subcategoriesListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            final boolean checked = ActivityBindingImpl.this.subcategoriesSwitch.isChecked();
            final LongKeyViewModel model = ActivityBindingImpl.this.viewModel;
            final boolean hasModel = model != null;
            if (hasModel) {
                final MutableLiveData<Boolean> includeSubcategories = model.isIncluded;
                final boolean hasData = includeSubcategories != null;
                if (hasData) {
                    includeSubcategories.setValue(checked);
                }
            }
        }
    };
    /**
     * Pending-refresh bits: 0x1 to 0x40 are LiveData slots 0 to 6 in order, 0x80 is the view
     * model, 0x100 is the budget binder and 0x200 is a full refresh. The -1 start value is
     * replaced by 0x200 in the constructor. Every read and write happens under this instance's
     * lock.
     */
    public long dirtyFlags = -1L;
    /**
     * Maps the layout ids of views that have no binding expressions to their indices 13 to 19 in
     * the bindings array, so mapBindings can place them; it is filled in the static block.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Runs on each rebind: takes the dirty bits, then recomputes each value whose mask is hit and
     * writes it to its views.
     */
    @Override
    public final void executeBindings() {
        long dirty;
        // Reading and zeroing under the lock means a change signalled during this pass sets a
        // fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final LongKeyViewModel model = this.viewModel;
        final BudgetViewBinder binder = this.category;
        boolean notifyChecked;
        int weekDayIndex;
        boolean subcategoriesChecked;
        String currency;
        int actionVisibility;
        int monthDayVisibility;
        int monthDayValue;
        int weekDayVisibility;
        // When none of the ten input bits is set, every value falls back to its default in the
        // else branch.
        if ((0x3FFL & dirty) != 0x0L) {
            // 0x281 is the full-refresh bit, the view-model bit and slot 0, so any of them forces
            // isPaused to be reread.
            if ((dirty & 0x281L) != 0x0L) {
                LiveData notifyData;
                if (model != null) {
                    notifyData = model.isPaused;
                }
                else {
                    notifyData = null;
                }
                // Re-registering each time moves the observer onto the current view model's
                // LiveData, or drops it when there is none, so later emissions reach onFieldChange
                // as slot 0.
                this.updateLiveDataRegistration(0, notifyData);
                // safeUnbox turns a missing value into false, so a null model or an empty LiveData
                // leaves the switch unchecked.
                notifyChecked = ViewDataBinding.safeUnbox(notifyData != null ? (Boolean) notifyData.getValue() : null);
            }
            else {
                notifyChecked = false;
            }
            // 0x382 also includes the binder bit 0x100, because the week-day name below is built
            // only when a binder is set.
            if ((dirty & 0x382L) != 0x0L) {
                LiveData weekDayData;
                if (model != null) {
                    weekDayData = model.firstDayOfWeek;
                }
                else {
                    weekDayData = null;
                }
                this.updateLiveDataRegistration(1, weekDayData);
                weekDayIndex = ViewDataBinding.safeUnbox(weekDayData != null ? (Integer) weekDayData.getValue() : null);
            }
            else {
                weekDayIndex = 0;
            }
            // 0x284 covers isMonthly, which decides whether the month-day row is shown.
            final long monthDayDirty = dirty & 0x284L;
            if (monthDayDirty != 0x0L) {
                LiveData monthDayVisibleData;
                if (model != null) {
                    monthDayVisibleData = model.isMonthly;
                }
                else {
                    monthDayVisibleData = null;
                }
                this.updateLiveDataRegistration(2, monthDayVisibleData);
                final boolean visible = ViewDataBinding.safeUnbox(monthDayVisibleData != null ? (Boolean) monthDayVisibleData.getValue() : null);
                if (monthDayDirty != 0x0L) {
                    dirty |= visible ? 32768L : 16384L;
                }
                // 8 and 0 are View.GONE and View.VISIBLE, so a false or null isMonthly removes the
                // row and its divider from the layout.
                if (!visible) {
                    monthDayVisibility = 8;
                }
                else {
                    monthDayVisibility = 0;
                }
            }
            else {
                monthDayVisibility = 0;
            }
            if ((dirty & 0x288L) != 0x0L) {
                LiveData subcategoriesData;
                if (model != null) {
                    subcategoriesData = model.isIncluded;
                }
                else {
                    subcategoriesData = null;
                }
                this.updateLiveDataRegistration(3, subcategoriesData);
                subcategoriesChecked = ViewDataBinding.safeUnbox(subcategoriesData != null ? (Boolean) subcategoriesData.getValue() : null);
            }
            else {
                subcategoriesChecked = false;
            }
            // The currency value is not unboxed, so a null LiveData or a null value passes null on
            // to the text view.
            if ((dirty & 0x290L) != 0x0L) {
                LiveData currencyData;
                if (model != null) {
                    currencyData = model.currency;
                }
                else {
                    currencyData = null;
                }
                this.updateLiveDataRegistration(4, currencyData);
                if (currencyData != null) {
                    currency = (String) currencyData.getValue();
                }
                else {
                    currency = null;
                }
            }
            else {
                currency = null;
            }
            // 0x3A0 includes the binder bit so that the month-day label is rebuilt when the binder
            // changes.
            if ((dirty & 0x3A0L) != 0x0L) {
                LiveData monthDayData;
                if (model != null) {
                    monthDayData = model.startDay;
                }
                else {
                    monthDayData = null;
                }
                this.updateLiveDataRegistration(5, monthDayData);
                monthDayValue = ViewDataBinding.safeUnbox(monthDayData != null ? (Integer) monthDayData.getValue() : null);
            }
            else {
                monthDayValue = 0;
            }
            // hasId is a plain field, not LiveData. It is reread only when the view model is
            // replaced or on a full refresh, which is mask 0x280.
            final long actionDirty = dirty & 0x280L;
            if (actionDirty != 0x0L) {
                boolean hasId;
                if (model != null) {
                    hasId = model.hasId;
                }
                else {
                    hasId = false;
                }
                if (actionDirty != 0x0L) {
                    dirty |= hasId ? 8192L : 4096L;
                }
                // Without an id, the action text and both dividers are set to GONE.
                if (!hasId) {
                    actionVisibility = 8;
                }
                else {
                    actionVisibility = 0;
                }
            }
            else {
                actionVisibility = 0;
            }
            // isBiWeekly controls the week-day row in the same way that isMonthly controls the
            // month-day row.
            final long weekDayDirty = dirty & 0x2C0L;
            if (weekDayDirty != 0x0L) {
                LiveData weekDayVisibleData;
                if (model != null) {
                    weekDayVisibleData = model.isBiWeekly;
                }
                else {
                    weekDayVisibleData = null;
                }
                this.updateLiveDataRegistration(6, weekDayVisibleData);
                final boolean visible = ViewDataBinding.safeUnbox(weekDayVisibleData != null ? (Boolean) weekDayVisibleData.getValue() : null);
                if (weekDayDirty != 0x0L) {
                    dirty |= visible ? 2048L : 1024L;
                }
                weekDayVisibility = visible ? 0 : 8;
            }
            else {
                weekDayVisibility = 0;
            }
        }
        else {
            monthDayVisibility = 0;
            notifyChecked = false;
            weekDayIndex = 0;
            monthDayValue = 0;
            subcategoriesChecked = false;
            weekDayVisibility = 0;
            currency = null;
            actionVisibility = 0;
        }
        String monthDayLabel;
        String weekDayName;
        // Both labels need a binder: with a null binder they stay null and their text views are
        // cleared, even if the view model holds values.
        if ((dirty & 0x3A2L) != 0x0L) {
            // Example: a startDay of 4 gives the label "5".
            monthDayLabel = (dirty & 0x3A0L) != 0x0L && binder != null ? String.valueOf(monthDayValue + 1) : null;
            if ((dirty & 0x382L) != 0x0L && binder != null) {
                final ArrayList<Integer> weekFlags = RecordUtils.weekFlags;
                weekDayName = (String) ((RecordUtils.RecordNames) null).weekDayNames().get(weekDayIndex);
            }
            else {
                weekDayName = null;
            }
        }
        else {
            weekDayName = null;
            monthDayLabel = null;
        }
        // Each write block tests the same mask that produced its value, so a view is touched only
        // when one of its inputs changed.
        if ((dirty & 0x280L) != 0x0L) {
            this.actionText.setVisibility(actionVisibility);
            this.dividerThird.setVisibility(actionVisibility);
            this.dividerSecond.setVisibility(actionVisibility);
        }
        if ((dirty & 0x382L) != 0x0L) {
            TextViewBindingAdapter.setText(this.weekDayText, weekDayName);
        }
        if ((dirty & 0x3A0L) != 0x0L) {
            TextViewBindingAdapter.setText(this.monthDayText, monthDayLabel);
        }
        if ((dirty & 0x290L) != 0x0L) {
            TextViewBindingAdapter.setText(this.currencyText, currency);
        }
        if ((dirty & 0x288L) != 0x0L) {
            CompoundButtonBindingAdapter.setChecked(this.subcategoriesSwitch, subcategoriesChecked);
        }
        // Listeners are installed only on a full refresh, such as the one that the constructor and
        // invalidateAll request, not on every value change.
        if ((dirty & 0x200L) != 0x0L) {
            CompoundButtonBindingAdapter.setListeners(this.subcategoriesSwitch, null, this.subcategoriesListener);
            CompoundButtonBindingAdapter.setListeners(this.notifySwitch, null, this.notifyListener);
        }
        if ((dirty & 0x281L) != 0x0L) {
            CompoundButtonBindingAdapter.setChecked(this.notifySwitch, notifyChecked);
        }
        if ((dirty & 0x284L) != 0x0L) {
            this.monthDayContainer.setVisibility(monthDayVisibility);
            this.monthDayDivider.setVisibility(monthDayVisibility);
        }
        if ((dirty & 0x2C0L) != 0x0L) {
            this.weekDayContainer.setVisibility(weekDayVisibility);
            this.weekDayDivider.setVisibility(weekDayVisibility);
        }
    }

    /**
     * True while any bit waits, including the full-refresh bit that the constructor sets.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Assigns instead of ORing, because 0x200 is in every mask and already implies all other bits.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Routes a variable id to its setter and returns false for an id this binding does not handle.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.budgetBinder) {
            setBudgetBinder((BudgetViewBinder) variable);
        } else if (variableId == BR.viewModel) {
            setViewModel((LongKeyViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Only fieldId 0, the whole-value change that a LiveData reports, marks slot 1
     * (firstDayOfWeek); any other id is ignored and returns false.
     */
    public final boolean onChangeField1(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same as onChangeField1, for slot 2 (isMonthly).
     */
    public final boolean onChangeField2(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same as onChangeField1, for slot 3 (isIncluded).
     */
    public final boolean onChangeField3(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same as onChangeField1, for slot 4 (currency).
     */
    public final boolean onChangeField4(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same as onChangeField1, for slot 5 (startDay).
     */
    public final boolean onChangeField5(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same as onChangeField1, for slot 6 (isBiWeekly).
     */
    public final boolean onChangeField6(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * localFieldId matches the slot passed in executeBindings: 0 notifyEnabled, 1 weekDay, 2 monthDayVisible, 3
     * includeSubcategories, 4 currency, 5 monthDay, 6 weekDayVisible.
     */
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns true only when a bit was marked, which tells the data binding runtime that a
        // rebind is needed; unknown slots return false.
        boolean changed = false;
        switch (localFieldId) {
            default: {
                return false;
            }
            case 6: {
                final LiveData data = (LiveData) object;
                return this.onChangeField6(fieldId);
            }
            case 5: {
                final MutableLiveData data = (MutableLiveData) object;
                return this.onChangeField5(fieldId);
            }
            case 4: {
                final MutableLiveData data = (MutableLiveData) object;
                return this.onChangeField4(fieldId);
            }
            case 3: {
                final MutableLiveData data = (MutableLiveData) object;
                return this.onChangeField3(fieldId);
            }
            case 2: {
                final LiveData data = (LiveData) object;
                return this.onChangeField2(fieldId);
            }
            case 1: {
                final MutableLiveData data = (MutableLiveData) object;
                return this.onChangeField1(fieldId);
            }
            case 0: {
                final MutableLiveData data = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                        changed = true;
                    }
                }
                return changed;
            }
        }
    }

    /**
     * Stores the binder in the inherited category field and marks bit 0x100 so that both day
     * labels are rebuilt on the next pass.
     */
    @Override
    public final void setBudgetBinder(final BudgetViewBinder category) {
        this.category = category;
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(BR.budgetBinder);
        this.requestRebind();
    }

    /**
     * Marks bit 0x80, which is in every view-model mask, so the next pass rereads and re-registers
     * all seven LiveData slots against the new model.
     */
    @Override
    public final void setViewModel(final LongKeyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        this.requestRebind();
    }

    /**
     * mapBindings collects the layout's 20 views into an array, using binding tags or viewIdMap
     * ids; the private constructor then takes them by index.
     */
    public ActivityBindingImpl(final View view, final DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 20, null, viewIdMap));
    }

    private ActivityBindingImpl(final View view, final DataBindingComponent bindingComponent, final Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[11], (LinearLayout) bindings[5], (View) bindings[4], (LinearLayout) bindings[2], (View) bindings[1]);
        // the remaining views are only type-checked here
        final LinearLayout currencyContainer = (LinearLayout) bindings[17];
        final LinearLayout includeSubcategories = (LinearLayout) bindings[19];
        final EditText limitEditText = (EditText) bindings[16];
        final LinearLayout notifyContainer = (LinearLayout) bindings[18];
        final LinearLayout periodContainer = (LinearLayout) bindings[14];
        final AppCompatSpinner periodSelectSpinner = (AppCompatSpinner) bindings[15];
        final Toolbar toolbar = (Toolbar) bindings[13];
        // Removes the layout's binding tags from the bound views now that those views are held in
        // fields.
        this.actionText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        (this.dividerThird = (View) bindings[10]).setTag(null);
        (this.dividerSecond = (View) bindings[12]).setTag(null);
        (this.weekDayText = (TextView) bindings[3]).setTag(null);
        (this.monthDayText = (TextView) bindings[6]).setTag(null);
        (this.currencyText = (TextView) bindings[7]).setTag(null);
        (this.subcategoriesSwitch = (SwitchCompat) bindings[8]).setTag(null);
        (this.notifySwitch = (SwitchCompat) bindings[9]).setTag(null);
        this.monthDayContainer.setTag(null);
        this.monthDayDivider.setTag(null);
        this.weekDayContainer.setTag(null);
        this.weekDayDivider.setTag(null);
        // Ties the root view to this binding so that the binding can be found from the view.
        setRootTag(view);
        // Starts with a full refresh, so the first pass sets every view and installs both switch
        // listeners.
        synchronized (this) {
            this.dirtyFlags = 512L;
        }
        this.requestRebind();
    }

    static {
        (viewIdMap = new SparseIntArray()).put(com.mellabex.costtrack.android.R.id.toolbar, 13);
        ActivityBindingImpl.viewIdMap.put(com.mellabex.costtrack.android.R.id.periodContainer, 14);
        ActivityBindingImpl.viewIdMap.put(com.mellabex.costtrack.android.R.id.periodSelectSpinner, 15);
        ActivityBindingImpl.viewIdMap.put(com.mellabex.costtrack.android.R.id.limitEditText, 16);
        ActivityBindingImpl.viewIdMap.put(com.mellabex.costtrack.android.R.id.currencyContainer, 17);
        ActivityBindingImpl.viewIdMap.put(com.mellabex.costtrack.android.R.id.notifyContainer, 18);
        ActivityBindingImpl.viewIdMap.put(com.mellabex.costtrack.android.R.id.includeSubcategories, 19);
    }
}
