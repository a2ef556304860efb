/*
 * Keeps the settings screen's views in step with a SettingsViewModel and turns taps on its rows
 * into view-model updates or events. Each observed LiveData is registered under a local id from 0
 * to 17. A change to it reaches onFieldChange, which sets the matching bit of mDirtyFlags and asks
 * for a rebind. executeBindings takes and clears those bits under the object lock, re-reads only
 * the values whose masks match, and pushes them into switches, texts, spinners and visibility. Bit
 * 18 marks a new view model and bit 19 a full rebind. Taps flow back through numbered
 * ClickHandlers, and spinner positions flow back through inverse listeners.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.work.WorkManager;

import com.mellabex.costtrack.android.BR;
import com.mellabex.costtrack.android.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * This is a data binding for the settings screen. It reads the view model's LiveData values into
 * views and routes row clicks to the view model through onClick.
 */
public final class SettingsBinding extends SettingsBindingBase implements ClickHandler.ClickCallback {
    // Views that only have an id, mapped to their index in the bindings array
    public static final SparseIntArray VIEW_ID_TO_INDEX;

    static {
        // Views that have an id but no binding expression get slots 42 to 83, after slots 0 to 41,
        // which hold the views the constructor casts and passes on. The highest slot, 83, is why
        // bindViews asks mapBindings for an array of 84 entries. Adding a view here means keeping
        // its slot below that count or raising the count with it.
        VIEW_ID_TO_INDEX = new SparseIntArray();
        VIEW_ID_TO_INDEX.put(R.id.toolbar, 42);
        VIEW_ID_TO_INDEX.put(R.id.titleDivider, 43);
        VIEW_ID_TO_INDEX.put(R.id.scrollView, 44);
        VIEW_ID_TO_INDEX.put(R.id.consumeLayout, 45);
        VIEW_ID_TO_INDEX.put(R.id.tVCurrencyTitle, 46);
        VIEW_ID_TO_INDEX.put(R.id.tVCurrencySummary, 47);
        VIEW_ID_TO_INDEX.put(R.id.tVUpdateQuotes, 48);
        VIEW_ID_TO_INDEX.put(R.id.tVCategories, 49);
        VIEW_ID_TO_INDEX.put(R.id.tVCustomizeSummary, 50);
        VIEW_ID_TO_INDEX.put(R.id.tVOrder, 51);
        VIEW_ID_TO_INDEX.put(R.id.tVCategoryOrder, 52);
        VIEW_ID_TO_INDEX.put(R.id.tVCostSheetOrder, 53);
        VIEW_ID_TO_INDEX.put(R.id.tVOrderSummary, 54);
        VIEW_ID_TO_INDEX.put(R.id.equivalentBalanceTitle, 55);
        VIEW_ID_TO_INDEX.put(R.id.equivalentBalanceSummary, 56);
        VIEW_ID_TO_INDEX.put(R.id.tVSynchroTitle, 57);
        VIEW_ID_TO_INDEX.put(R.id.tVSynchroSummary, 58);
        VIEW_ID_TO_INDEX.put(R.id.tVReminderTitle, 59);
        VIEW_ID_TO_INDEX.put(R.id.tVReminderSummary, 60);
        VIEW_ID_TO_INDEX.put(R.id.tVReminderTimeTitle, 61);
        VIEW_ID_TO_INDEX.put(R.id.passwordTitle, 62);
        VIEW_ID_TO_INDEX.put(R.id.passwordSummary, 63);
        VIEW_ID_TO_INDEX.put(R.id.tVPlaces, 64);
        VIEW_ID_TO_INDEX.put(R.id.tVPlacesSummary, 65);
        VIEW_ID_TO_INDEX.put(R.id.tVFractionalShowTitle, 66);
        VIEW_ID_TO_INDEX.put(R.id.tVShowZeroSummary, 67);
        VIEW_ID_TO_INDEX.put(R.id.tVPicSaveTitle, 68);
        VIEW_ID_TO_INDEX.put(R.id.tVSavePicSummary, 69);
        VIEW_ID_TO_INDEX.put(R.id.backupTitle, 70);
        VIEW_ID_TO_INDEX.put(R.id.backupDescription, 71);
        VIEW_ID_TO_INDEX.put(R.id.importTitle, 72);
        VIEW_ID_TO_INDEX.put(R.id.importDescription, 73);
        VIEW_ID_TO_INDEX.put(R.id.tvStartOverTitle, 74);
        VIEW_ID_TO_INDEX.put(R.id.tvStartOverSubtitle, 75);
        VIEW_ID_TO_INDEX.put(R.id.imgShare, 76);
        VIEW_ID_TO_INDEX.put(R.id.tVShareFriends, 77);
        VIEW_ID_TO_INDEX.put(R.id.imgRate, 78);
        VIEW_ID_TO_INDEX.put(R.id.tVRate, 79);
        VIEW_ID_TO_INDEX.put(R.id.tVDarkThemeTitle, 80);
        VIEW_ID_TO_INDEX.put(R.id.tVAboutTitle, 81);
        VIEW_ID_TO_INDEX.put(R.id.tVFeedback, 82);
        VIEW_ID_TO_INDEX.put(R.id.progressBar, 83);
    }

    // Writes the first spinner's selection back into the view model
    public final InverseBindingListener mSpinnerOneListener = new InverseBindingListener() {
        // Called by the item-selected listener that executeBindings installs on spinnerOne. It
        // runs whenever the user or code changes the selection, including setSelection calls made
        // during binding.
        @Override
        public final void onChange() {
            SettingsBindingBase binding = SettingsBinding.this;
            // The position is read from the spinner at the moment of the change, not from the view
            // model, so the view is the source of truth for this write.
            int selectedItemPosition = binding.spinnerOne.getSelectedItemPosition();
            SettingsViewModel viewModel = binding.viewModel;
            // With no view model, or no syncInterval, the new position is dropped. The next bind
            // after setViewModel pushes the model's stored value back into the spinner and
            // overrides what the user picked.
            if (viewModel != null) {
                CallbackSubscriber syncInterval = viewModel.syncInterval;
                if (syncInterval != null) {
                    // syncInterval is the same object registered as local field 5. Setting it
                    // marks bit 5 (value 32) and triggers a rebind. That rebind finds the spinner
                    // already at this position and skips setSelection, so the change does not
                    // bounce back and forth.
                    syncInterval.setValue(selectedItemPosition);
                }
            }
        }
    };
    // Writes the second spinner's selection back into the view model
    public final InverseBindingListener mSpinnerTwoListener = new InverseBindingListener() {
        // Same pattern as the first listener, but for spinnerTwo.
        @Override
        public final void onChange() {
            SettingsBindingBase binding = SettingsBinding.this;
            int selectedItemPosition = binding.spinnerTwo.getSelectedItemPosition();
            SettingsViewModel viewModel = binding.viewModel;
            if (viewModel != null) {
                // spinnerTwoPosition is registered as local field 17. Writing it sets bit 17
                // (value 131072), and the guarded setSelection in executeBindings then sees no
                // difference and does nothing.
                CallbackSubscriber spinnerTwoPosition = viewModel.spinnerTwoPosition;
                if (spinnerTwoPosition != null) {
                    spinnerTwoPosition.setValue(selectedItemPosition);
                }
            }
        }
    };
    /**
     * Held here because the base constructor does not receive slot 14. executeBindings shows or
     * hides it together with purchasedRow, from the hasPurchased value.
     */
    public final View mIndicatorView;
    // One bit per observed field, plus the view model bit and the initial bind bit
    public long mDirtyFlags;
    /**
     * Slot 35, also kept in this class rather than the base. It receives mOnStartOverClick, source
     * id 18, which sends the current sync-enabled value to messageEvents.
     */
    public final RelativeLayout mTitleRow;
    /**
     * Each handler holds this binding as its callback and a fixed source id from 1 to 23, with no
     * id repeated. A tap calls onClick with that id, so a row's behaviour is set by the number
     * given in the constructor, not by the field it is stored in.
     */
    public final ClickHandler mOnFractionalToggle;
    public final ClickHandler mOnRateClick;
    public final ClickHandler mOnOrderClick;
    public final ClickHandler mOnPlacesClick;
    public final ClickHandler mOnShareClick;
    public final ClickHandler mOnReminderToggle;
    public final ClickHandler mOnBackupClick;
    public final ClickHandler mOnCostSheetClick;
    public final ClickHandler mOnAboutClick;
    public final ClickHandler mOnReminderSetClick;
    public final ClickHandler mOnSynchroToggle;
    public final ClickHandler mOnFeedbackClick;
    public final ClickHandler mOnCurrencyClick;
    public final ClickHandler mOnPasswordClick;
    public final ClickHandler mOnEquivalentClick;
    public final ClickHandler mOnReminderTimeClick;
    public final ClickHandler mOnDarkThemeToggle;
    public final ClickHandler mOnImportClick;
    public final ClickHandler mOnStartOverClick;
    public final ClickHandler mOnSavePicToggle;
    public final ClickHandler mOnShareFriendsClick;
    public final ClickHandler mOnFeedbackSend;
    public final ClickHandler mOnCategoriesClick;

    /**
     * mapBindings walks the inflated tree and fills an 84-slot array. Tagged views land in slots 0
     * to 41 and the ids in VIEW_ID_TO_INDEX land at their mapped slots. A slot whose view is not
     * found is left null, and a later cast of it passes null through.
     */
    private static Object[] bindViews(DataBindingComponent bindingComponent, View root) {
        return ViewDataBinding.mapBindings(bindingComponent, root, 84, null, VIEW_ID_TO_INDEX);
    }

    /**
     * Public entry point. The views are mapped before the private constructor runs, because its
     * super call needs them as arguments.
     */
    public SettingsBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, bindViews(bindingComponent, root));
    }

    /**
     * Each cast must match the view type in the layout at that slot; a mismatch fails here with a
     * ClassCastException. Slot 0 is the root FrameLayout, and slots 14 and 35 are taken into this
     * class's own fields below.
     */
    private SettingsBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (RelativeLayout) bindings[40], (RelativeLayout) bindings[33],
                (RelativeLayout) bindings[9], (RelativeLayout) bindings[4], (RelativeLayout) bindings[38],
                (Switch) bindings[39], (RelativeLayout) bindings[17], (Switch) bindings[18],
                (RelativeLayout) bindings[41], (RelativeLayout) bindings[34], (RelativeLayout) bindings[12],
                (RelativeLayout) bindings[10], (ProgressBar) bindings[8], (RelativeLayout) bindings[25],
                (TextView) bindings[26], (RelativeLayout) bindings[27], (View) bindings[28],
                (RelativeLayout) bindings[37], (RelativeLayout) bindings[21], (RelativeLayout) bindings[23],
                (RelativeLayout) bindings[31], (RelativeLayout) bindings[36], (RelativeLayout) bindings[15],
                (TextView) bindings[16], (RelativeLayout) bindings[29], (AppCompatSpinner) bindings[11],
                (Spinner) bindings[13], (Switch) bindings[30], (Switch) bindings[32], (Switch) bindings[22],
                (RelativeLayout) bindings[19], (TextView) bindings[7], (TextView) bindings[5],
                (TextView) bindings[24], (TextView) bindings[20], (TextView) bindings[3], (TextView) bindings[2],
                (RelativeLayout) bindings[6], (RelativeLayout) bindings[1]);
        // Set to all ones while the views are prepared; it is replaced by the single full-rebind
        // bit just before the first rebind is requested.
        this.mDirtyFlags = -1L;
        // mapBindings found these views through their layout tags. Clearing the tags after mapping
        // leaves the tag slot free for other code.
        this.fractionalRow.setTag(null);
        this.rateRow.setTag(null);
        this.feedbackRow.setTag(null);
        this.equivalentRow.setTag(null);
        this.savePicRow.setTag(null);
        this.darkModeSwitch.setTag(null);
        this.synchroRow.setTag(null);
        this.notificationsSwitch.setTag(null);
        this.aboutRow.setTag(null);
        this.shareRow.setTag(null);
        this.backupRow.setTag(null);
        this.importRow.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        // Stored as a plain View, so only visibility is driven on it.
        this.mIndicatorView = (View) bindings[14];
        this.mIndicatorView.setTag(null);
        this.mTitleRow = (RelativeLayout) bindings[35];
        this.mTitleRow.setTag(null);
        this.loadingProgressBar.setTag(null);
        this.passwordRow.setTag(null);
        this.costSheetText.setTag(null);
        this.placesRow.setTag(null);
        this.placesSummary.setTag(null);
        this.orderRow.setTag(null);
        this.reminderTimeRow.setTag(null);
        this.reminderSetRow.setTag(null);
        this.reminderToggleRow.setTag(null);
        this.shareFriendsRow.setTag(null);
        this.feedbackSendRow.setTag(null);
        this.purchasedRow.setTag(null);
        this.darkThemeRow.setTag(null);
        this.spinnerOne.setTag(null);
        this.spinnerTwo.setTag(null);
        this.showAdsSwitch.setTag(null);
        this.premiumSwitch.setTag(null);
        this.hasSubscriptionSwitch.setTag(null);
        this.costSheetRow.setTag(null);
        this.lastUpdatedText.setTag(null);
        this.accountEmailText.setTag(null);
        this.backupInfoText.setTag(null);
        this.reminderStateText.setTag(null);
        this.summaryText.setTag(null);
        this.settingsText.setTag(null);
        this.categoriesRow.setTag(null);
        this.currencyRow.setTag(null);
        // Attaches this binding to the root view so that library lookups from the view can return
        // it.
        setRootTag(root);
        // The second argument is the source id passed back to onClick. The handler names do
        // not decide the action; only this number does. For example, mOnPasswordClick passes 12,
        // which sends ShowPasswordEvent.
        this.mOnPasswordClick = new ClickHandler(this, 12);
        this.mOnReminderToggle = new ClickHandler(this, 15);
        this.mOnCurrencyClick = new ClickHandler(this, 1);
        this.mOnPlacesClick = new ClickHandler(this, 13);
        this.mOnShareClick = new ClickHandler(this, 17);
        this.mOnRateClick = new ClickHandler(this, 16);
        this.mOnReminderTimeClick = new ClickHandler(this, 10);
        this.mOnFractionalToggle = new ClickHandler(this, 22);
        this.mOnAboutClick = new ClickHandler(this, 23);
        this.mOnReminderSetClick = new ClickHandler(this, 11);
        this.mOnSynchroToggle = new ClickHandler(this, 8);
        this.mOnOrderClick = new ClickHandler(this, 20);
        this.mOnFeedbackClick = new ClickHandler(this, 4);
        this.mOnSavePicToggle = new ClickHandler(this, 21);
        this.mOnCostSheetClick = new ClickHandler(this, 9);
        this.mOnEquivalentClick = new ClickHandler(this, 2);
        this.mOnBackupClick = new ClickHandler(this, 6);
        this.mOnStartOverClick = new ClickHandler(this, 18);
        this.mOnDarkThemeToggle = new ClickHandler(this, 14);
        this.mOnImportClick = new ClickHandler(this, 5);
        this.mOnShareFriendsClick = new ClickHandler(this, 19);
        this.mOnFeedbackSend = new ClickHandler(this, 7);
        this.mOnCategoriesClick = new ClickHandler(this, 3);
        // mDirtyFlags is shared between field-change callbacks, setViewModel and executeBindings.
        // All reads and writes of it take this same lock.
        synchronized (this) {
            // 524288 is bit 19. Every value mask in executeBindings includes it, and the
            // listener-wiring block runs only on it, so the first bind reads every value and
            // attaches every listener.
            mDirtyFlags = 524288L;
        }
        // requestRebind is called once the initial bind bit is set.
        requestRebind();
    }

    /**
     * Applies pending changes to the views. Bits 0 to 17 each stand for one registered LiveData,
     * in the order of their local ids. For example, bit 14 (value 16384) is isLoading and bit 17
     * (value 131072) is spinnerTwoPosition.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking the bits and zeroing them in one locked step means a change that arrives while
        // views are being updated sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once so every block below uses the same model. When it is null, every LiveData
        // lookup yields null and each view gets the default for its kind: false, 0 or null text.
        SettingsViewModel viewModel = this.viewModel;
        boolean darkModeChecked;
        int syncIntervalIndex;
        boolean lastUpdatedVisible;
        String settingsLabelText;
        String reminderStateLabel;
        String summaryLabelText;
        String accountEmailLabel;
        boolean currencyRowVisible;
        String notificationsLabel;
        String backupInfoLabel;
        boolean isLoadingValue;
        boolean hasPurchasedValue;
        int spinnerTwoIndex;
        boolean placesAvailableValue;
        boolean notificationsChecked;
        boolean showAdsChecked;
        boolean hasSubscriptionValue;
        String lastUpdatedLabel;
        boolean premiumChecked;
        // 0xfffff covers bits 0 to 19. When none of them is set, the else branch fills defaults,
        // and all the setter blocks further down are skipped as well.
        if ((0xfffffL & dirtyFlags) != 0L) {
            // Each mask is one field bit plus 0xc0000, the view-model and full-rebind bits. For
            // example, 0xc0001 is bit 0 (1) + bit 18 (262144) + bit 19 (524288), so a new view
            // model refreshes this text as well.
            if ((dirtyFlags & 0xc0001L) != 0L) {
                LiveData lastUpdatedData = viewModel != null ? viewModel.lastUpdatedText : null;
                // Registers this LiveData under local id 0, replacing whatever was registered
                // there before, including after a view-model swap. A later change to it arrives as
                // onFieldChange(0, ...).
                updateLiveDataRegistration(0, lastUpdatedData);
                lastUpdatedLabel = lastUpdatedData != null ? (String) lastUpdatedData.getValue() : null;
            } else {
                lastUpdatedLabel = null;
            }
            if ((dirtyFlags & 0xc0002L) != 0L) {
                LiveData placesAvailable = viewModel != null ? viewModel.placesAvailable : null;
                updateLiveDataRegistration(1, placesAvailable);
                // safeUnbox turns a null Boolean into false, so a missing model or an unset value
                // hides the places row and its summary.
                placesAvailableValue = ViewDataBinding.safeUnbox(
                        placesAvailable != null ? (Boolean) placesAvailable.getValue() : null);
            } else {
                placesAvailableValue = false;
            }
            long reminderStateDirty = dirtyFlags & 0xc0004L;
            if (reminderStateDirty != 0L) {
                // The value comes from the preferences repository's flow, not from a field of the
                // view model, and it is registered under id 2.
                LiveData reminderStateData = viewModel != null ? viewModel.prefsRepo.getSyncEnabledFlow() : null;
                updateLiveDataRegistration(2, reminderStateData);
                boolean reminderState = ViewDataBinding.safeUnbox(
                        reminderStateData != null ? (Boolean) reminderStateData.getValue() : null);
                if (reminderStateDirty != 0L) {
                    dirtyFlags |= reminderState ? 8388608L : 4194304L;
                }
                // Example: the flow holds true, so the text reads the "on" string from the view's
                // resources. Both false and null give "off".
                reminderStateLabel = reminderState
                        ? reminderStateText.getResources().getString(R.string.on)
                        : reminderStateText.getResources().getString(R.string.off);
            } else {
                reminderStateLabel = null;
            }
            if ((dirtyFlags & 0xc0008L) != 0L) {
                LiveData summaryLabel = viewModel != null ? viewModel.summaryLabel : null;
                updateLiveDataRegistration(3, summaryLabel);
                summaryLabelText = summaryLabel != null ? (String) summaryLabel.getValue() : null;
            } else {
                summaryLabelText = null;
            }
            if ((dirtyFlags & 0xc0010L) != 0L) {
                LiveData darkMode = viewModel != null ? viewModel.darkMode : null;
                updateLiveDataRegistration(4, darkMode);
                // A null or missing value unchecks the dark-mode switch.
                darkModeChecked = ViewDataBinding.safeUnbox(darkMode != null ? (Boolean) darkMode.getValue() : null);
            } else {
                darkModeChecked = false;
            }
            if ((dirtyFlags & 0xc0020L) != 0L) {
                LiveData syncInterval = viewModel != null ? viewModel.syncInterval : null;
                updateLiveDataRegistration(5, syncInterval);
                // Integer positions unbox to 0 when null, so spinnerOne falls back to its first
                // item.
                syncIntervalIndex = ViewDataBinding.safeUnbox(
                        syncInterval != null ? (Integer) syncInterval.getValue() : null);
            } else {
                syncIntervalIndex = 0;
            }
            if ((dirtyFlags & 0xc0040L) != 0L) {
                LiveData accountEmail = viewModel != null ? viewModel.accountEmail : null;
                updateLiveDataRegistration(6, accountEmail);
                accountEmailLabel = accountEmail != null ? (String) accountEmail.getValue() : null;
            } else {
                accountEmailLabel = null;
            }
            long notificationsDirty = dirtyFlags & 0xc0080L;
            if (notificationsDirty != 0L) {
                // Reads the password-enabled flow from the repository under local id 7. The result
                // labels costSheetText.
                LiveData notificationsEnabled =
                        viewModel != null ? viewModel.prefsRepo.getPasswordEnabledFlow() : null;
                updateLiveDataRegistration(7, notificationsEnabled);
                boolean notificationsOn = ViewDataBinding.safeUnbox(
                        notificationsEnabled != null ? (Boolean) notificationsEnabled.getValue() : null);
                if (notificationsDirty != 0L) {
                    dirtyFlags |= notificationsOn ? 2097152L : 1048576L;
                }
                if (notificationsOn) {
                    // The on or off string is looked up through costSheetText's resources, the
                    // same view it is written to.
                    notificationsLabel = costSheetText.getResources().getString(R.string.on);
                } else {
                    notificationsLabel = costSheetText.getResources().getString(R.string.off);
                }
            } else {
                notificationsLabel = null;
            }
            if ((dirtyFlags & 0xc0100L) != 0L) {
                LiveData hasSubscription = viewModel != null ? viewModel.hasSubscription : null;
                updateLiveDataRegistration(8, hasSubscription);
                hasSubscriptionValue = ViewDataBinding.safeUnbox(
                        hasSubscription != null ? (Boolean) hasSubscription.getValue() : null);
            } else {
                hasSubscriptionValue = false;
            }
            if ((dirtyFlags & 0xc0200L) != 0L) {
                LiveData showAds = viewModel != null ? viewModel.showAds : null;
                updateLiveDataRegistration(9, showAds);
                showAdsChecked = ViewDataBinding.safeUnbox(showAds != null ? (Boolean) showAds.getValue() : null);
            } else {
                showAdsChecked = false;
            }
            if ((dirtyFlags & 0xc0400L) != 0L) {
                LiveData isPremium = viewModel != null ? viewModel.isPremium : null;
                updateLiveDataRegistration(10, isPremium);
                premiumChecked = ViewDataBinding.safeUnbox(isPremium != null ? (Boolean) isPremium.getValue() : null);
            } else {
                premiumChecked = false;
            }
            if ((dirtyFlags & 0xc0800L) != 0L) {
                LiveData backupInfo = viewModel != null ? viewModel.backupInfo : null;
                updateLiveDataRegistration(11, backupInfo);
                backupInfoLabel = backupInfo != null ? (String) backupInfo.getValue() : null;
            } else {
                backupInfoLabel = null;
            }
            if ((dirtyFlags & 0xc1000L) != 0L) {
                // This is the view model's own notificationsEnabled, local id 12. It drives
                // notificationsSwitch and is separate from the repository flow read under id 7.
                LiveData notificationsEnabled = viewModel != null ? viewModel.notificationsEnabled : null;
                updateLiveDataRegistration(12, notificationsEnabled);
                notificationsChecked = ViewDataBinding.safeUnbox(
                        notificationsEnabled != null ? (Boolean) notificationsEnabled.getValue() : null);
            } else {
                notificationsChecked = false;
            }
            if ((dirtyFlags & 0xc2000L) != 0L) {
                LiveData autoRenew = viewModel != null ? viewModel.autoRenew : null;
                updateLiveDataRegistration(13, autoRenew);
                // The row is visible when autoRenew is not true. Example: autoRenew false → !false
                // = true → shown. autoRenew null → safeUnbox gives false → the row is also shown.
                currencyRowVisible = ViewDataBinding.safeUnbox(
                        !ViewDataBinding.safeUnbox(autoRenew != null ? (Boolean) autoRenew.getValue() : null));
            } else {
                currencyRowVisible = false;
            }
            if ((dirtyFlags & 0xc4000L) != 0L) {
                LiveData isLoading = viewModel != null ? viewModel.isLoading : null;
                updateLiveDataRegistration(14, isLoading);
                // Both outputs come from one value. Example: isLoading true → progress bar shown
                // and last-updated text hidden; null counts as false, so the text is shown.
                isLoadingValue = ViewDataBinding.safeUnbox(isLoading != null ? (Boolean) isLoading.getValue() : null);
                lastUpdatedVisible = ViewDataBinding.safeUnbox(!isLoadingValue);
            } else {
                isLoadingValue = false;
                lastUpdatedVisible = false;
            }
            if ((dirtyFlags & 0xc8000L) != 0L) {
                LiveData hasPurchased = viewModel != null ? viewModel.hasPurchased : null;
                updateLiveDataRegistration(15, hasPurchased);
                hasPurchasedValue = ViewDataBinding.safeUnbox(
                        hasPurchased != null ? (Boolean) hasPurchased.getValue() : null);
            } else {
                hasPurchasedValue = false;
            }
            // 0xd0000 is bit 16 (65536) plus the two shared bits.
            if ((dirtyFlags & 0xd0000L) != 0L) {
                LiveData settingsLabel = viewModel != null ? viewModel.settingsLabel : null;
                updateLiveDataRegistration(16, settingsLabel);
                settingsLabelText = settingsLabel != null ? (String) settingsLabel.getValue() : null;
            } else {
                settingsLabelText = null;
            }
            // 0xe0000 is bit 17 (131072) plus the two shared bits. It guards both the read here
            // and the setSelection on spinnerTwo.
            if ((dirtyFlags & 0xe0000L) != 0L) {
                LiveData spinnerTwoPosition = viewModel != null ? viewModel.spinnerTwoPosition : null;
                updateLiveDataRegistration(17, spinnerTwoPosition);
                spinnerTwoIndex = ViewDataBinding.safeUnbox(
                        spinnerTwoPosition != null ? (Integer) spinnerTwoPosition.getValue() : null);
            } else {
                spinnerTwoIndex = 0;
            }
        } else {
            // These defaults only keep the compiler's definite-assignment rule satisfied. No
            // setter block below can run in this case.
            notificationsChecked = false;
            hasPurchasedValue = false;
            isLoadingValue = false;
            placesAvailableValue = false;
            hasSubscriptionValue = false;
            spinnerTwoIndex = 0;
            notificationsLabel = null;
            showAdsChecked = false;
            premiumChecked = false;
            darkModeChecked = false;
            syncIntervalIndex = 0;
            lastUpdatedLabel = null;
            lastUpdatedVisible = false;
            currencyRowVisible = false;
            accountEmailLabel = null;
            backupInfoLabel = null;
            reminderStateLabel = null;
            summaryLabelText = null;
            settingsLabelText = null;
        }
        // Listeners are wired only on a full rebind, not when the view model changes. That is
        // enough because every handler and inverse listener reads this.viewModel at the moment it
        // fires.
        if ((dirtyFlags & 0x80000L) != 0L) {
            this.fractionalRow.setOnClickListener(this.mOnFractionalToggle);
            this.rateRow.setOnClickListener(this.mOnRateClick);
            this.feedbackRow.setOnClickListener(this.mOnFeedbackClick);
            this.equivalentRow.setOnClickListener(this.mOnEquivalentClick);
            this.savePicRow.setOnClickListener(this.mOnSavePicToggle);
            this.synchroRow.setOnClickListener(this.mOnSynchroToggle);
            this.aboutRow.setOnClickListener(this.mOnAboutClick);
            this.shareRow.setOnClickListener(this.mOnShareClick);
            this.backupRow.setOnClickListener(this.mOnBackupClick);
            this.importRow.setOnClickListener(this.mOnImportClick);
            this.mTitleRow.setOnClickListener(this.mOnStartOverClick);
            this.passwordRow.setOnClickListener(this.mOnPasswordClick);
            this.placesRow.setOnClickListener(this.mOnPlacesClick);
            this.orderRow.setOnClickListener(this.mOnOrderClick);
            this.reminderTimeRow.setOnClickListener(this.mOnReminderTimeClick);
            this.reminderSetRow.setOnClickListener(this.mOnReminderSetClick);
            this.reminderToggleRow.setOnClickListener(this.mOnReminderToggle);
            this.shareFriendsRow.setOnClickListener(this.mOnShareFriendsClick);
            this.feedbackSendRow.setOnClickListener(this.mOnFeedbackSend);
            this.darkThemeRow.setOnClickListener(this.mOnDarkThemeToggle);
            // Both item-selected callbacks are null, so selection changes only reach the inverse
            // listener, which writes the position to the model.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerOne, null, null, this.mSpinnerOneListener);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinnerTwo, null, null, this.mSpinnerTwoListener);
            this.costSheetRow.setOnClickListener(this.mOnCostSheetClick);
            this.categoriesRow.setOnClickListener(this.mOnCategoriesClick);
            this.currencyRow.setOnClickListener(this.mOnCurrencyClick);
        }
        // Each setter block repeats the mask of the read that produced its value, so a view is
        // touched only when its own source, the model or a full rebind changed.
        if ((dirtyFlags & 0xc0010L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.darkModeSwitch, darkModeChecked);
        }
        if ((dirtyFlags & 0xc1000L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.notificationsSwitch, notificationsChecked);
        }
        if ((dirtyFlags & 0xc8000L) != 0L) {
            // One value drives two views, so both always share the same visibility.
            AndroidUtils.setViewVisible(this.mIndicatorView, hasPurchasedValue);
            AndroidUtils.setViewVisible(this.purchasedRow, hasPurchasedValue);
        }
        if ((dirtyFlags & 0xc4000L) != 0L) {
            AndroidUtils.setViewVisible(this.loadingProgressBar, isLoadingValue);
            AndroidUtils.setViewVisible(this.lastUpdatedText, lastUpdatedVisible);
        }
        if ((dirtyFlags & 0xc0080L) != 0L) {
            TextViewBindingAdapter.setText(this.costSheetText, notificationsLabel);
        }
        if ((dirtyFlags & 0xc0002L) != 0L) {
            AndroidUtils.setViewVisible(this.placesRow, placesAvailableValue);
            AndroidUtils.setViewVisible(this.placesSummary, placesAvailableValue);
        }
        if ((dirtyFlags & 0xc0100L) != 0L) {
            // reminderSetRow's visibility and hasSubscriptionSwitch both follow hasSubscription,
            // which onClick case 10 toggles.
            AndroidUtils.setViewVisible(this.reminderSetRow, hasSubscriptionValue);
            CompoundButtonBindingAdapter.setChecked(this.hasSubscriptionSwitch, hasSubscriptionValue);
        }
        if ((dirtyFlags & 0xc0020L) != 0L) {
            // Calling setSelection only on a difference stops the inverse listener's write from
            // starting another needless update for the same position.
            if (this.spinnerOne.getSelectedItemPosition() != syncIntervalIndex) {
                this.spinnerOne.setSelection(syncIntervalIndex);
            }
        }
        if ((dirtyFlags & 0xe0000L) != 0L) {
            if (this.spinnerTwo.getSelectedItemPosition() != spinnerTwoIndex) {
                this.spinnerTwo.setSelection(spinnerTwoIndex);
            }
        }
        if ((dirtyFlags & 0xc0200L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.showAdsSwitch, showAdsChecked);
        }
        if ((0xc0400L & dirtyFlags) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.premiumSwitch, premiumChecked);
        }
        if ((dirtyFlags & 0xc0001L) != 0L) {
            TextViewBindingAdapter.setText(this.lastUpdatedText, lastUpdatedLabel);
        }
        if ((dirtyFlags & 0xc0040L) != 0L) {
            TextViewBindingAdapter.setText(this.accountEmailText, accountEmailLabel);
        }
        if ((0xc0800L & dirtyFlags) != 0L) {
            // This is the only text set directly on the view rather than through TextViewBindingAdapter.
            this.backupInfoText.setText(backupInfoLabel);
        }
        if ((dirtyFlags & 0xc0004L) != 0L) {
            TextViewBindingAdapter.setText(this.reminderStateText, reminderStateLabel);
        }
        if ((dirtyFlags & 0xc0008L) != 0L) {
            TextViewBindingAdapter.setText(this.summaryText, summaryLabelText);
        }
        if ((0xd0000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.settingsText, settingsLabelText);
        }
        if ((dirtyFlags & 0xc2000L) != 0L) {
            // currencyRowVisible comes from the inverted autoRenew value computed under bit 13.
            AndroidUtils.setViewVisible(this.currencyRow, currencyRowVisible);
        }
    }

    /**
     * Reports whether any bit, field or full-rebind, is still waiting for executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Assigns rather than ORs the full-rebind bit, dropping any pending field bits. This loses
     * nothing, since every block's mask includes bit 19.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    /**
     * Only the viewModel variable is accepted; any other id returns false and leaves state
     * unchanged. A value of the wrong type fails the cast.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.viewModel) {
            setViewModel((SettingsViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Each case reads this.viewModel again, so a tap made before a model is set does nothing. Most
     * cases post a SettingsEvent to dropboxAuthEvents with postValue, which hands the value to the
     * main thread later rather than at once.
     */
    @Override
    public final void onClick(int sourceId) {
        switch (sourceId) {
            case 1: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Reached from currencyRow (id 1).
                    viewModel.dropboxAuthEvents.postValue(SettingsEvent.NavigateBackEvent.INSTANCE);
                }
                break;
            }
            case 2: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // The default currency is read from preferences at tap time and carried inside
                    // the event.
                    SettingsEvent.ExportEvent exportEvent =
                            new SettingsEvent.ExportEvent(viewModel.prefsRepo.getDefaultCurrency());
                    viewModel.dropboxAuthEvents.postValue(exportEvent);
                }
                break;
            }
            case 3: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // setValue updates isLoading at once, which through bit 14 shows the progress
                    // bar and hides the last-updated text before the event is handled.
                    viewModel.isLoading.setValue(Boolean.TRUE);
                    viewModel.dropboxAuthEvents.postValue(SettingsEvent.LoadCurrenciesEvent.INSTANCE);
                }
                break;
            }
            case 4: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.dropboxAuthEvents.postValue(SettingsEvent.ShowOrderEvent.INSTANCE);
                }
                break;
            }
            case 5: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // A null value is sent as a bare signal with no payload; id 5 comes from
                    // importRow.
                    viewModel.closeEvents.setValue(null);
                }
                break;
            }
            case 6: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Same bare signal on errorEvents, from backupRow (id 6).
                    viewModel.errorEvents.setValue(null);
                }
                break;
            }
            case 7: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.dropboxAuthEvents.postValue(SettingsEvent.FeedbackSendEvent.INSTANCE);
                }
                break;
            }
            case 8: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    CallbackSubscriber callbackSubscriber = viewModel.notificationsEnabled;
                    // areEqual handles null, so an unset value counts as not true and the toggle
                    // posts true. Because postValue is deferred, the switch updates only after the
                    // main thread delivers the value.
                    callbackSubscriber.postValue(!Intrinsics.areEqual(callbackSubscriber.getValue(), Boolean.TRUE));
                }
                break;
            }
            case 9: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    Preferences prefsRepo = viewModel.prefsRepo;
                    // There are three outcomes. If sync is unavailable, the screen navigates back.
                    // If there is no sync account, Dropbox sign-in starts and
                    // dropboxAuthPending is marked. Otherwise the reminder time event is sent.
                    boolean syncAvailable = prefsRepo.isSupported();
                    MutableLiveData events = viewModel.dropboxAuthEvents;
                    if (!syncAvailable) {
                        events.postValue(SettingsEvent.NavigateBackEvent.INSTANCE);
                        break;
                    }
                    if (prefsRepo.getDropboxCredentials() == null) {
                        events.postValue(SettingsEvent.ShowDarkThemeEvent.INSTANCE);
                        viewModel.dropboxAuthPending = true;
                        break;
                    }
                    // Unlike the other events here, this one is a new instance on each tap.
                    events.postValue(new SettingsEvent.ShowReminderTimeEvent());
                }
                break;
            }
            case 10: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Reached from reminderTimeRow (id 10). A null current value means nothing
                    // happens: no toggle and nothing written to preferences.
                    MutableLiveData<Boolean> hasSubscription = viewModel.hasSubscription;
                    Boolean enabled = hasSubscription.getValue();
                    if (enabled != null) {
                        hasSubscription.setValue(!enabled);
                        // Example: wasEnabled true → the live value becomes false, the WorkManager
                        // jobs tagged reminder_tag are cancelled, and false is stored. wasEnabled
                        // false → true is shown, a ReminderSchedule built from the stored hour,
                        // minute and 24-hour flag is sent, and true is stored.
                        boolean wasEnabled = enabled;
                        Preferences prefsRepo = viewModel.prefsRepo;
                        if (wasEnabled) {
                            // The context comes from the root view, so this needs the binding's
                            // views to still exist.
                            WorkManager.getInstance(getRoot().getContext()).cancelAllWorkByTag("reminder_tag");
                        } else {
                            ReminderSchedule schedule = new ReminderSchedule(prefsRepo.getReminderTimeHour(),
                                    prefsRepo.getReminderTimeMinute(), viewModel.resProvider.is24HourFormat());
                            viewModel.navigationEvents.setValue(schedule);
                        }
                        // The preference is written after the live value, so observers of
                        // hasSubscription see the new state before it is persisted.
                        prefsRepo.setReminderSet(!enabled);
                    }
                }
                break;
            }
            case 11: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    Preferences prefsRepo = viewModel.prefsRepo;
                    // Sends the same schedule as enabling in case 10, but without changing any
                    // state; id 11 comes from reminderSetRow.
                    ReminderSchedule schedule = new ReminderSchedule(prefsRepo.getReminderTimeHour(),
                            prefsRepo.getReminderTimeMinute(), viewModel.resProvider.is24HourFormat());
                    viewModel.navigationEvents.setValue(schedule);
                }
                break;
            }
            case 12: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.dropboxAuthEvents.postValue(SettingsEvent.ShowPasswordEvent.INSTANCE);
                }
                break;
            }
            case 13: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.dropboxAuthEvents.postValue(SettingsEvent.ShowPlacesEvent.INSTANCE);
                }
                break;
            }
            case 14: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Reached from darkThemeRow (id 14). The flipped showAds value updates
                    // showAdsSwitch through bit 9 and is stored with setShowZeroPart; a null
                    // current value skips both.
                    MutableLiveData<Boolean> showAds = viewModel.showAds;
                    Boolean current = showAds.getValue();
                    if (current != null) {
                        showAds.setValue(!current);
                        boolean newValue = !current;
                        viewModel.prefsRepo.setShowZeroPart(newValue);
                    }
                }
                break;
            }
            case 15: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Reached from reminderToggleRow (id 15). The flipped isPremium value checks
                    // premiumSwitch through bit 10 and is stored with setSavePicToGallery.
                    MutableLiveData<Boolean> isPremium = viewModel.isPremium;
                    Boolean current = isPremium.getValue();
                    if (current != null) {
                        isPremium.setValue(!current);
                        boolean newValue = !current;
                        viewModel.prefsRepo.setSavePicToGallery(newValue);
                    }
                }
                break;
            }
            case 16: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.dropboxAuthEvents.postValue(SettingsEvent.ShowRateEvent.INSTANCE);
                }
                break;
            }
            case 17: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.dropboxAuthEvents.postValue(SettingsEvent.ShowSavePicEvent.INSTANCE);
                }
                break;
            }
            case 18: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // The flow's current value is forwarded as is, including null when the flow
                    // has none yet.
                    Object reminderState = viewModel.prefsRepo.getSyncEnabledFlow().getValue();
                    ((SingleLiveEvent) viewModel.messageEvents).setValue(reminderState);
                }
                break;
            }
            case 19: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.dropboxAuthEvents.postValue(SettingsEvent.ShowCategoriesEvent.INSTANCE);
                }
                break;
            }
            case 20: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.dropboxAuthEvents.postValue(SettingsEvent.ShareEvent.INSTANCE);
                }
                break;
            }
            case 21: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Reached from savePicRow (id 21). The same null-as-false toggle as case 8,
                    // applied to darkMode, which drives darkModeSwitch.
                    CallbackSubscriber callbackSubscriber = viewModel.darkMode;
                    callbackSubscriber.postValue(!Intrinsics.areEqual(callbackSubscriber.getValue(), Boolean.TRUE));
                }
                break;
            }
            case 22: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.dropboxAuthEvents.postValue(SettingsEvent.ShowAboutEvent.INSTANCE);
                }
                break;
            }
            case 23: {
                SettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.dropboxAuthEvents.postValue(SettingsEvent.ShowFeedbackEvent.INSTANCE);
                }
                break;
            }
            // Ids outside 1 to 23 are ignored.
            default:
                break;
        }
    }

    /**
     * localFieldId is the id passed to updateLiveDataRegistration, and fieldId 0 means the whole
     * LiveData value changed. Each case sets the bit 1 << localFieldId; for example, id 1
     * (placesAvailable) goes to onChangeEquivalentFlag, which sets 2. Returning true tells the
     * base class to schedule a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Any other fieldId is ignored and returns false, so no rebind is scheduled.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            case 1:
                return onChangeEquivalentFlag(fieldId);
            case 2:
                return onChangeBackupFlag(fieldId);
            case 3:
                return onChangeCategoriesFlag(fieldId);
            case 4:
                return onChangeSynchroFlag(fieldId);
            case 5:
                return onChangeSavePicFlag(fieldId);
            case 6:
                return onChangeCurrencyFlag(fieldId);
            case 7:
                return onChangePlacesFlag(fieldId);
            case 8:
                return onChangeShareFlag(fieldId);
            case 9:
                return onChangeFeedbackFlag(fieldId);
            case 10:
                return onChangeAboutFlag(fieldId);
            case 11:
                return onChangeRateFlag(fieldId);
            case 12:
                return onChangeReminderFlag(fieldId);
            case 13:
                return onChangeDarkThemeFlag(fieldId);
            case 14:
                return onChangePasswordFlag(fieldId);
            case 15:
                return onChangeOrderFlag(fieldId);
            case 16:
                return onChangeImportFlag(fieldId);
            case 17:
                return onChangeSelectedSpinnerIndex(fieldId);
            default:
                return false;
        }
    }

    /**
     * Storing the model before setting bit 18 means the rebind that follows reads and re-registers
     * every field against this model. Setting null clears every bound value to its default.
     */
    @Override
    public final void setViewModel(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 262144;
        }
        // Notifies property observers of the viewModel variable. requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    /**
     * Local id 17, spinnerTwoPosition.
     */
    public final boolean onChangeSelectedSpinnerIndex(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 131072;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 6, accountEmail: sets 64.
     */
    public final boolean onChangeCurrencyFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 13, autoRenew: sets 8192, which drives currencyRow visibility.
     */
    public final boolean onChangeDarkThemeFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8192;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 4, darkMode: sets 16.
     */
    public final boolean onChangeSynchroFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 12, the view model's notificationsEnabled: sets 4096.
     */
    public final boolean onChangeReminderFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4096;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 15, hasPurchased: sets 32768.
     */
    public final boolean onChangeOrderFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32768;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 5, syncInterval: sets 32, which re-selects spinnerOne when the position differs.
     */
    public final boolean onChangeSavePicFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 7, the repository's password-enabled flow: sets 128.
     */
    public final boolean onChangePlacesFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 8, hasSubscription: sets 256.
     */
    public final boolean onChangeShareFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 11, backupInfo: sets 2048.
     */
    public final boolean onChangeRateFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 10, isPremium: sets 1024.
     */
    public final boolean onChangeAboutFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 9, showAds: sets 512.
     */
    public final boolean onChangeFeedbackFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 2, the repository's sync-enabled flow: sets 4, which refreshes reminderStateText.
     */
    public final boolean onChangeBackupFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 14, isLoading: sets 16384.
     */
    public final boolean onChangePasswordFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16384;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 3, summaryLabel: sets 8.
     */
    public final boolean onChangeCategoriesFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 16, settingsLabel: sets 65536.
     */
    public final boolean onChangeImportFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 65536;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 1, placesAvailable: sets 2, which refreshes placesRow and placesSummary visibility.
     */
    public final boolean onChangeEquivalentFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
}
