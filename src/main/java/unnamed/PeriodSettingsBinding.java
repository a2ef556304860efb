/*
 * Binds a period settings screen to a GatewayViewModel: seven LiveData values drive the period
 * spinner, the carry-over switch and the day and week-start groups, while user input flows back
 * through two inverse listeners and two click handlers. Changes are tracked as bits in dirtyFlags:
 * setViewModel, invalidateAll and the onChange methods set bits under the instance lock,
 * requestRebind schedules work, and executeBindings takes and clears the flags, then re-reads and
 * pushes only values whose bits were set. Each LiveData's registration slot, its onFieldChange
 * case and its dirty bit must stay in step.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.mellabex.costtrack.android.BR;
import com.mellabex.costtrack.android.R;

public final class PeriodSettingsBinding extends PeriodSettingsBindingBase implements ClickHandler.ClickCallback {

    /**
     * Maps ids of views without binding expressions to slots 11 to 26 of the bindings array, after
     * the bound views at 0 to 10.
     */
    public static final SparseIntArray ID_INDEXES;

    static {
        ID_INDEXES = new SparseIntArray();
        ID_INDEXES.put(R.id.toolbar, 11);
        ID_INDEXES.put(R.id.contentStartGuideline, 12);
        ID_INDEXES.put(R.id.contentEndGuideline, 13);
        ID_INDEXES.put(R.id.titleDivider, 14);
        ID_INDEXES.put(R.id.periodSelectTitle, 15);
        ID_INDEXES.put(R.id.periodSelectHint, 16);
        ID_INDEXES.put(R.id.periodDivider, 17);
        ID_INDEXES.put(R.id.daySelectTitle, 18);
        ID_INDEXES.put(R.id.daySelectHint, 19);
        ID_INDEXES.put(R.id.daySelectDivider, 20);
        ID_INDEXES.put(R.id.selectMonthDayOverlay, 21);
        ID_INDEXES.put(R.id.weekStartTitle, 22);
        ID_INDEXES.put(R.id.weekStartHint, 23);
        ID_INDEXES.put(R.id.weekSelectDivider, 24);
        ID_INDEXES.put(R.id.selectWeekDayOverlay, 25);
        ID_INDEXES.put(R.id.carryOverDivider, 26);
    }

    public final ClickHandler endClickCallback;
    /**
     * Writes the switch's checked state back to the view model when the switch changes.
     */
    public final CheckedListener checkedListener = new CheckedListener();
    public final ClickHandler startClickCallback;
    /**
     * Writes the spinner's selected position back to the view model when the selection changes.
     */
    public final PositionListener selectionListener = new PositionListener();
    // Bits 0x01-0x40: the view model's live values, 0x80: the view model, 0x100: full rebind.
    public long dirtyFlags = -1L;

    public PeriodSettingsBinding(View rootView, DataBindingComponent bindingComponent) {
        // 27 is the total slot count and must exceed the largest index in ID_INDEXES, which is 26.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 27, null, ID_INDEXES));
    }

    private PeriodSettingsBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Slots 1 to 10 hold the bound views in the order the base constructor expects; slot 0 is
        // the root ConstraintLayout.
        super(bindingComponent, rootView,
                (TextView)       bindings[9],
                (View)           bindings[10],
                (Switch)         bindings[8],
                (TextView)       bindings[7],
                (TextView)       bindings[3],
                (Group)          bindings[4],
                (View)           bindings[2],
                (AppCompatSpinner) bindings[1],
                (Group)          bindings[6],
                (TextView)       bindings[5]);

        // Resets each bound view's tag to null once mapBindings has collected it; setRootTag then
        // marks the root view with this binding.
        this.carryOverHint.setTag(null);
        this.carryOverOverlay.setTag(null);
        this.carryOverSwitch.setTag(null);
        this.carryOverTitle.setTag(null);
        this.daySelectValue.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.daySelectGroup.setTag(null);
        this.periodSelectOverlay.setTag(null);
        this.periodSpinner.setTag(null);
        this.weekStartGroup.setTag(null);
        this.weekStartValue.setTag(null);
        setRootTag(rootView);
        // The ids reach onClick. The carry-over overlay uses 2, which toggles the switch.
        // The period overlay uses 1, which opens the spinner.
        this.startClickCallback = new ClickHandler(this, 2);
        this.endClickCallback = new ClickHandler(this, 1);
        // Starting at 256 (0x100) makes the first executeBindings treat everything as dirty, since
        // every mask tested there includes 0x100.
        synchronized (this) {
            this.dirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock, so a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Reads the view model once so the whole pass works against the same instance.
        GatewayViewModel viewModel = this.viewModel;

        String daySelectText = null;
        String weekStartText;
        int selectedPosition;
        int weekStartVisibility;
        int daySelectVisibility;
        boolean carryOverIsChecked;
        boolean carryOverIsEnabled;

        // 0x1ff covers bits 0x01 to 0x100; when none is set every value keeps its default and none
        // of the view updates below runs.
        if ((0x1ffL & dirtyFlags) != 0L) {
            // Each mask pairs one LiveData bit with 0x80 (view model replaced) and 0x100 (full
            // rebind); for example 0x181 = 0x100 | 0x80 | 0x01 for the period position.
            if ((dirtyFlags & 0x181L) != 0L) {
                LiveData liveData0 = viewModel != null ? viewModel.periodPosition : null;
                // Each registration slot matches the localFieldId case in onFieldChange and the bit 1 << slot
                // it sets. Here slot 0 sets 0x01.
                updateLiveDataRegistration(0, liveData0);
                // safeUnbox turns a null LiveData or a null value into 0, so the spinner falls
                // back to its first position.
                selectedPosition = ViewDataBinding.safeUnbox(liveData0 != null ? (Integer) liveData0.getValue() : null);
            } else {
                selectedPosition = 0;
            }

            if ((dirtyFlags & 0x182L) != 0L) {
                LiveData liveData1 = viewModel != null ? viewModel.carryOverChecked : null;
                updateLiveDataRegistration(1, liveData1);
                carryOverIsChecked = ViewDataBinding.safeUnbox(liveData1 != null ? (Boolean) liveData1.getValue() : null);
            } else {
                carryOverIsChecked = false;
            }

            // Day selection starts at View.GONE (8) and becomes View.VISIBLE (0) only when its
            // LiveData holds true; a null value counts as false.
            daySelectVisibility = 8;
            long weekStartFlags = dirtyFlags & 0x184L;
            if (weekStartFlags != 0L) {
                LiveData liveData2 = viewModel != null ? viewModel.weekStartVisible : null;
                updateLiveDataRegistration(2, liveData2);
                boolean weekStartShown = ViewDataBinding.safeUnbox(liveData2 != null ? (Boolean) liveData2.getValue() : null);

                if (weekStartFlags != 0L) {
                    dirtyFlags |= weekStartShown ? 4096L : 2048L;
                }

                // Week start is hidden (8) when the LiveData is false or null, otherwise shown
                // (0).
                if (weekStartShown == false) {
                    weekStartVisibility = 8;
                } else {
                    weekStartVisibility = 0;
                }
            } else {
                weekStartVisibility = 0;
            }

            long daySelectFlags = dirtyFlags & 0x188L;
            if (daySelectFlags != 0L) {
                LiveData liveData3 = viewModel != null ? viewModel.daySelectVisible : null;
                updateLiveDataRegistration(3, liveData3);
                boolean daySelectShown = ViewDataBinding.safeUnbox(liveData3 != null ? (Boolean) liveData3.getValue() : null);
                if (daySelectFlags != 0L) {
                    dirtyFlags |= daySelectShown ? 1024L : 512L;
                }

                if (daySelectShown) {
                    daySelectVisibility = 0;
                }
            } else {
                daySelectVisibility = 0;
            }

            if ((dirtyFlags & 0x190L) != 0L) {
                LiveData liveData4 = viewModel != null ? viewModel.carryOverEnabled : null;
                updateLiveDataRegistration(4, liveData4);
                carryOverIsEnabled = ViewDataBinding.safeUnbox(liveData4 != null ? (Boolean) liveData4.getValue() : null);
            } else {
                carryOverIsEnabled = false;
            }

            if ((dirtyFlags & 0x1a0L) != 0L) {
                LiveData liveData5 = viewModel != null ? viewModel.weekStartText : null;
                updateLiveDataRegistration(5, liveData5);
                // Without a view model there is no LiveData to read, and the text stays null.
                if (liveData5 != null) {
                    weekStartText = (String) liveData5.getValue();
                } else {
                    weekStartText = null;
                }
            } else {
                weekStartText = null;
            }

            if ((dirtyFlags & 0x1c0L) != 0L) {
                LiveData liveData6 = viewModel != null ? viewModel.daySelectText : null;
                updateLiveDataRegistration(6, liveData6);
                if (liveData6 != null) {
                    daySelectText = (String) liveData6.getValue();
                }
            }
        } else {
            daySelectText = null;
            weekStartText = null;
            carryOverIsChecked = false;
            daySelectVisibility = 0;
            selectedPosition = 0;
            weekStartVisibility = 0;
            carryOverIsEnabled = false;
        }

        // The four carry-over views are enabled or disabled together, following carryOverEnabled.
        if ((dirtyFlags & 0x190L) != 0L) {
            this.carryOverHint.setEnabled(carryOverIsEnabled);
            this.carryOverOverlay.setEnabled(carryOverIsEnabled);
            this.carryOverSwitch.setEnabled(carryOverIsEnabled);
            this.carryOverTitle.setEnabled(carryOverIsEnabled);
        }

        // Listeners are attached only on a full rebind (0x100), set by the constructor and
        // invalidateAll, so ordinary value changes do not reattach them.
        if ((dirtyFlags & 0x100L) != 0L) {
            this.carryOverOverlay.setOnClickListener(startClickCallback);
            // Passing null as the plain listener leaves checkedListener as the only one told about
            // toggles.
            CompoundButtonBindingAdapter.setListeners(
                   this.carryOverSwitch, null,
                   checkedListener);

            this.periodSelectOverlay.setOnClickListener(endClickCallback);
            AdapterViewBindingAdapter.setOnItemSelectedListener(
                    this.periodSpinner, null, null,
                    selectionListener);
        }

        if ((dirtyFlags & 0x182L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(carryOverSwitch, carryOverIsChecked);
        }

        if ((dirtyFlags & 0x1c0L) != 0L) {
            TextViewBindingAdapter.setText(daySelectValue, daySelectText);
        }

        if ((dirtyFlags & 0x188L) != 0L) {
            daySelectGroup.setVisibility(daySelectVisibility);
        }

        if ((dirtyFlags & 0x181L) != 0L) {
            // Calls setSelection only when the position differs, so a change that came from the
            // spinner itself through selectionListener does not set the same position again.
            if (periodSpinner.getSelectedItemPosition() != selectedPosition) {
                periodSpinner.setSelection(selectedPosition);
            }
        }

        if ((dirtyFlags & 0x184L) != 0L) {
            weekStartGroup.setVisibility(weekStartVisibility);
        }

        if ((dirtyFlags & 0x1a0L) != 0L) {
            TextViewBindingAdapter.setText(weekStartValue, weekStartText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including 0x100 before the first bind, means a rebind is still pending.
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags, since 0x100 alone already selects every update
            // in executeBindings.
            this.dirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted; any other id returns false to show this binding
        // has no such variable.
        if (variableId == BR.viewModel) {
            setViewModel((GatewayViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int which) {
        // For id 2 the switch is set to the opposite of carryOverChecked's stored value rather
        // than of the switch itself; the change then reaches checkedListener, which stores the new
        // state in the view model. Ids other than 1 and 2 do nothing.
        if (which != 2) {
            if (which == 1) {

                AppCompatSpinner dropdown = periodSpinner;

                if (dropdown != null) {
                    dropdown.performClick();
                    return;
                }

                return;
            }

            return;
        }

        GatewayViewModel viewModel = this.viewModel;
        Switch checkbox = this.carryOverSwitch;

        if (checkbox != null) {
            if (viewModel != null) {
                MutableLiveData<Boolean> carryOverChecked = viewModel.carryOverChecked;
                if (carryOverChecked != null) {
                    checkbox.setChecked(!((Boolean) carryOverChecked.getValue()).booleanValue());
                }
            }
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; for example a change in
        // slot 3 (daySelectVisible) reaches onChangeDaySelectVisible and sets 0x08. Each case
        // returns true only when it set a bit.
        switch (localFieldId) {
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }

            case 1:
                return onChangeCarryOverChecked(fieldId);

            case 2:
                return onChangeWeekStartVisible(fieldId);

            case 3:
                return onChangeDaySelectVisible(fieldId);

            case 4:
                return onChangeCarryOverEnabled(fieldId);

            case 5:
                return onChangeWeekStartText(fieldId);

            case 6:
                return onChangeDaySelectText(fieldId);

            // Unknown slots mark nothing and return false.
            default:
                break;
        }

        return false;
    }

    @Override
    public final void setViewModel(GatewayViewModel vm) {
        this.viewModel = vm;

        synchronized (this) {
            // 0x80 makes the next pass re-read and re-register every LiveData against the new view
            // model.
            this.dirtyFlags |= 128L;
        }

        this.notifyPropertyChanged(8);
        this.requestRebind();
    }

    /**
     * Sets bit 0x02 for the carry-over checked value when fieldId is 0; any other field id returns
     * false.
     */
    public final boolean onChangeCarryOverChecked(int whichChangeCache) {
        boolean result;

        if (whichChangeCache == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Sets bit 0x10 for carry-over enabled when fieldId is 0.
     */
    public final boolean onChangeCarryOverEnabled(int whichChangeCache) {
        boolean result;

        if (whichChangeCache == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }

            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Sets bit 0x08 for day selection visibility when fieldId is 0.
     */
    public final boolean onChangeDaySelectVisible(int whichChangeCache) {
        boolean result;

        if (whichChangeCache == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }

            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Sets bit 0x40 for the day selection text when fieldId is 0.
     */
    public final boolean onChangeDaySelectText(int whichChangeCache) {
        boolean result = false;
        if (whichChangeCache == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }

            result = true;
        }

        return result;
    }

    /**
     * Sets bit 0x04 for week start visibility when fieldId is 0.
     */
    public final boolean onChangeWeekStartVisible(int whichChangeCache) {
        boolean result = false;
        if (whichChangeCache == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }

            result = true;
        }

        return result;
    }

    /**
     * Sets bit 0x20 for the week start text when fieldId is 0.
     */
    public final boolean onChangeWeekStartText(int whichChangeCache) {
        boolean result = false;
        if (whichChangeCache == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }

            result = true;
        }

        return result;
    }

    /**
     * Copies the switch's checked state into carryOverChecked; with no view model or no LiveData
     * the change is dropped.
     */
    private final class CheckedListener implements InverseBindingListener {

        @Override
        public final void onChange() {
            boolean checked = PeriodSettingsBinding.this.carryOverSwitch.isChecked();
            GatewayViewModel viewModel = PeriodSettingsBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> carryOverChecked = viewModel.carryOverChecked;
                if (carryOverChecked != null) {
                    carryOverChecked.setValue(checked);
                }
            }

        }
    }

    /**
     * Stores the selected position in periodPosition, so on the next pass the spinner already
     * matches and setSelection is skipped.
     */
    private final class PositionListener implements InverseBindingListener {

        @Override
        public final void onChange() {
            int position = PeriodSettingsBinding.this.periodSpinner.getSelectedItemPosition();
            GatewayViewModel viewModel = PeriodSettingsBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<Integer> periodPosition = viewModel.periodPosition;
                if (periodPosition != null) {
                    periodPosition.setValue(position);
                }
            }

        }
    }
}
