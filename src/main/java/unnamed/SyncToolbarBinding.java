/*
 * Keeps the sheet-list toolbar and list views in step with a view model. Change notifications set
 * bits in dirtyFlags and request a rebind. executeBindings then snapshots the bits, re-reads only
 * the values whose bits are set and pushes them into the views, resolving color resources only
 * after their branch bit is chosen. The constructor, setViewModel and invalidateAll set the
 * whole-refresh bits, while onFieldChange and its onChange helpers set one bit per LiveData slot.
 * Six ClickHandler instances route taps to onClick, which calls the view model, and after
 * construction every write to dirtyFlags happens under the binding's own lock.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.BR;
import com.mellabex.costtrack.android.view.views.AutoResizeTextView;

/**
 * Binds the sheet list toolbar layout to a SheetsListViewModel. In dirtyFlags, bits 0x1–0x80 track
 * LiveData slots 0–7, 0x100 the view model and 0x200 the first bind. Higher bits only record which
 * branch executeBindings took within one pass.
 */
public final class SyncToolbarBinding extends FragmentSheetsListBinding
    implements ClickHandler.ClickCallback {

    /**
     * Gives mapBindings array slots 17 to 21 for five views found by id; slots 0 to 16 hold the
     * tagged views the private constructor hands on, 22 slots in all.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        sparseintarray.put(com.mellabex.costtrack.android.R.id.toolbar, 17);
        sViewsWithIds.put(com.mellabex.costtrack.android.R.id.title, 18);
        sViewsWithIds.put(com.mellabex.costtrack.android.R.id.expandPeriodButton, 19);
        sViewsWithIds.put(com.mellabex.costtrack.android.R.id.syncButton, 20);
        sViewsWithIds.put(com.mellabex.costtrack.android.R.id.syncDivider, 21);
    }

    /**
     * Pending-change bits as laid out above; executeBindings swaps them for 0 under the lock and
     * then works on a local copy.
     */
    public long dirtyFlags;
    /**
     * Each handler forwards to onClick with its own id, as wired in executeBindings: 1 period
     * area, 2 previous button, 3 next button, 4 first action icon, 5 second action icon, 6 sync
     * area.
     */
    public final ClickHandler clickListener6;
    public final ClickHandler clickListener2;
    public final ClickHandler clickListener3;
    public final ClickHandler clickListener4;
    public final ClickHandler clickListener5;
    public final ClickHandler clickListener1;
    public final ScrollView emptyScrollView;
    public final TextView emptyTextView;

    public SyncToolbarBinding(View view, DataBindingComponent bindingcomponent) {
        // mapBindings walks the view tree once and returns 22 slots. The private constructor pulls
        // each view by a fixed index, so an index that drifts from the layout yields the wrong
        // view or a ClassCastException.
        this(view, bindingcomponent, ViewDataBinding.mapBindings(bindingcomponent, view, 22, null, sViewsWithIds));
    }

    private SyncToolbarBinding(View view, DataBindingComponent bindingcomponent, Object[] bindings) {
        super(bindingcomponent, view,
              (View) bindings[5],
              (AutoResizeTextView) bindings[10],
              (AppCompatImageView) bindings[6],
              (View) bindings[7],
              (View) bindings[2],
              (ImageView) bindings[3],
              (ImageView) bindings[4],
              (TextView) bindings[1],
              (View) bindings[9],
              (RecyclerView) bindings[11],
              (AppCompatImageView) bindings[8],
              (Group) bindings[16],
              (TextView) bindings[14],
              (View) bindings[15]);
        // Replaced by 0x200 under the lock further down, before the first rebind request.
        dirtyFlags = -1L;
        // Clears the layout tags mapBindings used to locate each bound view.
        balanceBackground.setTag(null);
        balanceTextView.setTag(null);
        firstActionIcon.setTag(null);
        firstActionBackground.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        emptyScrollView = (ScrollView) bindings[12];
        emptyScrollView.setTag(null);
        emptyTextView = (TextView) bindings[13];
        emptyTextView.setTag(null);
        periodArea.setTag(null);
        previousPeriodButton.setTag(null);
        nextPeriodButton.setTag(null);
        periodNameText.setTag(null);
        secondActionBackground.setTag(null);
        itemsList.setTag(null);
        secondActionIcon.setTag(null);
        syncGroup.setTag(null);
        lastSyncTextView.setTag(null);
        syncArea.setTag(null);
        // Links the binding to its root view so it can be looked up from that view later.
        setRootTag(view);
        clickListener6 = new ClickHandler(this, 6);
        clickListener2 = new ClickHandler(this, 2);
        clickListener3 = new ClickHandler(this, 3);
        clickListener4 = new ClickHandler(this, 4);
        clickListener5 = new ClickHandler(this, 5);
        clickListener1 = new ClickHandler(this, 1);
        // Only 0x200 is pending at first, and every mask in executeBindings includes it, so the first pass reads
        // every value and attaches the click listeners.
        synchronized (this) {
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Taking and zeroing the bits in one locked step means a change signalled during this pass
        // sets a fresh bit and triggers another pass instead of being wiped.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Read once; with a null model every block below falls back to null, false or 0.
        SheetsListViewModel sheetlistviewmodel = viewModel;
        boolean periodAlmostOver;
        int balanceColorRes;
        boolean hasBalanceColor;
        int syncVisibility;
        boolean empty;
        boolean notEmpty;
        boolean periodOverdue;
        int darkColorRes;
        boolean hasDarkColor;
        SpannableString emptyText;
        SpannableString balanceSpannable;
        CharSequence lastSyncText;
        String periodName;
        // 0x3ff covers the eight slot bits plus 0x100 and 0x200. When none is set, every local
        // keeps its default and no view is touched, because each later mask needs one of these
        // bits or a bit set inside this block.
        if((0x3ffL & dirty) != 0L) {
            // Each block's mask is its slot bit plus 0x300, so it runs when its own LiveData
            // changed, a new model arrived or all bindings were invalidated.
            if((dirty & 0x301L) != 0L) {
                LiveData<?> almostOverData;
                if(sheetlistviewmodel != null)
                    almostOverData = sheetlistviewmodel.isPeriodAlmostOver;
                else
                    almostOverData = null;
                // The slot number must match the case in onFieldChange that sets this block's bit (slot 0 to
                // 0x1 through slot 7 to 0x80), or changes here mark the wrong views dirty.
                updateLiveDataRegistration(0, almostOverData);
                Boolean almostOverValue;
                if(almostOverData != null)
                    almostOverValue = (Boolean)almostOverData.getValue();
                else
                    almostOverValue = null;
                // safeUnbox maps a null Boolean to false, so a missing LiveData or an unset value
                // hides the previous button.
                periodAlmostOver = ViewDataBinding.safeUnbox(almostOverValue);
            } else {
                periodAlmostOver = false;
            }
            if((dirty & 0x302L) != 0L) {
                LiveData<?> balanceColorData;
                if(sheetlistviewmodel != null)
                    balanceColorData = sheetlistviewmodel.balanceColor;
                else
                    balanceColorData = null;
                updateLiveDataRegistration(1, balanceColorData);
                Integer balanceColorValue;
                if(balanceColorData != null)
                    balanceColorValue = (Integer)balanceColorData.getValue();
                else
                    balanceColorValue = null;
                balanceColorRes = ViewDataBinding.safeUnbox(balanceColorValue);
                // A null value unboxes to 0, and 0 means no color resource. For example, null
                // leads to bit 0x1000 and the incomeColor fallback below.
                hasBalanceColor = balanceColorRes != 0;
                // Bit 0x2000 gates the ContextCompat.getColor call further down, so that lookup
                // only ever receives a nonzero resource id.
                if((dirty & 0x302L) != 0L)
                    if(hasBalanceColor)
                        dirty |= 0x2000L;
                    else
                        dirty |= 0x1000L;
            } else {
                balanceColorRes = 0;
                hasBalanceColor = false;
            }
            // Only 0x300 drives this block because sync state and empty text are plain reads
            // rather than LiveData; they refresh only on a new model or a full invalidation.
            if((dirty & 0x300L) != 0L) {
                boolean syncEnabled;
                if(sheetlistviewmodel != null) {
                    SettingsPrefs settingsprefs = sheetlistviewmodel.preferences;
                    // Short-circuit: isSyncEnabled is asked only when sync is supported, and
                    // either one being false hides the sync group.
                    syncEnabled = settingsprefs.isSupported() && settingsprefs.isSyncEnabled();
                    emptyText = sheetlistviewmodel.emptyText;
                } else {
                    syncEnabled = false;
                    emptyText = null;
                }
                if((dirty & 0x300L) != 0L) {
                    if(syncEnabled)
                        dirty |= 0x20000L;
                    else
                        dirty |= 0x10000L;
                }
                // 0 and 8 are View.VISIBLE and View.GONE.
                syncVisibility = syncEnabled ? 0 : 8;
            } else {
                emptyText = null;
                syncVisibility = 0;
            }
            if((dirty & 0x304L) != 0L) {
                LiveData<?> emptyData;
                if(sheetlistviewmodel != null)
                    emptyData = sheetlistviewmodel.isEmpty;
                else
                    emptyData = null;
                updateLiveDataRegistration(2, emptyData);
                Boolean emptyValue;
                if(emptyData != null)
                    emptyValue = (Boolean)emptyData.getValue();
                else
                    emptyValue = null;
                empty = ViewDataBinding.safeUnbox(emptyValue);
                // notEmpty is the negation of empty, so the empty view and the list always receive
                // opposite visibility; a null value shows the list.
                notEmpty = ViewDataBinding.safeUnbox(!empty);
            } else {
                empty = false;
                notEmpty = false;
            }
            if((dirty & 0x308L) != 0L) {
                LiveData<?> overdueData;
                if(sheetlistviewmodel != null)
                    overdueData = sheetlistviewmodel.isPeriodOverdue;
                else
                    overdueData = null;
                updateLiveDataRegistration(3, overdueData);
                Boolean overdueValue;
                if(overdueData != null)
                    overdueValue = (Boolean)overdueData.getValue();
                else
                    overdueValue = null;
                periodOverdue = ViewDataBinding.safeUnbox(overdueValue);
            } else {
                periodOverdue = false;
            }
            if((dirty & 0x310L) != 0L) {
                LiveData<?> periodNameData;
                if(sheetlistviewmodel != null)
                    periodNameData = sheetlistviewmodel.periodName;
                else
                    periodNameData = null;
                updateLiveDataRegistration(4, periodNameData);
                if(periodNameData != null)
                    periodName = (String)periodNameData.getValue();
                else
                    periodName = null;
            } else {
                periodName = null;
            }
            if((dirty & 0x320L) != 0L) {
                LiveData<?> lastSyncData;
                if(sheetlistviewmodel != null)
                    lastSyncData = sheetlistviewmodel.lastSyncText;
                else
                    lastSyncData = null;
                updateLiveDataRegistration(5, lastSyncData);
                if(lastSyncData != null)
                    lastSyncText = (CharSequence)lastSyncData.getValue();
                else
                    lastSyncText = null;
            } else {
                lastSyncText = null;
            }
            if((dirty & 0x340L) != 0L) {
                LiveData<?> balanceTextData;
                if(sheetlistviewmodel != null)
                    balanceTextData = sheetlistviewmodel.balanceText;
                else
                    balanceTextData = null;
                updateLiveDataRegistration(6, balanceTextData);
                // The cast requires a SpannableString; a LiveData holding a plain String would
                // throw ClassCastException here.
                if(balanceTextData != null)
                    balanceSpannable = (SpannableString)balanceTextData.getValue();
                else
                    balanceSpannable = null;
            } else {
                balanceSpannable = null;
            }
            if((dirty & 0x380L) != 0L) {
                LiveData<?> darkColorData;
                if(sheetlistviewmodel != null)
                    darkColorData = sheetlistviewmodel.balanceDarkColor;
                else
                    darkColorData = null;
                updateLiveDataRegistration(7, darkColorData);
                Integer darkColorValue;
                if(darkColorData != null)
                    darkColorValue = (Integer)darkColorData.getValue();
                else
                    darkColorValue = null;
                darkColorRes = ViewDataBinding.safeUnbox(darkColorValue);
                hasDarkColor = darkColorRes != 0;
                // A nonzero resource sets both 0x8000 and 0x800, so the 0x8800 mask below resolves
                // the color once. Zero sets 0x4000 and 0x400 and skips the lookup.
                if((dirty & 0x380L) != 0L) {
                    if(hasDarkColor)
                        dirty |= 0x8000L;
                    else
                        dirty |= 0x4000L;
                    if(hasDarkColor)
                        dirty |= 0x800L;
                    else
                        dirty |= 0x400L;
                }
            } else {
                darkColorRes = 0;
                hasDarkColor = false;
            }
        } else {
            periodAlmostOver = false;
            syncVisibility = 0;
            empty = false;
            notEmpty = false;
            balanceColorRes = 0;
            balanceSpannable = null;
            periodOverdue = false;
            periodName = null;
            lastSyncText = null;
            hasBalanceColor = false;
            emptyText = null;
            darkColorRes = 0;
            hasDarkColor = false;
        }
        int resolvedBalanceColor;
        if((dirty & 0x2000L) != 0L)
            resolvedBalanceColor = ContextCompat.getColor(getRoot().getContext(), balanceColorRes);
        else
            resolvedBalanceColor = 0;
        int resolvedDarkColor;
        if((dirty & 0x8800L) != 0L)
            resolvedDarkColor = ContextCompat.getColor(getRoot().getContext(), darkColorRes);
        else
            resolvedDarkColor = 0;
        int firstDarkColor = 0;
        int secondDarkColor = 0;
        // Both action backgrounds share the resolved dark color, or each falls back to incomeDark
        // resolved through its own view.
        if((dirty & 0x380L) != 0L) {
            if(hasDarkColor)
                firstDarkColor = resolvedDarkColor;
            else
                firstDarkColor = ViewDataBinding.getColorFromResource(firstActionBackground, com.mellabex.costtrack.android.R.color.incomeDark);
            if(hasDarkColor)
                secondDarkColor = resolvedDarkColor;
            else
                secondDarkColor = ViewDataBinding.getColorFromResource(secondActionBackground, com.mellabex.costtrack.android.R.color.incomeDark);
        }
        int balanceColor = 0;
        if((dirty & 0x302L) != 0L)
            if(hasBalanceColor)
                balanceColor = resolvedBalanceColor;
            else
                balanceColor = ViewDataBinding.getColorFromResource(balanceBackground, com.mellabex.costtrack.android.R.color.incomeColor);
        // A fresh ColorDrawable is built on every pass where the balance color bit or a whole
        // refresh is pending.
        if((dirty & 0x302L) != 0L)
            balanceBackground.setBackground(new ColorDrawable(balanceColor));
        if((dirty & 0x340L) != 0L)
            TextViewBindingAdapter.setText(balanceTextView, balanceSpannable);
        // Listeners are attached only on the constructor or invalidateAll pass. setViewModel need
        // not reattach them, because onClick reads viewModel at click time.
        if((dirty & 0x200L) != 0L) {
            firstActionIcon.setOnClickListener(clickListener4);
            periodArea.setOnClickListener(clickListener1);
            previousPeriodButton.setOnClickListener(clickListener2);
            nextPeriodButton.setOnClickListener(clickListener3);
            secondActionIcon.setOnClickListener(clickListener5);
            syncArea.setOnClickListener(clickListener6);
        }
        // Both action backgrounds are repainted together whenever the dark color slot or a whole
        // refresh is pending.
        if((dirty & 0x380L) != 0L) {
            firstActionBackground.setBackground(new ColorDrawable(firstDarkColor));
            secondActionBackground.setBackground(new ColorDrawable(secondDarkColor));
        }
        if((dirty & 0x304L) != 0L) {
            AndroidUtils.setViewVisible(emptyScrollView, empty);
            AndroidUtils.setViewVisible(itemsList, notEmpty);
        }
        // Driven by 0x300 alone, matching how emptyText and syncVisibility were computed above.
        if((dirty & 0x300L) != 0L) {
            TextViewBindingAdapter.setText(emptyTextView, emptyText);
            syncGroup.setVisibility(syncVisibility);
        }
        if((dirty & 0x301L) != 0L)
            AndroidUtils.setViewVisible(previousPeriodButton, periodAlmostOver);
        if((dirty & 0x308L) != 0L)
            AndroidUtils.setViewVisible(nextPeriodButton, periodOverdue);
        if((dirty & 0x310L) != 0L)
            TextViewBindingAdapter.setText(periodNameText, periodName);
        if((dirty & 0x320L) != 0L)
            TextViewBindingAdapter.setText(lastSyncTextView, lastSyncText);
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any bit is still waiting for executeBindings, including one set during a
        // running pass.
        synchronized (this) {
            if(dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: 0x200 is in every mask, so any pending slot bits would
            // be refreshed anyway.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only the view model id is accepted; other ids return false, and a value of another type
        // fails the cast.
        if (variableId == BR.viewModel) {
            setViewModel((SheetsListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int i) {
        SheetsListViewModel sheetlistviewmodel;
        switch(i) {
        case 6: // '\006'
            // Every case reads viewModel at click time and does nothing when it is null.
            sheetlistviewmodel = viewModel;
            if(sheetlistviewmodel != null) {
                // When the period selection mode is 2, the option is set to 1 before SyncClicked
                // is posted.
                if(sheetlistviewmodel.periodSelection.mode == 2)
                    sheetlistviewmodel.setPeriodOption(1);
                sheetlistviewmodel.dialogEvents.postValue(SheetListEvent.SyncClicked.INSTANCE);
            }
            break;

        case 1: // '\001'
            sheetlistviewmodel = viewModel;
            if(sheetlistviewmodel != null)
                sheetlistviewmodel.dialogEvents.postValue(SheetListEvent.PeriodClicked.INSTANCE);
            break;

        case 4: // '\004'
            sheetlistviewmodel = viewModel;
            if(sheetlistviewmodel != null)
                sheetlistviewmodel.dialogEvents.postValue(SheetListEvent.FirstActionClicked.INSTANCE);
            break;

        case 2: // '\002'
            sheetlistviewmodel = viewModel;
            // The previous and next buttons shift the accounting period by -1 and +1.
            if(sheetlistviewmodel != null)
                sheetlistviewmodel.accountingPeriodManager.shiftPeriod(-1);
            break;

        case 3: // '\003'
            sheetlistviewmodel = viewModel;
            if(sheetlistviewmodel != null)
                sheetlistviewmodel.accountingPeriodManager.shiftPeriod(1);
            break;

        case 5: // '\005'
            sheetlistviewmodel = viewModel;
            if(sheetlistviewmodel != null)
                sheetlistviewmodel.dialogEvents.postValue(SheetListEvent.SecondActionClicked.INSTANCE);
            break;

        default:
            break;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int j) {
        // i is the LiveData slot passed to updateLiveDataRegistration and j the changed field id.
        // Only field id 0 sets the slot's bit; other ids return false.
        switch(i) {
        default:
            break;

        case 0: // '\0'
            if(j == 0) {
                synchronized (this) {
                    dirtyFlags = dirtyFlags | 1L;
                }
                return true;
            }
            return false;

        case 1: // '\001'
            // Each helper sets one slot bit: onChangeTitle slot 1 (balanceColor, 0x2),
            // onChangeSyncing slot 2 (isEmpty), onChangePeriod slot 3 (isPeriodOverdue),
            // onChangeSummary slot 4 (periodName), onChangeExpense slot 5 (lastSyncText),
            // onChangeDate slot 6 (balanceText), onChangeIncome slot 7 (balanceDarkColor).
            return onChangeTitle(j);

        case 2: // '\002'
            return onChangeSyncing(j);

        case 3: // '\003'
            return onChangePeriod(j);

        case 4: // '\004'
            return onChangeSummary(j);

        case 5: // '\005'
            return onChangeExpense(j);

        case 6: // '\006'
            return onChangeDate(j);

        case 7: // '\007'
            return onChangeIncome(j);
        }
        return false;
    }

    @Override
    public final void setViewModel(SheetsListViewModel sheetlistviewmodel) {
        // 0x100 is in every mask executeBindings uses, so a new model causes every value to be re-read and every
        // LiveData slot to be re-registered against it.
        viewModel = sheetlistviewmodel;
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x100L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    /**
     * Marks slot 2 (isEmpty, bit 0x4) dirty for whole-object changes only, in the same pattern as
     * the other onChange helpers.
     */
    public final boolean onChangeSyncing(int i) {
        if(i == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangePeriod(int i) {
        if(i == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSummary(int i) {
        if(i == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeExpense(int i) {
        if(i == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTitle(int i) {
        if(i == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIncome(int i) {
        if(i == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDate(int i) {
        if(i == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 0x40L;
            }
            return true;
        }
        return false;
    }
}
