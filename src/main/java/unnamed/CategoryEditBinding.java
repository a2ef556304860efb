/*
 * Binds the category edit form's views to a TrackerRangeViewModel in both directions. Changes to
 * the editState, isActive and newCategoryName LiveData, and calls to setViewModel or
 * invalidateAll, set bits in mDirtyFlags and request a rebind. executeBindings then copies only
 * the dirty values into tvArchive, switchActive, archiveLayout and etName. The two
 * InverseBindingListener fields carry edits the other way, writing the EditText text and the
 * switch state into the view model's LiveData. The first rebind, started by the constructor, runs
 * every branch and attaches those listeners.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.mellabex.costtrack.android.view.views.CustomRecyclerView;

public final class CategoryEditBinding extends FragmentCategoryAddBinding {
    /**
     * Maps layout view ids to slots 5 to 22 of the array that mapBindings fills; slots 0 to 4 are
     * read by index in the constructor.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Copies etName's current text into newCategoryName; if the view model or that LiveData is
     * null, the edit is dropped.
     */
    public final InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            FragmentCategoryAddBinding binding = CategoryEditBinding.this;
            String textString = binding.etName.getText().toString();
            TrackerRangeViewModel trackerRangeViewModel = binding.viewModel;
            if (trackerRangeViewModel != null) {
                MutableLiveData<String> liveValue = trackerRangeViewModel.newCategoryName;
                if (liveValue != null) {
                    liveValue.setValue(textString);
                }
            }
        }
    };
    /**
     * Follows the same path for the switch: its checked state goes into isActive when the view
     * model and the LiveData exist.
     */
    public final InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            FragmentCategoryAddBinding binding = CategoryEditBinding.this;
            boolean isChecked = binding.switchActive.isChecked();
            TrackerRangeViewModel trackerRangeViewModel = binding.viewModel;
            if (trackerRangeViewModel != null) {
                MutableLiveData<Boolean> liveValue = trackerRangeViewModel.isActive;
                if (liveValue != null) {
                    liveValue.setValue(isChecked);
                }
            }
        }
    };
    /**
     * Bits: 1 editState, 2 isActive, 4 newCategoryName, 8 viewModel, 16 full rebind (set by the
     * constructor and invalidateAll); the constructor replaces the -1 start value with 16.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIds.put(com.mellabex.costtrack.android.R.id.toolbar, 5);
        viewIds.put(com.mellabex.costtrack.android.R.id.toolbarDivider, 6);
        viewIds.put(com.mellabex.costtrack.android.R.id.nameLayout, 7);
        viewIds.put(com.mellabex.costtrack.android.R.id.tVNameTitle, 8);
        viewIds.put(com.mellabex.costtrack.android.R.id.nameDivider, 9);
        viewIds.put(com.mellabex.costtrack.android.R.id.typeLayout, 10);
        viewIds.put(com.mellabex.costtrack.android.R.id.btnBoth, 11);
        viewIds.put(com.mellabex.costtrack.android.R.id.btnIncome, 12);
        viewIds.put(com.mellabex.costtrack.android.R.id.btnExpenses, 13);
        viewIds.put(com.mellabex.costtrack.android.R.id.typeDivider, 14);
        viewIds.put(com.mellabex.costtrack.android.R.id.subcategoryContainer, 15);
        viewIds.put(com.mellabex.costtrack.android.R.id.subcategoryTitle, 16);
        viewIds.put(com.mellabex.costtrack.android.R.id.subcategoryName, 17);
        viewIds.put(com.mellabex.costtrack.android.R.id.subcategoryDivider, 18);
        viewIds.put(com.mellabex.costtrack.android.R.id.budgetValue, 19);
        viewIds.put(com.mellabex.costtrack.android.R.id.budgetDivider, 20);
        viewIds.put(com.mellabex.costtrack.android.R.id.iconsLayout, 21);
        viewIds.put(com.mellabex.costtrack.android.R.id.categoryIcons, 22);
    }

    public CategoryEditBinding(final View rootView, final DataBindingComponent bindingComponent) {
        // mapBindings fills a 23-slot array from rootView using viewIds, and the private
        // constructor casts each slot to its view type.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 23, null, viewIds));
    }

    private CategoryEditBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, (TextView) bindings[3], (LinearLayout) bindings[4],
                (EditText) bindings[1], (SwitchCompat) bindings[2]);
        // the remaining views are only checked for their types
        TextView btnBoth = (TextView) bindings[11];
        TextView btnExpenses = (TextView) bindings[13];
        TextView btnIncome = (TextView) bindings[12];
        View budgetDivider = (View) bindings[20];
        TextView budgetValue = (TextView) bindings[19];
        CustomRecyclerView categoryIcons = (CustomRecyclerView) bindings[22];
        FrameLayout iconsLayout = (FrameLayout) bindings[21];
        View nameDivider = (View) bindings[9];
        RelativeLayout nameLayout = (RelativeLayout) bindings[7];
        RelativeLayout subcategoryContainer = (RelativeLayout) bindings[15];
        View subcategoryDivider = (View) bindings[18];
        TextView subcategoryName = (TextView) bindings[17];
        TextView subcategoryTitle = (TextView) bindings[16];
        TextView nameTitle = (TextView) bindings[8];
        Toolbar toolbar = (Toolbar) bindings[5];
        View toolbarDivider = (View) bindings[6];
        View typeDivider = (View) bindings[14];
        LinearLayout typeLayout = (LinearLayout) bindings[10];
        // Clears the tags on the five bound views, then setRootTag ties rootView to this binding.
        tvArchive.setTag(null);
        archiveLayout.setTag(null);
        etName.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        switchActive.setTag(null);
        setRootTag(rootView);
        // Forcing bit 16 makes the first executeBindings read all three LiveData values and attach
        // both listeners.
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared in one step under the lock, so a bit that a change callback
        // sets during this pass is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // viewModel may be null; then every LiveData below is null and safeUnbox yields 0 and
        // false, so the archive row shows, the switch is unchecked and etName gets null text.
        TrackerRangeViewModel trackerRangeViewModel = this.viewModel;
        boolean active = false;
        int visibility;
        String str;
        String string;
        // 0x1f covers all five bits; when none is set, the defaults below stand and no view setter
        // runs.
        if ((0x1fL & dirtyFlags) != 0L) {
            // 0x19 is editState, viewModel or full rebind; any of these re-reads editState and
            // recomputes archiveLayout's visibility.
            long editStateFlags = dirtyFlags & 0x19L;
            if (editStateFlags != 0L) {
                LiveData editState;
                if (trackerRangeViewModel != null) {
                    editState = trackerRangeViewModel.editState;
                } else {
                    editState = null;
                }
                // Registers editState in observer slot 0, so its changes arrive at onFieldChange with n equal
                // to 0.
                updateLiveDataRegistration(0, editState);
                int editing;
                // safeUnbox maps a null value to 0, so only an editState of exactly 1 hides
                // archiveLayout (GONE, 8); any other value shows it (VISIBLE, 0).
                if (ViewDataBinding.safeUnbox(editState != null ? (Integer) editState.getValue() : null) == 1) {
                    editing = 1;
                } else {
                    editing = 0;
                }
                if (editStateFlags != 0L) {
                    dirtyFlags |= editing != 0 ? 256L : 128L;
                }
                if (editing != 0) {
                    visibility = 8;
                } else {
                    visibility = 0;
                }
            } else {
                visibility = 0;
            }
            // 0x1a is isActive, viewModel or full rebind; one read drives both tvArchive's text
            // and the switch state.
            long activeFlags = dirtyFlags & 0x1aL;
            if (activeFlags != 0L) {
                LiveData isActive;
                if (trackerRangeViewModel != null) {
                    isActive = trackerRangeViewModel.isActive;
                } else {
                    isActive = null;
                }
                updateLiveDataRegistration(1, isActive);
                active = ViewDataBinding.safeUnbox(isActive != null ? (Boolean) isActive.getValue() : null);
                if (activeFlags != 0L) {
                    dirtyFlags |= active ? 64L : 32L;
                }
                // Example: an isActive of true picks category_active, while false or null picks
                // category_archived.
                string = tvArchive.getResources()
                        .getString(active ? com.mellabex.costtrack.android.R.string.category_active
                        : com.mellabex.costtrack.android.R.string.category_archived);
            } else {
                string = null;
            }
            // 0x1c is newCategoryName, viewModel or full rebind.
            if ((dirtyFlags & 0x1cL) != 0L) {
                LiveData newCategoryName;
                if (trackerRangeViewModel != null) {
                    newCategoryName = trackerRangeViewModel.newCategoryName;
                } else {
                    newCategoryName = null;
                }
                updateLiveDataRegistration(2, newCategoryName);
                if (newCategoryName != null) {
                    str = (String) newCategoryName.getValue();
                } else {
                    str = null;
                }
            } else {
                str = null;
            }
        } else {
            str = null;
            visibility = 0;
            string = null;
        }
        // Setters use the same masks as the reads, so a view is touched only when its source was
        // re-read; flags of 2 alone update tvArchive and switchActive but leave etName and
        // archiveLayout as they are.
        if ((0x1aL & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(tvArchive, string);
            CompoundButtonBindingAdapter.setChecked(switchActive, active);
        }
        if ((0x19L & dirtyFlags) != 0L) {
            archiveLayout.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            // The adapter skips text equal to what etName already holds, so a value that
            // nameWatcher just wrote does not fire the watcher again.
            TextViewBindingAdapter.setText(etName, str);
        }
        // Only bit 16 attaches the watcher and the switch listeners, so this runs on the first
        // bind and after invalidateAll, not on value changes.
        if ((dirtyFlags & 0x10L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(etName, null, null, null, this.nameWatcher);
            CompoundButtonBindingAdapter.setListeners(switchActive, null, this.checkedListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any dirty bit is waiting for executeBindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of adding to them; bit 16 alone is enough because every
            // mask in executeBindings includes it.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted; any other id returns false and changes nothing.
        if (variableId == BR.viewModel) {
            setViewModel((TrackerRangeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        boolean changed = false;
        // n is the observer slot given to updateLiveDataRegistration: 0 editState, 1 isActive, 2 newCategoryName.
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    // Slots other than 0 to 2 are never registered, so they report no change.
                    return false;
                }
                MutableLiveData value = (MutableLiveData) o;
                return this.onChangeViewModelNewCategoryName(n2);
            }
            MutableLiveData value = (MutableLiveData) o;
            return this.onChangeViewModelIsActive(n2);
        }
        MutableLiveData value = (MutableLiveData) o;
        // Only a field id of 0 counts as a change; slot 0 then sets bit 1 so the next pass
        // re-reads editState.
        if (n2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setViewModel(final TrackerRangeViewModel f) {
        // Bit 8 is in all three read masks, so the next pass re-reads and re-registers every
        // LiveData of the new view model.
        this.viewModel = f;
        synchronized (this) {
            this.mDirtyFlags |= 0x8;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    /**
     * Slot 2 handler: a field id of 0 sets bit 4, which refreshes only etName; other ids return
     * false.
     */
    public final boolean onChangeViewModelNewCategoryName(int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 handler: a field id of 0 sets bit 2, which refreshes tvArchive and switchActive.
     */
    public final boolean onChangeViewModelIsActive(int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }
}
