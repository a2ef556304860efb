/*
 * Binds a records tab screen to a SheetRecordsViewModel. Seven LiveData values set a title, a
 * subtitle, a total's text and colour, an empty-state text and the selected tab, and decide
 * whether the tabs or the empty text show. LiveData changes reach onFieldChange, which sets one
 * bit in dirtyFlags. executeBindings takes and clears the bits under the lock, reads only the
 * values whose masks match and writes only the matching views. The add and settings buttons report
 * ids 1 and 2 to onClick, which checks that the sheet still exists before posting an event, and
 * tab selections flow back into sectionsInput through TabSelectionListener.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.mellabex.costtrack.android.BR;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.views.AutoResizeTextView;
import com.google.android.material.tabs.TabLayout;

import io.realm.RealmObject;

public final class RecordsTabBinding extends FragmentRecordsListBinding implements ClickHandler.ClickCallback {

    /**
     * Puts the three views without bound values into slots 8 to 10 of the 11-slot array. Slots 0
     * to 7 are the root and the seven views cast in the private constructor.
     */
    public static final SparseIntArray viewIndexMap;

    static {
        SparseIntArray viewIntArray = new SparseIntArray();
        viewIntArray.put(R.id.toolbar, 8);
        viewIntArray.put(R.id.records, 9);
        viewIntArray.put(R.id.emptyTextBackground, 10);
        viewIndexMap = viewIntArray;
    }

    public final ClickHandler addClickListener;
    public final ClickHandler settingsClickListener;
    /**
     * Inverse listener that writes the selected tab back to the view model.
     */
    public final TabSelectionListener tabSelectionListener = new TabSelectionListener();
    /**
     * Pending bits, kept under this object's lock. Bits 0x1 to 0x40 stand for the seven LiveData
     * values in slot order, 0x80 for a new view model and 0x100 for a full rebind. Bits 0x200 and
     * above are set only on the local copy inside executeBindings.
     */
    public long dirtyFlags = -1L;

    public RecordsTabBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIndexMap));
    }

    private RecordsTabBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The casts follow the slot numbers of the bindings array; a change to the layout's views
        // must keep these indexes and types in step.
        super(bindingComponent, root,

                ((AutoResizeTextView) bindings[5]),
                ((TextView) bindings[7]),
                ((ImageView) bindings[3]),
                ((ImageView) bindings[4]),
                ((TabLayout) bindings[6]),
                ((TextView) bindings[1]),
                ((TextView) bindings[2]));
        totalView.setTag(null);
        emptyTextView.setTag(null);
        addButton.setTag(null);
        settingsButton.setTag(null);
        ConstraintLayout ConstraintLayout = ((ConstraintLayout) bindings[0]);
        ConstraintLayout.setTag(null);
        tabLayout.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the cases of onClick.
        addClickListener = new ClickHandler(this, 1);
        settingsClickListener = new ClickHandler(this, 2);

        synchronized (this) {
            // Leaving only 0x100 pending makes the first pass read every value, since each mask
            // includes it, and attach the click and tab listeners.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing under the lock lets a change that arrives during this pass
            // schedule another one.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // The locals keep their defaults when the model or a LiveData is null: texts null, page 0
        // and no colour resource.
        SheetRecordsViewModel model = mViewModel;
        SpannableString emptyText = null;
        int page = 0;
        String subtitle = null;
        String title = null;
        SpannableString totalText = null;
        Integer colorResId = null;
        boolean hasColorResId = false;
        int colorValue = 0;
        int visibilityTabLayout = 0;
        int noRecordsTextVisibility = 0;
        // Each inner mask is one value bit plus 0x80 and 0x100. For example, 0x181 for
        // hasRecordsLiveData means the value is re-read on its own change, a model change or a
        // full rebind.
        if ((flags & 0x1ffL) != 0L) {
            if ((flags & 0x181L) != 0L) {
                LiveData liveData = null;
                if (model != null) {
                    liveData = model.hasRecordsLiveData;
                }
                updateLiveDataRegistration(0, liveData);
                Boolean hasRecords = liveData != null ? (Boolean) liveData.getValue() : null;
                boolean hasRecordsValue = ViewDataBinding.safeUnbox(hasRecords);
                if ((flags & 0x181L) != 0L) {
                    flags |= (hasRecordsValue ? 0x1000L : 0x800L);
                }
                if ((flags & 0x181L) != 0L) {
                    flags |= (hasRecordsValue ? 0x400L : 0x200L);
                }
                // The values 8 and 0 are View.GONE and View.VISIBLE. With records, the empty text
                // is hidden and the tabs are shown. Without records, or with a null value that
                // safeUnbox turns into false, the reverse happens.
                noRecordsTextVisibility = (hasRecordsValue ? 8 : 0);
                visibilityTabLayout = (hasRecordsValue ? 0 : 8);
            }
            if ((flags & 0x182L) != 0L) {
                LiveData liveData = null;
                if (model != null) {
                    liveData = model.sectionsInput;
                }
                updateLiveDataRegistration(1, liveData);
                Integer sectionIndex = liveData != null ? (Integer) liveData.getValue() : null;
                // A null or missing section index selects tab 0.
                page = ViewDataBinding.safeUnbox(sectionIndex);
            }
            if ((flags & 0x184L) != 0L) {
                LiveData liveData = null;
                if (model != null) {
                    liveData = model.balanceTextLiveData;
                }
                updateLiveDataRegistration(2, liveData);
                if (liveData != null) {
                    totalText = (SpannableString) liveData.getValue();
                }
            }
            if ((flags & 0x188L) != 0L) {
                LiveData liveData = null;
                if (model != null) {
                    liveData = model.accountingPeriodLiveData;
                }
                updateLiveDataRegistration(3, liveData);
                if (liveData != null) {
                    subtitle = (String) liveData.getValue();
                }
            }
            if ((flags & 0x190L) != 0L) {
                LiveData liveData = null;
                if (model != null) {
                    liveData = model.balanceSourceLiveData;
                }
                updateLiveDataRegistration(4, liveData);
                if (liveData != null) {
                    title = (String) liveData.getValue();
                }
            }
            if ((flags & 0x1a0L) != 0L) {
                LiveData liveData = null;
                if (model != null) {
                    liveData = model.balanceColorLiveData;
                }
                updateLiveDataRegistration(5, liveData);
                // colorResId holds a colour resource id, not a colour. A non-null id sets local
                // bit 0x4000 so the id is resolved below; a null id sets 0x2000 and the fallback
                // colour is used.
                colorResId = liveData != null ? (Integer) liveData.getValue() : null;
                hasColorResId = (colorResId != null);
                if ((flags & 0x1a0L) != 0L) {
                    flags |= hasColorResId ? 0x4000L : 0x2000L;
                }
            }
            if ((flags & 0x1c0L) != 0L) {
                LiveData liveData = null;
                if (model != null) {
                    liveData = model.emptyTextLiveData;
                }
                updateLiveDataRegistration(6, liveData);
                if (liveData != null) {
                    emptyText = (SpannableString) liveData.getValue();
                }
            }
        }

        // Resolves the resource against the root view's context. Bit 0x4000 can only be set in the
        // branch above, so this runs only when a non-null id was read.
        if ((flags & 0x4000L) != 0L) {
            colorValue = ContextCompat.getColor(getRoot().getContext(), ViewDataBinding.safeUnbox(colorResId));
        }
        // For example, a null balanceColor value gives incomeColor as the total's background. When
        // the colour bit is not set, the 0 is computed but never applied.
        int backgroundColor = (flags & 0x1a0L) != 0L
                ? (hasColorResId ? colorValue : ViewDataBinding.getColorFromResource(totalView, R.color.incomeColor))
                : 0;
        if ((flags & 0x1a0L) != 0L) {
            totalView.setBackground(new ColorDrawable(backgroundColor));
        }
        if ((flags & 0x184L) != 0L) {
            TextViewBindingAdapter.setText(totalView, totalText);
        }
        if ((flags & 0x1c0L) != 0L) {
            TextViewBindingAdapter.setText(emptyTextView, emptyText);
        }
        // Both visibilities are written together from the same hasRecords value, so the tabs and
        // the empty text always swap as a pair.
        if ((flags & 0x181L) != 0L) {
            emptyTextView.setVisibility(noRecordsTextVisibility);
            tabLayout.setVisibility(visibilityTabLayout);
        }
        // Listeners are attached only on a full rebind. They look up mViewModel when they fire, so
        // a later setViewModel needs no re-attachment.
        if ((flags & 0x100L) != 0L) {
            addButton.setOnClickListener(addClickListener);
            settingsButton.setOnClickListener(settingsClickListener);
            TabLayoutBindingAdapter.setListeners(tabLayout, tabSelectionListener);
        }
        // page comes from sectionsInput, which TabSelectionListener also writes, so the model
        // value and the selected tab form one two-way binding.
        if ((flags & 0x182L) != 0L) {
            TabLayoutBindingAdapter.setSelectedTab(tabLayout, page);
        }
        if ((flags & 0x190L) != 0L) {
            TextViewBindingAdapter.setText(titleView, title);
        }
        if ((flags & 0x188L) != 0L) {
            TextViewBindingAdapter.setText(subtitleView, subtitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the start value 0x100, means a pass is pending.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x100 alone is enough because every mask includes it.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted; other ids return false.
        if (variableId == BR.viewModel) {
            setViewModel((SheetRecordsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int targetViewId) {
        // Both cases post this shared event when the sheet is gone.
        RecordsEvents.SheetDeleted unavailableMessage = RecordsEvents.SheetDeleted.INSTANCE;
        switch (targetViewId) {
            case 1: {
                SheetRecordsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // A sheet that is null, or no longer valid in Realm (deleted, or its Realm
                    // closed), blocks the action. Instead of AddRecordEvent, the view model's
                    // sectionsOpenEvents receives SheetDeleted.
                    if (viewModel.sheetLiveData.getValue() != null && RealmObject.isValid(viewModel.sheetLiveData.getValue())) {
                        viewModel.sectionsClickEvents.postValue(TabEvents.AddRecordEvent.INSTANCE);
                    } else {
                        viewModel.sectionsOpenEvents.postValue(unavailableMessage);
                    }
                }
                break;
            }
            case 2: {
                SheetRecordsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    if (viewModel.sheetLiveData.getValue() != null && RealmObject.isValid(viewModel.sheetLiveData.getValue())) {
                        // This applies the same check as case 1 and opens settings for the view
                        // model's sheetId. postValue delivers on the main thread, and if several
                        // posts arrive before it runs, only the last is kept.
                        viewModel.sectionsClickEvents.postValue(new TabEvents.OpenSheetSettings(viewModel.sheetId));
                    } else {
                        viewModel.sectionsOpenEvents.postValue(unavailableMessage);
                    }
                }
                break;
            }
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateLiveDataRegistration. Slot 0 sets 0x1
        // here, and slots 1 to 6 use the helpers below, which mark bits 0x2 to 0x40 in order. Only
        // fieldId 0 counts as a change; anything else returns false and leaves the bits alone.
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1: return onChangeViewModelSectionsInput(fieldId);
            case 2: return onChangeViewModelTotalText(fieldId);
            case 3: return onChangeViewModelSubtitle(fieldId);
            case 4: return onChangeViewModelTitle(fieldId);
            case 5: return onChangeViewModelTotalColorRes(fieldId);
            case 6: return onChangeViewModelEmptyText(fieldId);
        }
        return false;
    }

    /**
     * Slot 5: the parameter is the fieldId. A value of 0 sets 0x20, which re-reads
     * balanceColorLiveData and recolours the total.
     */
    public final boolean onChangeViewModelTotalColorRes(int targetViewId) {
        switch (targetViewId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 3: sets 0x8, the accountingPeriodLiveData bit that feeds subtitleView.
     */
    public final boolean onChangeViewModelSubtitle(int targetViewId) {
        switch (targetViewId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 6: sets 0x40 for emptyTextLiveData.
     */
    public final boolean onChangeViewModelEmptyText(int targetViewId) {
        switch (targetViewId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 1: sets 0x2, which re-selects the tab from sectionsInput.
     */
    public final boolean onChangeViewModelSectionsInput(int targetViewId) {
        switch (targetViewId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 2: sets 0x4 for the total text.
     */
    public final boolean onChangeViewModelTotalText(int targetViewId) {
        switch (targetViewId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 4: sets 0x10, the balanceSourceLiveData bit shown in titleView.
     */
    public final boolean onChangeViewModelTitle(int targetViewId) {
        switch (targetViewId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(SheetRecordsViewModel model) {
        // Bit 0x80 is in every value mask, so the next pass re-reads and re-registers all seven
        // LiveData values of the new model, or resets the views to defaults when the model is
        // null.
        mViewModel = model;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    private class TabSelectionListener implements InverseBindingListener {

        @Override
        public final void onChange() {
            TabLayout layout = tabLayout;
            // getSelectedTabPosition gives -1 when no tab is selected, and that value is written
            // through unchanged.
            int selectedTabPosition = layout.getSelectedTabPosition();
            SheetRecordsViewModel viewModel = mViewModel;
            boolean hasViewModel = (viewModel != null);
            if (hasViewModel) {
                MutableLiveData<Integer> viewModelSectionsInput = viewModel.sectionsInput;
                boolean hasViewModelSectionsInput = (viewModelSectionsInput != null);
                if (hasViewModelSectionsInput) {
                    // setValue runs synchronously and must be called on the main thread. The new
                    // value reports back through slot 1, which sets 0x2 for the next pass.
                    viewModelSectionsInput.setValue(selectedTabPosition);
                }
            }
        }
    }
}
