/*
 * Runs the settings screen: a data-bound layout is inflated against SettingsViewModel, and the
 * view model's event streams are observed to open dialogs, navigate, toggle the progress indicator
 * and switch night mode. Between attach and detach, a local broadcast receiver reports currency
 * updates back through CurrencyUpdateCallback, and either outcome refreshes the last-sync value.
 * View lookups go through a cache that lasts for one view hierarchy, and the scroll offset is kept
 * in a field across pause and resume. Results from other screens arrive in onFragmentResult, keyed
 * by request code.
 */
package com.mellabex.costtrack.android.view.settings

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.base.NavigationFragment
import com.mellabex.costtrack.android.view.settings.currency.CurrencyUpdateBroadcastReceiver
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.CategoriesFragmentArgs
import unnamed.SelectClickListener
import unnamed.SettingsBindingBase
import unnamed.CurrencyUpdateCallback
import unnamed.ScreenObserver
import unnamed.SettingsObserver
import unnamed.SettingsViewModel
import unnamed.StartOverEverywhereClickListener
import androidx.appcompat.view.ContextThemeWrapper

class SettingsFragment : NavigationFragment(), CurrencyUpdateCallback {
    /**
     * Maps view id to the View found for it, only while the current view hierarchy exists;
     * onDestroyView empties it so a recreated view is looked up afresh.
     */
    private val viewCache = linkedMapOf<Int, View>()
    /**
     * Holds the x and y scroll offsets in that order; it lives on the fragment instance, not in
     * saved state, so it survives view recreation but not a new fragment.
     */
    private val scrollPosition = intArrayOf(ZERO_VALUE, ZERO_VALUE)
    val viewModel: SettingsViewModel by viewModel()
    private lateinit var currenciesUpdateReceiver: CurrencyUpdateBroadcastReceiver

    /**
     * The early return inside getOrPut leaves findCachedView with null and stores nothing, so a
     * missing root view or id is retried on the next call.
     */
    private fun findCachedView(viewId: Int): View? = viewCache.getOrPut(viewId) {
        view?.findViewById(viewId) ?: return null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The receiver is created here and registered only on the local broadcast manager;
        // onDetach unregisters this same instance, so the two must stay paired.
        currenciesUpdateReceiver = CurrencyUpdateBroadcastReceiver(this)

        LocalBroadcastManager.getInstance(context).apply {
            registerReceiver(currenciesUpdateReceiver,
                    IntentFilter("com.mellabex.costtrack.android.view.settings.currency.ACTION_CURRENCY_UPDATE"))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view model and view lifecycle owner are set before the root is returned, so bound
        // LiveData expressions update only while the view exists.
        return SettingsBindingBase.inflate(inflater, container, false).run {
            setViewModel(this@SettingsFragment.viewModel)
            lifecycleOwner = this@SettingsFragment.viewLifecycleOwner
            return@run root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onDetach() {
        super.onDetach()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(currenciesUpdateReceiver)
    }

    override fun onPause() {
        // Both offsets come from the same cached ScrollView and are restored in onResume after the
        // subscription label is refreshed.
        scrollPosition[0] = (findCachedView(R.id.scrollView) as ScrollView).scrollX
        scrollPosition[1] = (findCachedView(R.id.scrollView) as ScrollView).scrollY

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        viewModel.updateSubscriptionLabel()
        (findCachedView(R.id.scrollView) as ScrollView).scrollTo(scrollPosition[0], scrollPosition[1])
    }

    override fun onStart() {
        super.onStart()

        // The check keeps handleDropboxAuth from running on every start; it runs only while the
        // view model marks an auth flow as pending.
        if (viewModel.dropboxAuthPending) {
            viewModel.handleDropboxAuth()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.run {
            navigationEvents.observe(viewLifecycleOwner) {
                // the time row shows the time picked
                it.navigate(requireContext()) { backupInfo.value = reminderTimeText() }
            }

            messageEvents.observe(viewLifecycleOwner) {
                // A null or false event opens the local-only variant of the dialog.
                showStartOverDialog(it == true)
            }

            dialogEvents.observe(viewLifecycleOwner) {
                mainActivity.showAlert(getString(R.string.warning), getString(R.string.connection_error_msg), null)
            }

            errorEvents.observe(viewLifecycleOwner, ScreenObserver(this@SettingsFragment, 3))

            loading.observe(viewLifecycleOwner) {
                if (it) mainActivity.showProgress() else mainActivity.hideProgress()
            }

            // the category order row opens its spinner, as the sheet order row does (ScreenObserver 3)
            closeEvents.observe(viewLifecycleOwner) { requireView().findViewById<Spinner>(R.id.spinnerCategoryOrder).performClick() }
            // a failed start over in Dropbox closes the main screen, as the first commit's closeEvents did
            startOverFailedEvents.observe(viewLifecycleOwner) { mainActivity.finish() }
            dropboxAuthEvents.observe(viewLifecycleOwner, SettingsObserver(this@SettingsFragment))
            // In AppCompatDelegate, 2 is MODE_NIGHT_YES and 1 is MODE_NIGHT_NO, so a null value
            // selects the light theme.
            darkMode.observe(viewLifecycleOwner) { AppCompatDelegate.setDefaultNightMode(if (it == true) 2 else 1) }
        }

        mainActivity.setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbar))

        // The consume row is looked up through the cache and hidden on every view creation.
        val exportLayout = findCachedView(R.id.consumeLayout)

        (exportLayout as LinearLayout).visibility = View.GONE
        // The PIN row offers to change a stored PIN, each time the screen is shown again.
        setPasscode(viewModel.prefsRepo.passwordSaved)
    }

    override fun onFragmentResult(requestCode: Int, result: Bundle) {
        when (requestCode) {
            // Request code 100 reloads the account email; codes other than 100 and 109 are
            // ignored.
            100 -> {
                viewModel.updateAccountEmail()
            }
            109 -> {
                // Only a result flagged as the first call moves on to sync setup, passing
                // showMessage so that screen can show its message.
                if (result.getBoolean("isFirstCall", false)) {
                    val data = Bundle().apply {
                        putBoolean("showMessage", true)
                        // reads from the new bundle; the value is not used
                        getInt("fragment:requestCode", -1)
                    }
                    findNavController().navigate(R.id.setupSyncAction, data)
                }
            }
        }
    }

    /**
     * Success and failure both refresh the last-sync value, so the row is updated whatever the
     * result of the currency update.
     */
    override fun onUpdateSucceeded() {
        viewModel.updateLastSync()
    }

    override fun onUpdateFailed() {
        viewModel.updateLastSync()
    }

    /**
     * With sync true, the message mentions sync and both buttons show; with false, the everywhere
     * button is hidden and the local button is relabelled as delete.
     */
    fun showStartOverDialog(sync: Boolean) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_start_over, null)
        dialogView.findViewById<TextView>(R.id.message).text =
                if (sync) getString(R.string.settings_remove_lists_actionsheet_sync)
                else getString(R.string.settings_remove_lists_actionsheet)
        dialogView.findViewById<TextView>(R.id.btnStartOverEverywhere).visibility =
                if (sync) View.VISIBLE
                else View.GONE
        if (!sync) {
            dialogView.findViewById<TextView>(R.id.btnStartOverLocal).text = getString(R.string.delete)
        }
        // The dialog is themed with the DayNight dialog style wrapped around the fragment's
        // context, so it follows the current night mode.
        val dialogContext = ContextThemeWrapper(requireContext(), R.style.DayNightDialog)

        val dialog = AlertDialog.Builder(dialogContext).run {
            setView(dialogView)
            setCancelable(true)
            create()
        }
        // Listeners are attached after create() because each one receives the built dialog, which
        // it needs in order to dismiss it.
        dialogView.findViewById<TextView>(R.id.btnStartOverEverywhere).setOnClickListener(
                StartOverEverywhereClickListener(dialog, this))

        dialogView.findViewById<TextView>(R.id.btnStartOverLocal).setOnClickListener(
                SelectClickListener(0, dialog, this))

        dialog.show()
    }

    // A passcode saved in the password screen turns the PIN row into "Change PIN".
    fun setPasscode(passcode: String) {
        (findCachedView(R.id.passwordTitle) as? TextView)?.setText(if (passcode.isEmpty()) R.string.settings_password else R.string.password_change)
    }

    // After a purchase: the subscription labels follow the stored purchase flags again.
    fun refresh() {
        viewModel.updateSubscriptionLabel()
    }

    // A setting changed elsewhere: the screen shows the stored values again.
    fun onSettingChanged(enabled: Boolean) = refresh()

    // The categories screen with these arguments; its result comes back under requestCode.
    fun openCategories(args: CategoriesFragmentArgs, requestCode: Int) {
        // The code is stored in the requestCode property and also placed in the bundle under the
        // fragment:requestCode key, which links the categories result to this call.
        this.requestCode = requestCode
        val arguments = Bundle()
        arguments.putLong("parentCategoryId", args.parentCategoryId)
        arguments.putLong("selectedId", args.selectedId)
        arguments.putSerializable("categoriesType", args.categoriesType)
        arguments.putSerializable("type", args.type)
        arguments.putBoolean("withTabs", args.withTabs)
        arguments.putInt("fragment:requestCode", requestCode)
        findNavController().navigate(R.id.searchCategoryAction, arguments)
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
