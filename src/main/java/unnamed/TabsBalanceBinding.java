/*
 * Data binding for a screen with a toolbar, balance text, tabs, a record list and a zoom icon.
 * Setting the view model, a change of its zoomed property, and full invalidation each set a bit in
 * pendingFlags and lead to a rebind. executeBindings takes and clears those bits under the lock,
 * picks the icon from the zoomed state, and attaches the click listener only on full invalidation.
 * Clicking the icon flips the zoomed property, which returns through onFieldChange as a new dirty
 * bit.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.BR;
import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.views.AutoResizeTextView;
import com.google.android.material.tabs.TabLayout;
import kotlin.jvm.internal.Intrinsics;

public final class TabsBalanceBinding extends ImageViewDataBinding implements ClickHandler.ClickCallback {

    /**
     * Maps layout view ids to their slots in the bindings array; slots 0 and 1, read in the
     * constructor as the root layout and the image view, are not listed here.
     */
    public static final SparseIntArray viewIdIndexes;

    static {
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(R.id.toolbar, 2);

        viewIdIndexes.put(R.id.balanceRoot, 3);

        viewIdIndexes.put(R.id.balance, 4);

        viewIdIndexes.put(R.id.tabsRoot, 5);

        viewIdIndexes.put(R.id.tabs, 6);

        viewIdIndexes.put(R.id.records, 7);
    }

    public final ClickHandler clickListener;
    /**
     * Dirty bits guarded by this object's lock: 0x1 for the zoomed property, 0x2 for the view
     * model, 0x4 for full invalidation.
     */
    public long pendingFlags;

    public TabsBalanceBinding(View view, DataBindingComponent component) {
        // Eight slots cover the root, the image view and the six ids in viewIdIndexes.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, viewIdIndexes));
    }

    private TabsBalanceBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (ImageView) bindings[1]);
        this.pendingFlags = -1;

        AutoResizeTextView balance = (AutoResizeTextView) bindings[4];
        FrameLayout balanceRoot = (FrameLayout) bindings[3];
        RecyclerView records = (RecyclerView) bindings[7];
        TabLayout tabs = (TabLayout) bindings[6];
        RelativeLayout tabsRoot = (RelativeLayout) bindings[5];
        Toolbar toolbar = (Toolbar) bindings[2];

        this.imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(view);
        // A single listener with id 1 routes icon clicks back to onClick.
        this.clickListener = new ClickHandler(this, 1);

        synchronized (this) {
            // Marks everything dirty so the first executeBindings both attaches the click listener
            // and sets the icon.
            this.pendingFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = pendingFlags;
            pendingFlags = 0L;
        }
        Boolean boxedCondition = null;

        Drawable iconDrawable = null;
        ExpenseViewModel item = this.item;

        NullCheckedProperty<Boolean> zoomInToggle = null;
        // Any of the three dirty bits means the icon must be recomputed.
        long effectiveMask = flags & 7L;
        if (effectiveMask != 0L) {
            zoomInToggle = item != null ? item.zoomed : null;
            // Registers the zoomed property as observed field 0, so its changes reach onFieldChange.
            this.updateLiveDataRegistration(0, zoomInToggle);

            boxedCondition = zoomInToggle != null ? zoomInToggle.getValue() : boxedCondition;
            // A missing view model or property leaves the condition null, which safeUnbox turns
            // into false; for example, with no item the zoom-in icon is shown.
            boolean isZoomingIn = ViewDataBinding.safeUnbox(boxedCondition);

            if (effectiveMask != 0L) {
                flags |= isZoomingIn ? 0x10L : 0x8L;
            }

            Context ctx = isZoomingIn ? this.imageView.getContext() : this.imageView.getContext();
            // The zoomed state shows the zoom-out icon, so the icon always offers the opposite
            // action.
            int iconId = isZoomingIn ? R.drawable.zoom_out : R.drawable.zoom_in;
            iconDrawable = AppCompatResources.getDrawable(ctx, iconId);
        }

        if ((4L & flags) != 0L) {
            // Only full invalidation, from the constructor or invalidateAll, attaches the
            // listener; the other bits leave the existing one in place.
            this.imageView.setOnClickListener(this.clickListener);
        }
        if ((flags & 7L) != 0L) {
            ImageView imageView = this.imageView;
            Intrinsics.checkNotNullParameter(imageView, "view");
            imageView.setImageDrawable(iconDrawable);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only the view model variable is accepted; any other id returns false to signal it was
        // not set.
        if (variableId == BR.viewModel) {
            setViewModel((ExpenseViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int id) {
        ExpenseViewModel item = this.item;
        if (item != null) {
            NullCheckedProperty<Boolean> zoomInToggle = item.zoomed;
            // Flips the property in place; once registered as field 0, the change comes back
            // through onFieldChange.
            zoomInToggle.setValue(!zoomInToggle.getValue().booleanValue());
        }
    }

    @Override
    public final boolean onFieldChange(int index, Object obj, int event) {

        boolean handled = false;
        switch (index) {

            case 0:
                NullCheckedProperty zoomInProperty = (NullCheckedProperty) obj;
                switch (event) {

                    // Event 0 is the only event handled; returning true after setting bit 0x1 gets
                    // the icon recomputed.
                    case 0:
                        synchronized (this) {
                            this.pendingFlags |= 0x1L;
                        }
                        handled = true;
                        break;

                    default:
                        handled = false;
                }
                return handled;

            default:
                return false;
        }
    }


    @Override
    public final void setViewModel(ExpenseViewModel item) {
        this.item = item;
        synchronized (this) {
            // Bit 0x2 makes the next executeBindings read the zoomed property of the new view
            // model.
            this.pendingFlags |= 0x2L;
        }
        // Lets observers of this binding's viewModel property see the replacement.
        this.notifyPropertyChanged(BR.viewModel);
        this.requestRebind();
    }

}
