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
import com.dropbox.core.android.AuthActivity
import com.dropbox.core.http.SSLConfig

import java.util.logging.Logger
import java.util.concurrent.TimeUnit

class SettingsObserver(private val fragment: SettingsFragment) : Observer<SettingsEvent> {
    /**
     * Dispatches one settings event to a navigation step or an activity action; unknown events do
     * nothing.
     */
    override fun onChanged(event: SettingsEvent?) {
        if (event is SettingsEvent.NavigateBackEvent) {
            // The bundle is freshly created and empty, so the request code read here is always the
            // default -1.
            val arguments = Bundle()
            fragment.requestCode = arguments.getInt("fragment:requestCode", -1)
            AndroidUtils.getNavController(fragment)
                .navigate(R.id.openPurchasesAction, arguments, null)
        } else if (event is SettingsEvent.ExportEvent) {
            val chooseType = event.chooseType
            val selectedCurrency = event.selectedCurrency
            val finalBundle = Bundle()
            finalBundle.putInt("chooseType", chooseType)
            finalBundle.putString("selectedCurrency", selectedCurrency)
            // This result code (100) goes both into the arguments and onto the fragment so the
            // returned result can be matched.
            finalBundle.putInt(
                "fragment:requestCode",
                100
            )
            fragment.requestCode = 100

            AndroidUtils.getNavController(fragment)
                .navigate(R.id.selectDefaultCurrencyAction, finalBundle, null)
        } else if (event is SettingsEvent.ShowOrderEvent) {
            // The categories screen opens in edit mode for both category types, with request code
            // -1.
            fragment.openCategories(
                CategoriesArgs(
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
            fragment.mainActivity.shareApp()
        } else if (event is SettingsEvent.ShowCategoriesEvent) {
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

            // Without an active connected network, an alert is shown, the view model is told, and
            // no sign-in is started.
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

            val context: Activity = fragment.requireActivity()

            val mLogger: Logger = LogConfig.logger
            val configBuilder = HttpClientConfig.Builder()
                .withConnectTimeout(
                    TimeoutConstants.CONNECT_TIMEOUT,
                    TimeUnit.MILLISECONDS
                ).withReadTimeout(
                    TimeoutConstants.DEFAULT_TIMEOUT,
                    TimeUnit.MILLISECONDS
                ).withWriteTimeout(
                    TimeoutConstants.DEFAULT_TIMEOUT,
                    TimeUnit.MILLISECONDS
                )
                .withSSLSocketFactory(SSLConfig.b, SSLConfig.a)
                .build()
            val requestConfig = HttpClient(configBuilder)
            val mUserAgentInterceptor = UserAgentInterceptor("CostTrack/2.4.6", requestConfig)
            AuthActivity.n
            val authIntent = Intent(Intent.ACTION_VIEW)
            authIntent.data = Uri.parse("db-YOUR_APP_KEY://1/connect")

            val registered: Boolean
            // The sign-in scheme must resolve to exactly one activity: none throws, more than one
            // shows a warning and stops, and one in another package throws.
            val resolveInfos =
                context.packageManager.queryIntentActivities(authIntent, 0)
            if (resolveInfos == null || resolveInfos.size == 0) {
                registered = false
                throw IllegalStateException("URI scheme in your app's " + "manifest is not set up correctly. You should have a " + AuthActivity::class.java.name + " with the " + "scheme: db-YOUR_APP_KEY")
            } else {
                if (resolveInfos.size > 1) {
                    val builder: AlertDialog.Builder = AlertDialog.Builder(context)
                    builder.setTitle("Security alert")
                    builder.setMessage("Another app on your phone may be trying to pose as " + "the app you are currently using. The malicious app can't " + "access your account, but linking to Dropbox has been " + "disabled as a precaution. Please contact " + "support@dropbox.com.")
                    builder.setPositiveButton("OK", DialogClickListener())
                    builder.show()
                    registered = false
                } else {
                    val resInfo = resolveInfos[0]
                    if (resInfo == null || resInfo.activityInfo == null || context.packageName != resInfo.activityInfo.packageName) {
                        registered = false
                        throw IllegalStateException("There must be a " + AuthActivity::class.java.name + " within your app's package registered for your URI scheme (" + "db-YOUR_APP_KEY" + "). However, it appears that an activity in a different package is registered for that scheme instead. " + "If you have multiple apps that all want to use the same access" + "token pair, designate one of them to do authentication and have " + "the other apps launch it and then retrieve the token pair from " + "it.")
                    } else {
                        registered = true
                    }
                }
                // Sign-in starts only when a single activity in this app's own package handles the
                // scheme.
                if (registered) {
                    AuthActivity.c("YOUR_APP_KEY", "1", 2, mUserAgentInterceptor, null)
                    context.startActivity(Intent(context, AuthActivity::class.java))
                }
            }

        } else if (event is SettingsEvent.ShowReminderTimeEvent) {
            val showMessage = event.showMessage
            val arguments = Bundle()
            arguments.putBoolean("showMessage", showMessage)
            fragment.requestCode = arguments.getInt("fragment:requestCode", -1)
            AndroidUtils.getNavController(fragment)
                .navigate(R.id.setupSyncAction, arguments, null)
        } else if (event is SettingsEvent.ShowSelectSyncFolderEvent) {
            val isFirstCall = event.isFirstCall
            val arguments = Bundle()
            arguments.putBoolean("isFirstCall", isFirstCall)
            // Request code 109 is stored in both the arguments and the fragment so the folder
            // choice result can be matched.
            arguments.putInt(
                "fragment:requestCode",
                109
            )
            fragment.requestCode = 109

            AndroidUtils.getNavController(fragment)
                .navigate(R.id.selectSyncFolderAction, arguments, null)
        } else if (event is SettingsEvent.LoadCurrenciesEvent) {
            fragment.mainActivity.updateCurrencies()
        }
    }
}
