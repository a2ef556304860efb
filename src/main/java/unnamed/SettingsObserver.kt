package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle

import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.main.MainActivity
import com.mellabex.costtrack.android.view.settings.SettingsFragment
import com.mellabex.costtrack.android.view.settings.categories.CategoriesFragment
import com.dropbox.core.android.Auth
import androidx.lifecycle.Observer


/**
 * Turns each SettingsEvent from the settings screen into one action. Most events navigate with the
 * fragment's NavController, some call MainActivity, one starts Dropbox sign-in after a
 * connectivity check, and one toggles a preference. Before navigating, it sets
 * fragment.requestCode: 100 for export, 109 for sync folder selection. The other navigations read
 * it from a freshly made empty Bundle, which yields -1. A null event or an unlisted type matches
 * no branch and does nothing.
 */
class SettingsObserver(private val fragment: SettingsFragment) : Observer<SettingsEvent> {
    override fun onChanged(event: SettingsEvent?) {
        if (event is SettingsEvent.NavigateBackEvent) {
            val arguments = Bundle()
            // The Bundle is new and empty, so getInt returns the default. requestCode becomes -1,
            // and the destination receives no arguments.
            fragment.requestCode = arguments.getInt("fragment:requestCode", -1)
            AndroidUtils.getNavController(fragment)
                .navigate(R.id.openPurchasesAction, arguments, null)
        } else if (event is SettingsEvent.ExportEvent) {
            val chooseType = event.chooseType
            val selectedCurrency = event.selectedCurrency
            val finalBundle = Bundle()
            // The export bundle carries chooseType, selectedCurrency and request code 100. That
            // code matches the value set on the fragment just below.
            finalBundle.putInt("chooseType", chooseType)
            finalBundle.putString("selectedCurrency", selectedCurrency)
            finalBundle.putInt(
                "fragment:requestCode",
                100
            )
            fragment.requestCode = 100

            AndroidUtils.getNavController(fragment)
                .navigate(R.id.selectDefaultCurrencyAction, finalBundle, null)
        } else if (event is SettingsEvent.ShowOrderEvent) {
            // Categories opens with both category types in edit mode, the two -2L ids and the true
            // flag, and request code -1. No NavController call is made here.
            fragment.openCategories(
                CategoriesFragmentArgs(
                    -2L,
                    -2L,
                    CategoriesFragment.CategoriesType.BOTH,
                    CategoriesFragment.Type.EDIT,
                    true
                ), -1
            )
        } else if (event is SettingsEvent.ShowCurrencyEvent) {
            val arguments = Bundle()
            fragment.requestCode = arguments.getInt("fragment:requestCode", -1)
            AndroidUtils.getNavController(fragment)
                .navigate(R.id.showGroupsScreenAction, arguments, null)
        } else if (event is SettingsEvent.ShowPasswordEvent) {
            val arguments = Bundle()
            fragment.requestCode = arguments.getInt("fragment:requestCode", -1)
            AndroidUtils.getNavController(fragment)
                .navigate(R.id.setPasswordAction, arguments, null)
        } else if (event is SettingsEvent.ShowRateEvent) {
            val arguments = Bundle()
            fragment.requestCode = arguments.getInt("fragment:requestCode", -1)
            AndroidUtils.getNavController(fragment)
                .navigate(R.id.showBackupScreenAction, arguments, null)
        } else if (event is SettingsEvent.ShowSavePicEvent) {
            val arguments = Bundle()
            fragment.requestCode = arguments.getInt("fragment:requestCode", -1)
            AndroidUtils.getNavController(fragment)
                .navigate(R.id.showImportScreenAction, arguments, null)
        } else if (event is SettingsEvent.ShowPlacesEvent) {
            val arguments = Bundle()
            fragment.requestCode = arguments.getInt("fragment:requestCode", -1)
            AndroidUtils.getNavController(fragment)
                .navigate(R.id.showPlacesScreenAction, arguments, null)
        } else if (event is SettingsEvent.ShareEvent) {
            // Sharing is handled by MainActivity, with no navigation and no change to requestCode.
            fragment.mainActivity.shareApp()
        } else if (event is SettingsEvent.ShowCategoriesEvent) {
            // This event is handled by asking MainActivity to rate the app.
            fragment.mainActivity.rateApp()
        } else if (event is SettingsEvent.ShowAboutEvent) {
            val arguments = Bundle()
            fragment.requestCode = arguments.getInt("fragment:requestCode", -1)
            AndroidUtils.getNavController(fragment).navigate(
                R.id.showAboutAppScreenAction, arguments, null
            )
        } else if (event is SettingsEvent.ShowFeedbackEvent) {
            val arguments = Bundle()
            fragment.requestCode = arguments.getInt("fragment:requestCode", -1)
            AndroidUtils.getNavController(fragment).navigate(
                R.id.sendFeedbackAction, arguments, null
            )
        } else if (event is SettingsEvent.ShowDarkThemeEvent) {

            // The branch stops here when there is no active network or it is not connected. It
            // shows the connection error, tells the view model, and returns before any sign-in
            // starts.
            if ((fragment.requireContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo == null || !(fragment.requireContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo!!.isConnected) {
                fragment.mainActivity.showAlert(
                    fragment.getString(R.string.dropbox_sync),
                    fragment.getString(R.string.connection_error_msg),
                    null
                )
                fragment.viewModel.onNoConnection()
                return
            }

            // startOAuth2Authentication needs an Activity. requireActivity throws if the fragment
            // is not attached.
            val context: Activity = fragment.requireActivity()

            // Dropbox sign-in through the SDK; the app key is the manifest's placeholder.
            Auth.startOAuth2Authentication(context, "YOUR_APP_KEY")

        } else if (event is SettingsEvent.ShowReminderTimeEvent) {
            val showMessage = event.showMessage
            val arguments = Bundle()
            // showMessage is forwarded to the sync setup destination. The request code still comes
            // out as -1 because the bundle holds no such key.
            arguments.putBoolean("showMessage", showMessage)
            fragment.requestCode = arguments.getInt("fragment:requestCode", -1)
            AndroidUtils.getNavController(fragment)
                .navigate(R.id.setupSyncAction, arguments, null)
        } else if (event is SettingsEvent.ShowSelectSyncFolderEvent) {
            val isFirstCall = event.isFirstCall
            val arguments = Bundle()
            // isFirstCall and request code 109 go both into the bundle and onto the fragment, so
            // the two agree.
            arguments.putBoolean("isFirstCall", isFirstCall)
            arguments.putInt(
                "fragment:requestCode",
                109
            )
            fragment.requestCode = 109

            AndroidUtils.getNavController(fragment)
                .navigate(R.id.selectSyncFolderAction, arguments, null)
        } else if (event is SettingsEvent.LoadCurrenciesEvent) {
            // Only MainActivity refreshes currencies; the screen stays where it is.
            fragment.mainActivity.updateCurrencies()
        } else if (event is SettingsEvent.FeedbackSendEvent) {
            // The equivalent-balance row: the sheets list shows a sheet's balance in the default
            // currency too, or stops.
            val prefs = fragment.viewModel.prefsRepo
            // Each event flips the stored flag, so two events in a row restore the original
            // setting.
            prefs.equivalentBalanceEnabled = !prefs.equivalentBalanceEnabled
        }
    }
}
