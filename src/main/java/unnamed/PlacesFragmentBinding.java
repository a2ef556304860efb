/*
 * Data binding for the places screen. It toggles one text view and one image view from two
 * LiveData fields of PlacesViewModel, enables pull-to-refresh with the permission value, and
 * routes three click targets to view model actions. Setters and LiveData callbacks set bits in
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object's lock and updates only the views they cover. Bits: 0x1 empty changed, 0x2 permission
 * changed, 0x4 view model replaced, 0x8 full rebind including click listeners.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mellabex.costtrack.android.view.views.CustomRecyclerView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.mellabex.costtrack.android.BR;
import com.mellabex.costtrack.android.view.recordadd.location.LocationFragment;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PlacesFragmentBinding extends ListBinding implements ClickHandler.ClickCallback {

    /**
     * Maps layout view ids to binding slots 7 to 15; the remaining slots 0 to 6 hold the root and
     * the views found through their binding tags.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Starts with every bit set, until the constructor narrows it to 0x8.
     */
    public long dirtyFlags = -1L;

    public final ClickHandler createListener;
    public final ClickHandler findListener;
    public final ClickHandler saveListener;

    static {
        viewIndexes.put(com.mellabex.costtrack.android.R.id.toolbar, 7);
        viewIndexes.put(com.mellabex.costtrack.android.R.id.content_root, 8);
        viewIndexes.put(com.mellabex.costtrack.android.R.id.tabs_root, 9);
        viewIndexes.put(com.mellabex.costtrack.android.R.id.tabs, 10);
        viewIndexes.put(com.mellabex.costtrack.android.R.id.create, 11);
        viewIndexes.put(com.mellabex.costtrack.android.R.id.dividerCreate, 12);
        viewIndexes.put(com.mellabex.costtrack.android.R.id.find, 13);
        viewIndexes.put(com.mellabex.costtrack.android.R.id.divider, 14);
        viewIndexes.put(com.mellabex.costtrack.android.R.id.places, 15);
    }

    public PlacesFragmentBinding(View rootView, DataBindingComponent component) {
        // mapBindings fills a 16-slot array, indexes 0 to 15, which covers the highest index 15
        // above.
        this(rootView, component, ViewDataBinding.mapBindings(component, rootView, 16, null, viewIndexes));
    }

    private PlacesFragmentBinding(View rootView, DataBindingComponent component, Object[] bindings) {
        super(component, rootView, (LinearLayout) bindings[2], (LinearLayout) bindings[3], (TextView) bindings[4],
                (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[1], (SwipeRefreshLayout) bindings[5]);
        LinearLayout contentRoot = (LinearLayout) bindings[8];
        TextView createText = (TextView) bindings[11];
        LinearLayout headerLayout = (LinearLayout) bindings[2];
        ImageView divTabs = (ImageView) bindings[14];
        ImageView divCreate = (ImageView) bindings[12];
        TextView findText = (TextView) bindings[13];
        LinearLayout footerLayout = (LinearLayout) bindings[3];
        TextView emptyText = (TextView) bindings[4];
        CustomRecyclerView placesRecycler = (CustomRecyclerView) bindings[15];
        AppCompatImageView permissionIcon = (AppCompatImageView) bindings[6];
        AppCompatImageView createIcon = (AppCompatImageView) bindings[1];
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) bindings[5];
        TabLayout tabLayout = (TabLayout) bindings[10];
        RelativeLayout tabsRoot = (RelativeLayout) bindings[9];
        Toolbar toolbar = (Toolbar) bindings[7];

        // The layout tags were only needed by mapBindings to find these views, so they are cleared
        // once mapping is done.
        headerLayout.setTag((Object) null);
        footerLayout.setTag((Object) null);
        ((RelativeLayout) bindings[0]).setTag((Object) null);
        emptyText.setTag((Object) null);
        permissionIcon.setTag((Object) null);
        createIcon.setTag((Object) null);
        swipeRefresh.setTag((Object) null);
        // Ties the root view to this binding so the binding can later be retrieved from the view.
        setRootTag(rootView);

        // These ids come back through onClick: 1 posts the tab counts request, 2 adds a
        // place and 3 starts a location search.
        createListener = new ClickHandler(this, 3);
        findListener = new ClickHandler(this, 1);
        saveListener = new ClickHandler(this, 2);

        synchronized (this) {
            // Only 0x8 is pending, so the first executeBindings() attaches the click listeners. Both LiveData
            // bits are still unset at this point.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one left by a change that arrived during executeBindings,
            // means another pass is still due.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller this layout has no variable with that id.
        if (variableId == BR.viewModel) {
            setViewModel((PlacesViewModel) variable);
        } else if (variableId == BR.fragment) {
            setFragment((LocationFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int type, Object object, int index) {
        boolean marked = false;
        switch (type) {
            // type is the slot given to updateLiveDataRegistration: 0 for the empty LiveData, 1
            // for the permission LiveData. Only property index 0, the whole-value change a
            // LiveData reports, marks a bit; a true return makes the framework schedule a rebind.
            case 0:
                MutableLiveData emptySource = (MutableLiveData) object;
                if (index == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                        marked = true;
                    }
                }
                return marked;
            case 1:
                LiveData permissionSource = (LiveData) object;
                return markDirtyFlag(index);
            default:
                return false;
        }
    }

    /**
     * Marks the permission LiveData as changed (bit 0x2) for property index 0; other indexes are
     * ignored.
     */
    public final boolean markDirtyFlag(int flag) {
        if (flag == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing under the lock means a change that lands mid-pass sets fresh
            // bits and is picked up by the next pass rather than lost.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        PlacesViewModel vm = mViewModel;
        boolean showEmpty = false;
        boolean showRefresh = false;

        // 0xd is 0x1|0x4|0x8 and 0xe is 0x2|0x4|0x8, so a new view model or a full rebind
        // refreshes both values, while a single LiveData change refreshes only its own; flags 0x2,
        // for example, skips the empty block and reads only the permission value.
        if ((0xfL & flags) != 0L) {
            if ((flags & 0xdL) != 0L) {
                // A null view model passes null, which drops any earlier registration in slot 0
                // and leaves showEmpty false.
                LiveData emptyData = vm != null ? vm.empty : null;
                // Registers slot 0, so later changes to this LiveData reach onFieldChange with type 0.
                updateLiveDataRegistration(0, emptyData);
                Boolean empty = emptyData != null ? (Boolean) emptyData.getValue() : null;
                // safeUnbox maps a null Boolean to false, so missing data hides the text instead
                // of failing.
                showEmpty = ViewDataBinding.safeUnbox(empty);
            }
            if ((flags & 0xeL) != 0L) {
                LiveData permissionData = vm != null ? vm.permissionLiveData : null;
                updateLiveDataRegistration(1, permissionData);
                Boolean permission = permissionData != null ? (Boolean) permissionData.getValue() : null;
                // With no permission value, showRefresh stays false, hiding the image view and
                // disabling the swipe container.
                showRefresh = ViewDataBinding.safeUnbox(permission);
            }
        }

        // Listeners are attached only on a full rebind; each ClickHandler reads mViewModel at
        // click time, so a new view model needs no reattachment.
        if ((flags & 0x8L) != 0L) {
            headerLayout.setOnClickListener(saveListener);
            footerLayout.setOnClickListener(createListener);
            secondImageView.setOnClickListener(findListener);
        }
        if ((flags & 0xdL) != 0L) {
            AndroidUtils.setViewVisible(textView, showEmpty);
        }
        if ((flags & 0xeL) != 0L) {
            AndroidUtils.setViewVisible(firstImageView, showRefresh);
            SwipeRefreshLayout container = swipeRefreshLayout;
            // Throws with the message "swipeContainer" if the base binding left this view null.
            Intrinsics.checkNotNullExpressionValue(container, "swipeContainer");
            container.setEnabled(showRefresh);
        }
    }

    @Override
    public final void setViewModel(PlacesViewModel placesViewModel) {
        this.mViewModel = placesViewModel;
        synchronized (this) {
            // Bit 0x4 alone rebinds both LiveData-driven views but leaves the click listeners as
            // they are.
            dirtyFlags |= 0x4L;
        }
        // Informs observers of this binding that its viewModel variable changed.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void setFragment(LocationFragment fragment) {
        // The layout's expressions do not read the fragment, so nothing is rebound.
        this.mFragment = fragment;
    }

    @Override
    public final void onClick(int i) {
        // Ids other than 1, 2 and 3 do nothing, and so does any click while mViewModel is null.
        switch (i) {
            case 1: {
                PlacesViewModel vm1 = this.mViewModel;
                boolean isNotNull = (vm1 == null) ? false : true;
                if (isNotNull) {
                    Integer pState = vm1.permissionState.getValue();
                    // Null values default to permission state 0 and tab 3; with permission unset
                    // and tab 1 selected, the posted pair is (0, 1).
                    if (pState == null) pState = 0;
                    Integer currentTab = vm1.selectedTab.getValue();
                    if (currentTab == null) {
                        currentTab = 3;
                    }
                    vm1.tabCounts.postValue(new Pair(pState, currentTab));
                }
                break;
            }
            case 3: {
                PlacesViewModel vm2 = this.mViewModel;
                boolean isNotNull = (vm2 == null) ? false : true;
                if (isNotNull) {
                    // An empty filter text posts nothing; a missing last location is sent as (0.0,
                    // 0.0).
                    boolean hasText = vm2.filterText.length() > 0;
                    if (hasText) {
                        String input = vm2.filterText;
                        LatLng loc = vm2.lastLocation;
                        if (loc == null) loc = new LatLng(0.0, 0.0);
                        vm2.placeLocations.postValue(new Pair(input, loc));
                    }
                }
                break;
            }
            case 2: {
                PlacesViewModel vm3 = this.mViewModel;
                boolean isNotNull = (vm3 == null) ? false : true;
                if (isNotNull) {
                    boolean hasText = vm3.filterText.length() > 0;
                    if (hasText) {
                        String text = vm3.filterText;
                        // The new place takes the filter text as its name and an empty second
                        // value; its returned id is posted so observers can select it.
                        long newId = vm3.placesRepository.addPlace(text, "");
                        vm3.lastSelectedId.postValue(newId);
                    }
                }
                break;
            }
        }
    }
}
