/*
 * Edits an existing sheet or creates a new one, and writes it back through the repository when the
 * save menu item is tapped. An empty sheetId means create mode everywhere in the class. The calls
 * run in a fixed order: onCreate reads sheetId from the navigation arguments, onViewCreated binds
 * the lateinit views and their listeners, onActivityCreated fills the views from the stored sheet
 * or from defaults, and onResume settles the currency. Results from the currency picker (request
 * 100) and the group picker (101) arrive in onFragmentResult. Turning the sync switch off starts a
 * conflict check on a coroutine, which onDestroyView cancels.
 */
package com.mellabex.costtrack.android.view.sheetdetails

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.base.FragmentDBBase
import io.realm.kotlin.isValid
import kotlinx.android.synthetic.main.fragment_sheet_details.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import unnamed.AmountFormatter
import unnamed.CostSyncConfirmListener
import unnamed.CostSyncDeclineListener
import unnamed.CurrencyChangeConfirmListener
import unnamed.CurrencyChangeDeclineListener
import unnamed.DateTimeUtils
import unnamed.DropboxCloudManager
import unnamed.ExportSheetCoroutine
import unnamed.GuidAdapter
import unnamed.LedgerRepository
import unnamed.RecordTemplate
import unnamed.RecordUtils
import unnamed.SettingsPrefs
import unnamed.SheetDetailsDelegate
import unnamed.SheetDetailsFragmentArgs
import unnamed.GroupEntity
import unnamed.ReportInteractor
import unnamed.SheetGroupsClickListener
import unnamed.Sheet
import unnamed.hideSoftKeyboard as hideKeyboard
import unnamed.addSheet
import unnamed.findSheet
import unnamed.getRecords
import unnamed.getSheet
import unnamed.hasConflict
import unnamed.hasNoDecimals
import unnamed.touchSheet
import unnamed.updateSheet
import unnamed.createdAt
import unnamed.id
import unnamed.isSyncEnabled
import com.phelat.navigationresult.navigateUpWithResult

/**
 * Listens for clicks on the row containers and for toggles of the overall-total switch; a separate
 * listener handles the sync switch.
 */
class SheetDetailsFragment : FragmentDBBase(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    // Placeholder in the currency summary text that is replaced by the currency icon
    val currencyPlaceholder = "@1"
    /**
     * The comma and the dot normalise the decimal separator of the typed initial balance on save,
     * so "12,5" becomes "12.5".
     */
    val comma = ','
    val dot = '.'

    /**
     * Read in onCreate; the delegate needs the fragment arguments to be set.
     */
    val navArgs by navArgs<SheetDetailsFragmentArgs>()

    val groupRepository: ReportInteractor by inject()

    val ledgerRepository: LedgerRepository by inject()

    /**
     * Set from the navigation args in onCreate; on a moved save it is replaced by the id of the
     * re-created sheet.
     */
    var sheetId = ""
    lateinit var currencyButton: TextView
    lateinit var currencyRoot: RelativeLayout
    lateinit var overallTotalRoot: RelativeLayout
    lateinit var sheetTitleRoot: RelativeLayout
    lateinit var sheetInitialBalanceRoot: RelativeLayout
    lateinit var sheetTitle: EditText
    /**
     * Holds the stored title of an existing sheet, so clearing the field and saving keeps the old
     * title instead of creating a default one.
     */
    var initialTitle = ""
    lateinit var sheetInitialBalance: EditText
    lateinit var exportSheetButton: RelativeLayout
    lateinit var exportDivider: View
    /**
     * Stays empty until onResume fills it. Once set, onResume leaves it alone, so a currency
     * picked before a resume is kept.
     */
    var selectedCurrency = ""
    lateinit var overallTotal: Switch
    lateinit var syncRoot: RelativeLayout
    lateinit var syncDivider: View
    lateinit var costSheetSync: Switch
    /**
     * Null until a group is chosen; onActivityCreated then falls back to the sheet's stored group
     * or to GroupEntity.DEFAULT.
     */
    var sheetGroup: GroupEntity? = null

    /**
     * Assigned in onActivityCreated, so reading it earlier throws.
     */
    lateinit var sharedPrefHelper: SettingsPrefs

    lateinit var decimalTools: AmountFormatter
    /**
     * Passed unchanged to updateSheet; this class only reads it.
     */
    var isDropboxLinked = false
    /**
     * When true, save re-creates the sheet under a new id and uploads it instead of navigating up;
     * this class only reads it.
     */
    var isSheetMovedOnSave = false
    /**
     * Holds the latest conflict-check coroutine so onDestroyView can hide its progress and cancel
     * it.
     */
    private var syncCheckJob: Job? = null

    override fun getNavigationIcon(): Int? = R.drawable.ic_close_black_24dp

    /**
     * Builds the prefix plus the stored index plus one, so index 4 gives "<prefix> 5". It does not
     * advance the index; save increments it only when this title is actually used, so the hint and
     * the saved name match.
     */
    fun nextDefaultTitle(): String {
        val index = sharedPrefHelper.defaultTitleIndex + 1

        return getString(R.string.sheet_default_title_prefix) + " " + index
    }

    /**
     * Runs the sync check in initialization mode with fresh prefs and the current stored sheet.
     */
    val currencyListener = { _: CompoundButton, b: Boolean ->
        onSyncCheckStateChanged(true, SettingsPrefs(context!!), repository.getSheet(sheetId), b)
    }

    /**
     * Both fields are covered because either one may own the keyboard.
     */
    fun hideKeyboard() {
        context!!.hideKeyboard(sheetInitialBalance)
        context!!.hideKeyboard(sheetTitle)
    }

    /**
     * Acts only when the switch is turned off and syncTimestamp is at least -1. In initialization
     * mode the switch is disabled while checking and enabled again when there is no conflict or no
     * network. On a conflict it stays disabled and the dialog listeners take over.
     */
    fun onSyncCheckStateChanged(
            initialization: Boolean,
            prefs: SettingsPrefs,
            sheet: Sheet,
            isChecked: Boolean
    ) {
        if (!isChecked && prefs.syncTimestamp >= -1L) {
            if (initialization) costSheetSync.isEnabled = false
            val connectivityManager = context!!.applicationContext.getSystemService(
                    Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                // Launched on Main, so the progress calls, the dialog and the switch updates all
                // run on the UI thread.
                syncCheckJob = GlobalScope.launch(Dispatchers.Main) {
                    val manager = DropboxCloudManager(prefs.accessToken, prefs.dropboxFolder)
                    // A folder of "/costs" and a guid of "abc" give "/costs/DB/abc".
                    val path = prefs.dropboxFolder + "/DB/" + sheet.guid
                    mainActivity.showSyncProgress(false)
                    val hasConflict: Boolean = manager.hasConflict(path)
                    // If onDestroyView cancelled the job while hasConflict was running, stop here
                    // before touching views or showing a dialog.
                    if (!isActive) return@launch
                    mainActivity.hideSyncProgress()
                    if (hasConflict) {
                        val builder = AlertDialog.Builder(ContextThemeWrapper(requireContext(), R.style.DayNightDialog))
                        // The dialog icon is set only on API 24 and above.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            builder.setIcon(ContextCompat.getDrawable(context!!.applicationContext, R.mipmap.ic_launcher))
                        }
                        // The dialog is not cancelable, so one of the two listeners always gets
                        // the decision.
                        builder.setTitle(R.string.dropbox_sync)
                                .setMessage(R.string.sync_list_conflict)
                                .setCancelable(false)
                                .setPositiveButton(R.string.yes, CostSyncConfirmListener(this@SheetDetailsFragment))
                                .setNegativeButton(R.string.no, CostSyncDeclineListener(this@SheetDetailsFragment))
                                .show()
                    } else if (initialization) {
                        costSheetSync.isEnabled = true
                    }
                }
            } else {
                // With no connection there is no check; the user only sees an alert and the switch
                // keeps its new state.
                mainActivity.showAlert(
                        getString(R.string.dropbox_sync),
                        getString(R.string.connection_error_msg),
                        null
                )
                if (initialization) costSheetSync.isEnabled = true
            }
        }
    }

    /**
     * Stores the group and updates its label. An id of "0" counts as no group and shows the "not
     * set" text.
     */
    fun onSheetGroupChanged(group: GroupEntity) {
        // A group that is no longer valid in Realm is replaced by GroupEntity.DEFAULT, so its fields
        // are never read after deletion.
        sheetGroup = if (group.isValid()) group else GroupEntity.DEFAULT

        sheetGroup?.let {
            // The safe call skips the label when the synthetic view is not available yet.
            sheet_groups_name?.text = if (it.id != "0") {
                it.name
            } else {
                getString(R.string.item_not_set)
            }
        }
    }

    /**
     * Runs after onViewCreated, so every lateinit view used here is already bound.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        sharedPrefHelper = SettingsPrefs(activity!!.applicationContext)
        decimalTools = AmountFormatter(context!!)
        // The keyboard is hidden whenever the balance field gains or loses focus.
        sheetInitialBalance.onFocusChangeListener = View.OnFocusChangeListener {
            _: View, _: Boolean ->
            hideKeyboard()
        }

        // In create mode the export row is hidden, overall total starts checked, and the title is
        // left empty with the next default title shown as a hint.
        if (sheetId == "") {
            exportSheetButton.visibility = View.GONE
            exportDivider.visibility = View.GONE
            overallTotal.isChecked = true
            val parValue = nextDefaultTitle()
            sheetTitle.setText("", TextView.BufferType.EDITABLE)
            sheetTitle.hint = parValue
            onSheetGroupChanged(sheetGroup ?: GroupEntity.DEFAULT)
        } else {
            val sheet = repository.getSheet(sheetId)
            exportSheetButton.visibility = View.VISIBLE
            exportDivider.visibility = View.VISIBLE
            sheetTitle.setText(sheet.title, TextView.BufferType.EDITABLE)
            initialTitle = sheet.title
            // The balance is shown only when it is non-zero, rounded to the currency's scale. A
            // zero leaves the field empty, and save then turns it back into "0.0".
            val noDecimals = repository.hasNoDecimals(sheet.currency)
            if (!decimalTools.isZeroAmount(sheet.initialBalance, noDecimals)) {
                sheetInitialBalance.setText(decimalTools.roundToScale(sheet.initialBalance, noDecimals))
            }
            overallTotal.isChecked = sheet.isOverallTotal
            // The stored state is set before the listener is attached, so loading a sheet does not
            // start a conflict check.
            costSheetSync.isChecked = sheet.isSyncEnabled
            costSheetSync.setOnCheckedChangeListener(
                    CompoundButton.OnCheckedChangeListener { _, isChecked ->
                        onSyncCheckStateChanged(false, SettingsPrefs(context!!), sheet, isChecked)
                    }
            )
            val exportLabel = exportSheetButton.findViewById<TextView>(R.id.export_sheet)
            // A sheet with no records gets a grey export label and no click handler.
            if (repository.getRecords(sheetId).isEmpty()) {
                exportLabel.setTextColor(ContextCompat.getColor(activity!!.applicationContext, R.color.textColorGrey))
                exportSheetButton.setOnClickListener(null)
            } else exportSheetButton.setOnClickListener(this)

            // A group picked earlier in this screen wins over the sheet's stored group.
            onSheetGroupChanged(sheetGroup ?: sheet.group)
        }
        if (sharedPrefHelper.isDropboxConnected()) {
            syncRoot.visibility = View.VISIBLE
            syncDivider.visibility = View.VISIBLE

            // The sync switch can be clicked only when a cloud folder is configured.
            costSheetSync.isClickable = SettingsPrefs(context!!).dropboxFolder != ""
        } else {
            syncRoot.visibility = View.GONE
            syncDivider.visibility = View.GONE
        }
    }

    /**
     * Only toggles of the overall-total switch reach this method; it just closes the keyboard.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        hideKeyboard()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            currencyRoot.id -> {
                hideKeyboard()
                val persArg = selectedCurrency
                val bundle = Bundle()
                // The picker reads the type and current currency from these keys. Request code 100
                // routes its result to the currency branch of onFragmentResult.
                bundle.putInt("chooseType", 2)
                bundle.putString("selectedCurrency", persArg)
                bundle.putInt("fragment:requestCode", 100)
                requestCode = 100
                findNavController().navigate(R.id.selectCurrencyAction, bundle, null)
            }
            exportSheetButton.id -> {
                hideKeyboard()

                // The export block gets this fragment and runs on the main dispatcher.
                GlobalScope.launch(Dispatchers.Main, block = ExportSheetCoroutine(this))
            }
            syncRoot.id -> {
                hideKeyboard()
                // Tapping the row goes through performClick, so the switch's own checked listener
                // fires as if the switch itself were tapped.
                costSheetSync.performClick()
            }
            overallTotalRoot.id -> {
                hideKeyboard()
                overallTotal.performClick()
            }
            sheetInitialBalanceRoot.id -> {
                // The field takes focus first, then the keyboard is asked for it implicitly; the
                // title row below works the same way.
                sheetInitialBalance.requestFocus()
                context!!
                        .getSystemService(Context.INPUT_METHOD_SERVICE)
                        .let {
                            val inputMethodManager = it as InputMethodManager
                            inputMethodManager.showSoftInput(sheetInitialBalance, InputMethodManager.SHOW_IMPLICIT)
                        }
            }
            sheetTitleRoot.id -> {
                sheetTitle.requestFocus()
                context!!
                        .getSystemService(Context.INPUT_METHOD_SERVICE)
                        .let {
                            val inputMethodManager = it as InputMethodManager
                            inputMethodManager.showSoftInput(sheetTitle, InputMethodManager.SHOW_IMPLICIT)
                        }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // sheetId is read before the views exist, so onActivityCreated and onResume can rely on
        // it.
        sheetId = navArgs.sheetId
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.save_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sheet_details, container, false)
    }

    override fun onDestroyView() {
        // Progress is hidden here only when the job is still running, because a finished job has
        // already hidden it. Cancelling lets its isActive check stop it.
        if (syncCheckJob?.isActive == true) mainActivity.hideSyncProgress()
        syncCheckJob?.cancel()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up navigation leaves without saving and sends result code 113 with an empty bundle.
            android.R.id.home -> {
                navigateUpWithResult(113, Bundle())
                true
            }
            R.id.saveButton -> {
                val newDirName: String
                hideKeyboard()
                // The title comes from the typed text, else the stored title, else a new default
                // title. Example: a new sheet with an empty field and index 4 is saved as
                // "<prefix> 5", and the index becomes 5.
                newDirName = if (sheetTitle.text.isNullOrEmpty()) {
                    if (initialTitle.isEmpty()) {
                        val tempTitle = nextDefaultTitle()
                        sharedPrefHelper.defaultTitleIndex = sharedPrefHelper.defaultTitleIndex + 1

                        tempTitle
                    } else initialTitle
                } else sheetTitle.text.toString()
                val trimmedTitle = newDirName.trim()

                // A title made only of spaces trims to empty. That shows a warning, saves nothing
                // and stays on the screen.
                if (trimmedTitle.isEmpty()) {
                    val message = getString(R.string.sheet_empty_name_warning)
                    AlertDialog.Builder(ContextThemeWrapper(requireContext(), R.style.DayNightDialog))
                            .setMessage(message)
                            .setCancelable(true)
                            .setPositiveButton(R.string.ok) { _, _ -> }
                            .show()
                } else {
                    val currencyEntered = currencyButton.text.toString()

                    // An empty field becomes "0.0", and "12,5" becomes "12.5". The value is then
                    // rounded to the scale of the currency shown on the button.
                    var initialEnteredBalance = if (sheetInitialBalance.text.isNullOrEmpty()) {
                        "0.0"
                    } else sheetInitialBalance.text.toString().replace(comma, dot)

                    initialEnteredBalance = decimalTools.roundToScale(initialEnteredBalance, repository.hasNoDecimals(currencyEntered))

                    val group = sheetGroup ?: GroupEntity.DEFAULT

                    if (sheetId == "") {
                        // A new sheet goes after the highest order: a max of 3 gives 4, and with
                        // no sheets the max is null, giving 0.
                        val maxOrder = database.realm.where(Sheet::class.java)
                                .max("order")
                        val pos = if (maxOrder != null) maxOrder.toInt() + 1 else 0
                        repository.addSheet(
                                trimmedTitle,
                                initialEnteredBalance,
                                currencyEntered,
                                overallTotal.isChecked,
                                costSheetSync.isChecked,
                                System.currentTimeMillis(),
                                order = pos,
                                group = group
                        )
                    } else repository.updateSheet(
                            sheetId,
                            trimmedTitle,
                            initialEnteredBalance,
                            currencyEntered,
                            overallTotal.isChecked,
                            costSheetSync.isChecked,
                            isDropboxLinked,
                            group = group
                    )

                    if (isSheetMovedOnSave) {
                        // The cloud path is built from the old id before sheetId changes.
                        val id = repository.getSheet(sheetId).id

                        val fullPath = sharedPrefHelper.dropboxFolder + "/DB/" + id

                        mainActivity.showSyncProgress(false)

                        // Re-create the sheet under a new id and move its records to it before uploading
                        val sheet = repository.getSheet(id)

                        val records = repository.getRecords(id)

                        val query = repository.realm.where(RecordTemplate::class.java)

                        query.equalTo("sheetId", id)

                        val templates = query.findAll()

                        val newId = RecordUtils.RecordNames.generateGuid()
                        // The copy keeps the title, balance, currency, creation time, order and
                        // group, but is added with sync off and the new guid.
                        repository.addSheet(
                                sheet.title,
                                sheet.initialBalance,
                                sheet.currency,
                                sheet.isOverallTotal,
                                false,
                                sheet.createdAt,
                                newId,
                                sheet.order,
                                group = sheet.group
                        )

                        val cloudDbAccessor = repository.realm

                        // Realm runs the GuidAdapter over the old records, templates and sheet as
                        // one transaction, so its changes commit together or not at all.
                        cloudDbAccessor.executeTransaction(GuidAdapter(records, templates, sheet, newId))

                        // Marks the old id with the current time and the value 1.
                        repository.touchSheet(id, DateTimeUtils.nowMillis(), 1)

                        // Later reads in this fragment use the new sheet.
                        sheetId = newId

                        // The upload block receives the old sheet's path. Navigating up is left to
                        // that block, not done here.
                        GlobalScope.launch(Dispatchers.Main, block = SheetDetailsDelegate(this, fullPath))
                    } else {
                        navigateUpWithResult(113, Bundle())
                    }
                }
                // The save item always counts as handled, even when only the empty-name warning
                // was shown.
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Resolves the currency once: the default currency for a new sheet, otherwise the stored
     * currency, or the default if the sheet is not found.
     */
    override fun onResume() {
        super.onResume()
        if (selectedCurrency == "") {
            val value = if (sheetId == "") sharedPrefHelper.defaultCurrency else repository.findSheet(sheetId)?.currency
                    ?: sharedPrefHelper.defaultCurrency

            selectedCurrency = value
        }

        // The button is refreshed on every resume so it always matches selectedCurrency.
        currencyButton.text = selectedCurrency
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces the "@1" placeholder in the summary text with a currency icon, using the night
        // variant when the UI mode is night.
        val values = view.findViewById<TextView>(R.id.currency_selection_summary)

        val string = resources.getString(R.string.sheet_currency_summary)
        val spannable = SpannableString(string)

        val index = spannable.indexOf(currencyPlaceholder)

        val resources = requireContext().resources
        val configuration = resources?.configuration

        val nightTheme = if (configuration == null) {
            false
        } else {
            (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }

        val drawable = if (nightTheme) {
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_change_currency_temp_night)
        } else {
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_change_currency_temp)
        }
        // The icon is drawn at 60 by 60 pixels and aligned to the text bottom.
        drawable?.setBounds(0, 0, 60, 60)

        spannable.setSpan(ImageSpan(drawable!!, ImageSpan.ALIGN_BOTTOM), index, index + currencyPlaceholder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        values.text = spannable

        // These bindings must run before onActivityCreated, which reads every one of them.
        currencyButton = view.findViewById(R.id.sheet_currency_value)
        overallTotalRoot = view.findViewById(R.id.overall_total_root)
        overallTotal = view.findViewById(R.id.overall_total_switch)
        syncRoot = view.findViewById(R.id.sync_root)
        syncDivider = view.findViewById(R.id.sync_divider)
        costSheetSync = view.findViewById(R.id.cost_sheet_sync_switch)
        sheetTitleRoot = view.findViewById(R.id.title_entry_root)
        sheetTitle = view.findViewById(R.id.title_entry_field)
        sheetInitialBalanceRoot = view.findViewById(R.id.initial_balance_root)
        sheetInitialBalance = view.findViewById(R.id.initial_balance_entry_filed)
        exportSheetButton = view.findViewById(R.id.export_sheet_button)
        exportDivider = view.findViewById(R.id.export_divider)
        currencyRoot = view.findViewById(R.id.currency_root)

        syncRoot.setOnClickListener(this)
        currencyRoot.setOnClickListener(this)
        overallTotalRoot.setOnClickListener(this)
        sheetInitialBalanceRoot.setOnClickListener(this)
        sheetTitleRoot.setOnClickListener(this)
        // The group row has its own listener instead of going through onClick.
        sheet_groups_root.setOnClickListener(SheetGroupsClickListener(this))
        overallTotal.setOnCheckedChangeListener(this)

        // The toolbar becomes the action bar, so the save menu and the close icon appear on it.
        mainActivity.setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbar))

    }

    /**
     * Request 100 brings a currency. If an existing sheet with records or a typed balance gets a
     * different currency, a dialog asks first, and the Yes and No listeners get the new code.
     * Cancel keeps the old currency. Otherwise the currency is applied at once, and a missing key
     * counts as no change.
     */
    override fun onFragmentResult(requestCode: Int, bundle: Bundle) {
        when (requestCode) {
            100 -> {
                val str = bundle.getString("selectedCurrency") ?: selectedCurrency
                if (selectedCurrency != str) {
                    if (sheetId != "" && (!repository.getRecords(sheetId).isEmpty() || !sheetInitialBalance.text.isNullOrEmpty())) {
                        val builder = AlertDialog.Builder(ContextThemeWrapper(requireContext(), R.style.DayNightDialog))
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            builder.setIcon(ContextCompat.getDrawable(activity!!.applicationContext, R.mipmap.ic_launcher))
                        }
                        builder.setTitle(R.string.warning)
                                .setMessage(R.string.ls_rates_recalculation_msg)
                                .setCancelable(true)
                                .setPositiveButton(R.string.yes, CurrencyChangeConfirmListener(this, str))
                                .setNeutralButton(android.R.string.cancel) { _, _ -> }
                                .setNegativeButton(R.string.no, CurrencyChangeDeclineListener(this, str))
                                .show()
                    } else {
                        selectedCurrency = str
                        currencyButton.text = str
                    }
                }
            }
            // Request 101 brings a group id, falling back to the default id. onSheetGroupChanged
            // still swaps in the default if the group is no longer valid.
            101 -> {
                onSheetGroupChanged(
                    groupRepository.getGroupById(
                        bundle.getString("selectedGroupId") ?: GroupEntity.DEFAULT.id
                    )
                )
            }
        }
    }
}
