/*
 * Binding for the fragment_settings layout. It holds one final, typed reference to each named view
 * in it: rows, switches, spinners, texts and a progress bar, plus a SettingsViewModel slot.
 * Subclasses implement setViewModel to attach the model to the views. inflate builds the view tree
 * and returns its binding through DataBindingUtil.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mellabex.costtrack.android.R;

public abstract class SettingsBindingBase extends ViewDataBinding {
	/**
	 * This fixed index of 0 is shared as a constant.
	 */
	public static final int DEFAULT_INDEX = 0;

	/**
	 * Each settings entry is kept as its RelativeLayout container, so click handling and
	 * visibility apply to the whole row.
	 */
	public final RelativeLayout fractionalRow;
	public final RelativeLayout rateRow;
	public final RelativeLayout feedbackRow;
	public final RelativeLayout equivalentRow;
	public final RelativeLayout savePicRow;
	/**
	 * The switches are stored apart from their rows and can be toggled directly.
	 */
	public final Switch darkModeSwitch;
	public final RelativeLayout synchroRow;
	public final Switch notificationsSwitch;
	public final RelativeLayout aboutRow;
	public final RelativeLayout shareRow;
	public final RelativeLayout backupRow;
	public final RelativeLayout importRow;
	/**
	 * A progress bar shown or hidden from bound state.
	 */
	public final ProgressBar loadingProgressBar;
	public final RelativeLayout passwordRow;
	public final TextView costSheetText;
	public final RelativeLayout placesRow;
	/**
	 * This one is held only as a plain View, so text or row methods need a cast that isn't checked
	 * here.
	 */
	public final View placesSummary;
	public final RelativeLayout orderRow;
	public final RelativeLayout reminderTimeRow;
	public final RelativeLayout reminderSetRow;
	public final RelativeLayout reminderToggleRow;
	public final RelativeLayout shareFriendsRow;
	public final RelativeLayout feedbackSendRow;
	public final TextView purchasedRow;
	public final RelativeLayout darkThemeRow;
	/**
	 * The two spinners differ in type: one is the AppCompat spinner, the other a platform Spinner.
	 */
	public final AppCompatSpinner spinnerOne;
	public final Spinner spinnerTwo;
	public final Switch showAdsSwitch;
	public final Switch premiumSwitch;
	public final Switch hasSubscriptionSwitch;
	public final RelativeLayout costSheetRow;
	public final TextView lastUpdatedText;
	public final TextView accountEmailText;
	public final TextView backupInfoText;
	public final TextView reminderStateText;
	public final TextView summaryText;
	public final TextView settingsText;
	public final RelativeLayout categoriesRow;
	public final RelativeLayout currencyRow;
	/**
	 * This is not set by this class. It holds whatever model a subclass's setViewModel stores, and
	 * stays null until then.
	 */
	public SettingsViewModel viewModel;

	/**
	 * The parameters must arrive in exactly this order. Many share the type RelativeLayout, Switch
	 * or TextView, so two swapped arguments still compile but bind the wrong views.
	 */
	public SettingsBindingBase(Object obj, View view, RelativeLayout fractionalRow, RelativeLayout rateRow, RelativeLayout feedbackRow, RelativeLayout equivalentRow, RelativeLayout savePicRow, Switch darkModeSwitch, RelativeLayout synchroRow, Switch notificationsSwitch, RelativeLayout aboutRow, RelativeLayout shareRow, RelativeLayout backupRow, RelativeLayout importRow, ProgressBar loadingProgressBar, RelativeLayout passwordRow, TextView costSheetText, RelativeLayout placesRow, View placesSummary, RelativeLayout orderRow, RelativeLayout reminderTimeRow, RelativeLayout reminderSetRow, RelativeLayout reminderToggleRow, RelativeLayout shareFriendsRow, RelativeLayout feedbackSendRow, TextView purchasedRow, RelativeLayout darkThemeRow, AppCompatSpinner spinnerOne, Spinner spinnerTwo, Switch showAdsSwitch, Switch premiumSwitch, Switch hasSubscriptionSwitch, RelativeLayout costSheetRow, TextView lastUpdatedText, TextView accountEmailText, TextView backupInfoText, TextView reminderStateText, TextView summaryText, TextView settingsText, RelativeLayout categoriesRow, RelativeLayout currencyRow) {
		// The 18 is the number of local observable fields given to ViewDataBinding, so the
		// subclass must track that many.
		super(obj, view, 18);
		this.fractionalRow = fractionalRow;
		this.rateRow = rateRow;
		this.feedbackRow = feedbackRow;
		this.equivalentRow = equivalentRow;
		this.savePicRow = savePicRow;
		this.darkModeSwitch = darkModeSwitch;
		this.synchroRow = synchroRow;
		this.notificationsSwitch = notificationsSwitch;
		this.aboutRow = aboutRow;
		this.shareRow = shareRow;
		this.backupRow = backupRow;
		this.importRow = importRow;
		this.loadingProgressBar = loadingProgressBar;
		this.passwordRow = passwordRow;
		this.costSheetText = costSheetText;
		this.placesRow = placesRow;
		this.placesSummary = placesSummary;
		this.orderRow = orderRow;
		this.reminderTimeRow = reminderTimeRow;
		this.reminderSetRow = reminderSetRow;
		this.reminderToggleRow = reminderToggleRow;
		this.shareFriendsRow = shareFriendsRow;
		this.feedbackSendRow = feedbackSendRow;
		this.purchasedRow = purchasedRow;
		this.darkThemeRow = darkThemeRow;
		this.spinnerOne = spinnerOne;
		this.spinnerTwo = spinnerTwo;
		this.showAdsSwitch = showAdsSwitch;
		this.premiumSwitch = premiumSwitch;
		this.hasSubscriptionSwitch = hasSubscriptionSwitch;
		this.costSheetRow = costSheetRow;
		this.lastUpdatedText = lastUpdatedText;
		this.accountEmailText = accountEmailText;
		this.backupInfoText = backupInfoText;
		this.reminderStateText = reminderStateText;
		this.summaryText = summaryText;
		this.settingsText = settingsText;
		this.categoriesRow = categoriesRow;
		this.currencyRow = currencyRow;
	}

	public abstract void setViewModel(SettingsViewModel viewModel);

	/**
	 * The returned binding is inferred as SettingsBindingBase. If the layout's binding class
	 * doesn't extend it, the call fails with a ClassCastException. With attachToRoot false, root
	 * only supplies layout parameters.
	 */
	public static SettingsBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return DataBindingUtil.inflate(inflater, R.layout.fragment_settings, root, attachToRoot);
	}
}
