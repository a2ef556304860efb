/*
 * Binds a backup settings screen to a BackupViewModel. Six LiveData values drive a switch, two
 * titles and three visibilities, and clicks or switch toggles are turned back into view-model
 * requests. Each LiveData change reaches onFieldChange, which sets one bit in dirtyFlags and lets
 * the base class schedule a rebind. executeBindings then takes and clears the bits under the lock
 * and touches only the views whose bits are set. setViewModel and invalidateAll set the broader
 * bits 0x40 and 0x80, which every update mask includes, so a new model or a full rebind refreshes
 * all views; clicks arrive through ClickHandler as ids 1 to 3 in onClick.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.mellabex.costtrack.android.BR;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.data.backup.BackupInfo;
import kotlin.jvm.internal.Intrinsics;

public final class BackupSettingsBinding extends BackupSettingsBindingBase implements ClickHandler.ClickCallback {
    /**
     * Maps the views that take no bound values to slots 8 to 17 of the array built by mapBindings.
     * Slots 0 to 7 are the root and the seven bound views cast in the private constructor, so the
     * array size 18 must cover the highest slot.
     */
    public static final SparseIntArray viewIndexMap;

    static {
        SparseIntArray viewIntArray = new SparseIntArray();
        viewIntArray.put(com.mellabex.costtrack.android.R.id.toolbar, 8);
        viewIntArray.put(com.mellabex.costtrack.android.R.id.title_divider, 9);
        viewIntArray.put(com.mellabex.costtrack.android.R.id.offset_divider, 10);
        viewIntArray.put(com.mellabex.costtrack.android.R.id.backup_automatically_title, 11);
        viewIntArray.put(com.mellabex.costtrack.android.R.id.backup_automatically_description, 12);
        viewIntArray.put(com.mellabex.costtrack.android.R.id.categories_root, 13);
        viewIntArray.put(com.mellabex.costtrack.android.R.id.backup_local_manual_copy_image, 14);
        viewIntArray.put(com.mellabex.costtrack.android.R.id.backup_local_manual_copy_title, 15);
        viewIntArray.put(com.mellabex.costtrack.android.R.id.backup_local_automatic_copy_image, 16);
        viewIntArray.put(com.mellabex.costtrack.android.R.id.backup_local_automatic_copy_title, 17);
        viewIndexMap = viewIntArray;
    }

    /**
     * Each handler carries the id that onClick switches on, and each is attached to its view only
     * when executeBindings sees bit 0x80.
     */
    public final ClickHandler autoBackupClickListener;
    public final ClickHandler manualBackupClickListener;
    public final ClickHandler manualCreateClickListener;
    /**
     * Inverse listener that copies the switch state back into the view model's backupChecked.
     */
    public final BackupSwitchListener onCheckedChangeListener;
    /**
     * Pending-update bits, read and written only under this object's lock. Bits 0x01 to 0x20 mark
     * each of the six LiveData values, 0x40 a replaced view model and 0x80 a full rebind. For
     * example, a manualEnabled change sets 0x02, which matches mask 0xC2, so only that value is
     * re-read and only the manual backup layout's visibility is updated.
     */
    public long dirtyFlags;

    public BackupSettingsBinding(View _root, DataBindingComponent bindingComponent) {
        // Collects the root's views into an 18-slot array, using viewIndexMap for slots 8 to 17,
        // and passes it to the private constructor.
        this(_root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, _root, 18, null, viewIndexMap));
    }

    private BackupSettingsBinding(View _root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Each index is cast to the view type the base class expects, so a change in the layout's
        // views must keep these indexes and casts in step.
        super(bindingComponent, _root, ((Switch) bindings[1]), ((TextView) bindings[2]), ((RelativeLayout) bindings[6]), ((TextView) bindings[7]), ((RelativeLayout) bindings[4]), ((TextView) bindings[5]), ((TextView) bindings[3]));
        dirtyFlags = -1L;
        onCheckedChangeListener = new BackupSwitchListener();
        this.backupSwitch.setTag(null);
        this.createBackupButton.setTag(null);
        this.autoBackupLayout.setTag(null);
        this.manualTitleText.setTag(null);
        this.manualBackupLayout.setTag(null);
        this.backupTitleText.setTag(null);
        this.manualCopyText.setTag(null);

        ConstraintLayout constraintLayout0 = ((ConstraintLayout) bindings[0]);
        constraintLayout0.setTag(null);
        setRootTag(_root);
        // The numbers 1 to 3 are the ids passed back to onClick and must match its switch
        // cases.
        autoBackupClickListener = new ClickHandler(this, 3);
        manualBackupClickListener = new ClickHandler(this, 2);
        manualCreateClickListener = new ClickHandler(this, 1);

        // Only bit 0x80 is left pending, and every update mask includes it, so the first pass
        // reads all six values and attaches the listeners; requestRebind schedules that pass.
        synchronized (this) {
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // The bits are copied and cleared in one locked step, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        // With no view model every LiveData reference stays null: the titles bind as null, and
        // safeUnbox turns the missing booleans into false, which hides the three layouts and
        // unchecks the switch.
        BackupViewModel model = mViewModel;
        String backupTitle = null;
        boolean backupChecked = false;
        boolean autoEnabled = false;
        String manualTitle = null;
        boolean manualEnabled = false;
        boolean manualCopyVisible = false;

        // Each inner mask combines one value bit with 0x40 and 0x80. For example, 0xC1 is 0x80,
        // 0x40 and 0x01, so manualTitle is re-read when it changes, when the model is replaced or
        // on a full rebind.
        if ((0xFFL & flags) != 0L) {
            if ((0x00C1L & flags) != 0L) {
                LiveData liveData = null;
                if (model != null) {
                    liveData = model.manualTitle;
                }
                // The registration slot (0 here) must equal the localFieldId handled in onFieldChange, so
                // that a change in this LiveData sets dirty bit 0x01.
                updateLiveDataRegistration(0, liveData);
                // A registered LiveData holding null leaves manualTitle null, which clears the
                // text.
                if (liveData != null) {
                    manualTitle = (String) liveData.getValue();
                }
            }
            if ((0x00C2L & flags) != 0L) {
                LiveData liveData = null;
                if (model != null) {
                    liveData = model.manualEnabled;
                }
                // Registering slot 1 with the new reference replaces whatever LiveData that slot
                // observed before, so a replaced model stops reporting changes from its old
                // values.
                updateLiveDataRegistration(1, liveData);
                Boolean manualEnabledObj = liveData != null ? (Boolean) liveData.getValue() : null;
                manualEnabled = ViewDataBinding.safeUnbox(manualEnabledObj);
            }
            if ((0x00C4L & flags) != 0L) {
                LiveData liveData = null;
                if (model != null) {
                    liveData = model.backupChecked;
                }
                updateLiveDataRegistration(2, liveData);
                Boolean checkedObj = liveData != null ? (Boolean) liveData.getValue() : null;
                backupChecked = ViewDataBinding.safeUnbox(checkedObj);
            }
            if ((0x00C8L & flags) != 0L) {
                LiveData liveData = null;
                if (model != null) {
                    liveData = model.autoEnabled;
                }
                updateLiveDataRegistration(3, liveData);
                Boolean autoObj = liveData != null ? (Boolean) liveData.getValue() : null;
                autoEnabled = ViewDataBinding.safeUnbox(autoObj);
            }
            if ((0x00D0L & flags) != 0L) {
                LiveData liveData = null;
                if (model != null) {
                    liveData = model.manualCopyVisible;
                }
                updateLiveDataRegistration(4, liveData);
                Boolean manualCopyVisibleObj = liveData != null ? (Boolean) liveData.getValue() : null;
                manualCopyVisible = ViewDataBinding.safeUnbox(manualCopyVisibleObj);
            }
            if ((0x00E0L & flags) != 0L) {
                LiveData liveData = null;
                if (model != null) {
                    liveData = model.backupTitle;
                }
                updateLiveDataRegistration(5, liveData);
                if (liveData != null) {
                    backupTitle = (String) liveData.getValue();
                }
            }
        }

        // The view writes come after all values are read, and each is guarded by the same mask
        // that decided whether its value was read, so a value that was skipped is never written as
        // its default.
        if ((flags & 0x00C4L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.backupSwitch, backupChecked);
        }
        // Listeners are attached only on a full rebind, not on a model change. They read
        // mViewModel when they fire, so they keep working after setViewModel.
        if ((flags & 0x00000080L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(this.backupSwitch, null, onCheckedChangeListener);
            this.createBackupButton.setOnClickListener(manualCreateClickListener);
            this.autoBackupLayout.setOnClickListener(autoBackupClickListener);
            this.manualBackupLayout.setOnClickListener(manualBackupClickListener);
        }
        if ((0x00C8L & flags) != 0L) {
            AndroidUtils.setViewVisible(this.autoBackupLayout, autoEnabled);
        }
        if ((0x00C1L & flags) != 0L) {
            this.manualTitleText.setText(manualTitle);
        }
        if ((0x00C2L & flags) != 0L) {
            AndroidUtils.setViewVisible(this.manualBackupLayout, manualEnabled);
        }
        if ((0x00E0L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.backupTitleText, backupTitle);
        }
        if ((0x00D0L & flags) != 0L) {
            AndroidUtils.setViewVisible(this.manualCopyText, manualCopyVisible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit, including the start value 0x80, counts as pending.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: 0x80 already covers every mask, so other pending bits
            // would add nothing.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is known here; false tells the caller that any other id was
        // not applied.
        if (variableId == BR.viewModel) {
            setViewModel((BackupViewModel) variable);
            return true;
        }
        return false;
    }


    @Override
    public final void onClick(int targetViewId) {
        try {
            // Every case does nothing when no view model is set, and ids other than 1 to 3 are
            // ignored.
            switch (targetViewId) {
                case 1: {
                    BackupViewModel viewModel = mViewModel;

                    boolean _viewModel = (viewModel != null);
                    if (_viewModel) {
                        // Intrinsics.areEqual treats a null value as not equal to TRUE. An unset
                        // manualEnabled therefore picks the create label, and only an explicit
                        // true picks recreate.
                        int titleRes = Intrinsics.areEqual(viewModel.manualEnabled.getValue(), Boolean.TRUE)
                                ? R.string.backup_manually_recreate
                                : R.string.backup_manually_create;
                        // The request goes out as a LabeledAction that pairs this label with a
                        // CreateBackupAction for this model. postValue delivers it to observers of
                        // actionRequests on the main thread.
                        ActionModels.LabeledAction labeledAction = new ActionModels.LabeledAction(titleRes, new CreateBackupAction(viewModel));
                        viewModel.actionRequests.postValue(labeledAction);
                    }
                    break;
                }
                case 2:
                {
                    BackupViewModel viewModel = mViewModel;

                    boolean _viewModel = (viewModel != null);
                    if (_viewModel) {
                        // The request needs the current manual BackupInfo. Without one the click
                        // fails with an exception instead of posting a request.
                        BackupInfo backupInfo = viewModel.backups.manualBackup.getValue();
                        if (backupInfo == null) {
                            // The checked exception leaves this method through sneakyThrow, which
                            // is why onClick needs no throws clause.
                            throw new Exception("Unable to find manual backup");
                        }
                        BackupActions.ManualBackupRequest request = new BackupActions.ManualBackupRequest(backupInfo);
                        viewModel.backupRequests.postValue(request);
                    }
                    break;
                }
                case 3:
                {
                    BackupViewModel viewModel = mViewModel;

                    boolean _viewModel = (viewModel != null);
                    if (_viewModel) {
                        // This follows the same rule as case 2, but reads the autoBackup value and
                        // posts an AutoBackupRequest to the same backupRequests stream.
                        BackupInfo autoBackupInfo = viewModel.backups.autoBackup.getValue();
                        if (autoBackupInfo == null) {
                            throw new Exception("Unable to find auto backup");
                        }
                        BackupActions.AutoBackupRequest request = new BackupActions.AutoBackupRequest(autoBackupInfo);
                        viewModel.backupRequests.postValue(request);
                    }
                    break;
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, including the two checked exceptions above, is rethrown unchanged and
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot given to updateLiveDataRegistration in
        // executeBindings, and each case sets the bit whose mask re-reads that slot. Slot 0 sets
        // 0x01 directly, and slots 1 to 5 go through the helpers below. Returning true asks for a
        // rebind; a fieldId other than 0, or an unknown slot, returns false and changes nothing.
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x00000001L;
                    }
                    return true;
                }
                return false;
            case 1:
                return onChangeViewModelManualEnabled(fieldId);
            case 2:
                return onChangeViewModelChecked(fieldId);
            case 3:
                return onChangeViewModelAutoEnabled(fieldId);
            case 4:
                return onChangeViewModelLastBackup(fieldId);
            case 5:
                return onChangeViewModelTitle(fieldId);

        }
        return false;
    }
    /**
     * Slot 3: despite its name, the parameter receives the fieldId. A value of 0 marks the
     * autoEnabled bit 0x08, and any other id is ignored.
     */
    public final boolean onChangeViewModelAutoEnabled(int targetViewId) {
        switch (targetViewId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x00000008L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 2: sets 0x04, the backupChecked bit, which also reaches the switch through mask 0xC4.
     */
    public final boolean onChangeViewModelChecked(int targetViewId) {
        switch (targetViewId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x00000004L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 5: sets 0x20, which re-reads backupTitle through mask 0xE0.
     */
    public final boolean onChangeViewModelTitle(int targetViewId) {
        switch (targetViewId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x00000020L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 1: sets 0x02 for manualEnabled.
     */
    public final boolean onChangeViewModelManualEnabled(int targetViewId) {
        switch (targetViewId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x00000002L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 4: sets 0x10, which executeBindings reads as manualCopyVisible through mask 0xD0.
     */
    public final boolean onChangeViewModelLastBackup(int targetViewId) {
        switch (targetViewId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x00000010L;
                }
                return true;
        }
        return false;
    }


    @Override
    public final void setViewModel(BackupViewModel variable) {
        // The field is written before the bit is set. Bit 0x40 is in every mask, so the next pass
        // re-reads and re-registers all six LiveData values of the new model, or resets them to
        // defaults when the model is null.
        this.mViewModel = variable;
        synchronized (this) {
            dirtyFlags |= 0x00000040L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private class BackupSwitchListener implements InverseBindingListener {

        @Override
        public final void onChange() {
            // Runs when the user toggles the switch. Writing the new state into backupChecked
            // makes the LiveData report a change, so slot 2 sets 0x04 and the next pass applies
            // the same state back to the switch.
            boolean flag = backupSwitch.isChecked();
            BackupViewModel viewModel = mViewModel;
            boolean _viewModel = (viewModel != null);
            if (_viewModel) {
                LiveBoolean<Boolean> liveData = viewModel.backupChecked;
                boolean _liveData_viewModel = (liveData != null);
                if (_liveData_viewModel) {
                    // LiveData.setValue is only allowed on the main thread, so this listener must
                    // keep firing from view callbacks.
                    liveData.setValue(flag);
                }
            }

        }
    }

}
