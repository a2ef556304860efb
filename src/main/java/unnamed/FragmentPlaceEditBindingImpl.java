/*
 * Keeps the two place fields in step with the view model in both directions. From model to view,
 * LiveData changes arrive in onFieldChange and set dirty bits, and executeBindings then rereads
 * and writes only the fields those bits cover. From view to model, the inverse listeners attached
 * on the first bind copy typed text back into the LiveData. Every read and write of the dirty
 * flags holds the instance lock, because a change can be reported while a pass is running.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.mellabex.costtrack.android.BR;
import com.mellabex.costtrack.android.R;

/**
 * Binding of the place editor (fragment_place_edit): the name and address fields bound both ways
 * to the view model's placeName and placeDescription. Dirty bits: 0x1 placeName, 0x2
 * placeDescription, 0x4 a new view model, 0x8 the first bind.
 */
public final class FragmentPlaceEditBindingImpl extends TextInputBinding {
    /**
     * These views are found by id rather than by tag: the toolbar takes slot 3 of the bindings
     * array, after the root and the two inputs.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    // Two-way binding: text typed in a field is written back into the view model.
    public final InverseBindingListener nameListener = () -> {
        // With no view model or no LiveData, the typed text is dropped instead of causing a
        // failure.
        MutableLiveData<String> placeName = viewModel != null ? viewModel.placeName : null;
        if (placeName != null) {
            placeName.setValue(primaryInput.getText().toString());
        }
    };
    public final InverseBindingListener addressListener = () -> {
        MutableLiveData<String> placeDescription = viewModel != null ? viewModel.placeDescription : null;
        if (placeDescription != null) {
            placeDescription.setValue(secondaryInput.getText().toString());
        }
    };
    /**
     * The constructor's call to invalidateAll overwrites this with 0x8, so the first pass binds
     * every field and attaches the listeners.
     */
    public long mDirtyFlags = -1L;

    public FragmentPlaceEditBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentPlaceEditBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (TextInputEditText) bindings[1], (TextInputEditText) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        primaryInput.setTag(null);
        secondaryInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // It replaces the flags rather than adding to them, because 0x8 alone already selects
        // every field in executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.viewModel) {
            setViewModel((PlaceViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(PlaceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is placeName, slot 1 placeDescription; each sets its own bit.
        if (fieldId != BR._all || localFieldId > 1) {
            // Anything other than a whole-object change on slot 0 or 1 returns false, so no rebind
            // is requested.
            return false;
        }
        synchronized (this) {
            // For example, a new placeDescription value arrives on slot 1 and sets 1 << 1 = 0x2.
            // The next pass then rereads only the address, because 0x2 matches 0xe but not 0xd.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared together, so a change reported during this pass sets
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PlaceViewModel model = viewModel;
        String name = null;
        String address = null;
        // 0xd covers placeName, a new view model or the first bind; registering slot 0 again moves
        // observation to the current model's LiveData.
        if ((dirtyFlags & 0xdL) != 0L) {
            MutableLiveData<String> placeName = model != null ? model.placeName : null;
            updateLiveDataRegistration(0, placeName);
            name = placeName != null ? placeName.getValue() : null;
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            MutableLiveData<String> placeDescription = model != null ? model.placeDescription : null;
            updateLiveDataRegistration(1, placeDescription);
            address = placeDescription != null ? placeDescription.getValue() : null;
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            // When typed text comes back through the LiveData, TextViewBindingAdapter.setText
            // leaves text that is already equal untouched, so the cursor stays where it is and the
            // round trip ends.
            TextViewBindingAdapter.setText(primaryInput, name);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            TextViewBindingAdapter.setText(secondaryInput, address);
        }
        // Listeners are attached once, on the first bind.
        if ((dirtyFlags & 0x8L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(primaryInput, null, null, null, nameListener);
            TextViewBindingAdapter.setTextWatcher(secondaryInput, null, null, null, addressListener);
        }
    }
}
