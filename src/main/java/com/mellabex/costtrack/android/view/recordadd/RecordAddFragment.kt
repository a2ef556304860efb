/*
 * Runs the screen that creates, edits, copies or splits one ledger record, or a transfer between
 * two sheets. The fragment keeps the record's fields in its own variables and shows them in a row
 * of selectable items. For the selected item it opens a pane in a nested navigation host inside
 * frameDetails. Panes report back through the shared SheetState LiveData that this fragment
 * observes, or through request-coded fragment results. Arguments are read in onCreate, views are
 * bound and observers registered in onViewCreated, the record is loaded once in onActivityCreated,
 * and onResume redraws every field. Saving checks the sheet record limit, the category and expense
 * budgets, then writes through the repository and navigates up or finishes the activity.
 */
package com.mellabex.costtrack.android.view.recordadd

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.setPadding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.base.FragmentDBBase
import com.mellabex.costtrack.android.view.main.MainActivity
import com.mellabex.costtrack.android.view.recordadd.transfer.TransferAddFragment
import com.mellabex.costtrack.android.view.settings.categories.CategoriesFragment
import com.mellabex.costtrack.android.view.settings.currency.CurrencyUpdateBroadcastReceiver
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.min
import kotlinx.android.synthetic.main.fragment_record_add.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import unnamed.BudgetInfo
import unnamed.BudgetViewBinder
import unnamed.EditCategoryAction
import unnamed.ResultObserver
import unnamed.SearchCategoryAction
import unnamed.TrackerRepository
import unnamed.Category
import unnamed.CategoryIcon
import unnamed.SettingsRepository
import unnamed.CurrencyCalculator
import unnamed.CurrencyUpdateCallback
import unnamed.DateTimeUtils
import unnamed.AmountFormatter
import unnamed.GeoTag
import unnamed.RecordAddFragmentArgs
import unnamed.RecordUtils
import unnamed.SheetState
import unnamed.SettingsPrefs
import unnamed.SheetBalanceService
import unnamed.OpenTransferScreenAction
import unnamed.ImageStorage.copyPicture
import unnamed.AndroidUtils
import unnamed.Logger3.getCategoryIcon
import unnamed.ImageStorage.getPicturePath
import unnamed.ImageStorage.getThumbnailName
import unnamed.hideSoftKeyboard
import unnamed.ImageStorage.saveThumbnail
import com.phelat.navigationresult.navigateUpWithResult
import unnamed.showSoftKeyboard
import unnamed.LedgerRepository
import unnamed.EntityBase
import unnamed.CategoryBudgetItem
import androidx.core.view.ViewCompat

/**
 * Receives clicks and focus changes from its own views, and the outcome of a currency refresh as a
 * CurrencyUpdateCallback. categoryId doubles as a mode flag: -2 means no category chosen, -1 means
 * the record is a transfer, and many branches below test these two values.
 */
class RecordAddFragment : FragmentDBBase(), View.OnClickListener, View.OnFocusChangeListener, CurrencyUpdateCallback {

    companion object {
        /**
         * Index of the balance item in clickableItems; its panel opens the calculator keyboard for
         * regular records.
         */
        const val BALANCE_ITEM = 0
    }

    /**
     * Empty for a new record; otherwise the id of the record being edited, copied or split. After
     * a save it holds the id returned by the repository.
     */
    lateinit var recordId: String

    /**
     * Sheet the record is saved to. It starts from the arguments and is replaced by the loaded
     * record's sheet, by a transfer picker result and by the sheet picked in the sheet pane.
     */
    lateinit var sheetId: String
    private lateinit var type: Type
    /**
     * Id of the last selected detail frame other than the category frame; the category panel uses
     * it to pick which pane view to hide.
     */
    private var selectedFrameId: Int = 0
    /**
     * 0 for income, 1 for expense. It indexes the default-category array and drives setTypeColors,
     * and the type switch flips it with 1 - recordType.
     */
    private var recordType: Int = 0
    private var transferInfo: TransferAddFragment.TransferInfo? = null
    /**
     * Guards the one-time load in onActivityCreated, so that coming back from another screen does
     * not reload the record over edits in progress; opening the location picker also sets it.
     */
    private var initialized: Boolean = false
    /**
     * Set when the transfer picker opens. onActivityCreated then moves focus to the description,
     * and openItemPanel consumes the flag instead of reopening the picker.
     */
    private var focusPending: Boolean = false

    /**
     * Recurrence state: setRecurrence keeps isRecurrent equal to recurrenceValue != 0, and it
     * zeroes the weekday and notify values when that is false.
     */
    private var isRecurrent: Boolean = false
    private var weekdayRef = 0
    private var notifyEnabled = false
    private var recurrenceValue = 0

    private lateinit var defaultCurrency: String
    private var selectedCurrency: String = ""
    private var showDecimals: Boolean = false
    private var currentItem: Int = 0

    private var calculator: CurrencyCalculator? = null
    private lateinit var decimalTools: AmountFormatter
    private lateinit var sharedPrefHelper: SettingsPrefs
    private lateinit var recordTypeTitle: TextView // expense, income or transfer label near the balance sum
    private lateinit var separator: View
    private lateinit var balanceRoot: RelativeLayout
    private lateinit var scrollDetails: HorizontalScrollView // scroll view contains a description, category etc
    private lateinit var frameDetails: FrameLayout // frame of description, category etc
    private lateinit var currencyValue: TextView
    private lateinit var currenciesUpdateReceiver: CurrencyUpdateBroadcastReceiver
    private lateinit var typeTitle: TextView // label, for example: Cash Transfer
    /**
     * 0, set when the balance panel opens, means neither converter field is selected, so typed
     * amounts go straight to the balance.
     */
    private var converterMode: Int = 0 // 1 - converter input selected, 2 - exchange rate selected
    /**
     * Full height of the details frame, read from a dimension at the end of onViewCreated; panels
     * reset the frame to it when its height differs.
     */
    private var detailsHeight: Int = 0
    /**
     * Record amount in the sheet currency; it is the value that save encodes and stores.
     */
    private var balanceSum: BigDecimal = BigDecimal.ZERO
    /**
     * Default place with id 1 and an empty name; throughout the fragment, an empty name is how the
     * code tells that no location is set.
     */
    private var place: GeoTag = GeoTag().apply {
        id = 1L
        name = ""
        nameNormalized = "".lowercase(Locale.getDefault())
    }
    private var filePath: String = ""
    private var picFilePath: String = ""
    /**
     * -1 means no date, and setDate then shows empty text. New records and copies get the current
     * time in onActivityCreated.
     */
    private var dateValue: Long = -1L
    /**
     * -2 means no category and -1 a transfer; any other value is a category id that setCategory
     * checks against recordType.
     */
    private var categoryId: Long = -2L
    private var description: String = ""
    private var note: String = ""
    /**
     * One of "", "PLACE_EXIST" or "LOCATION_CANCELED". selectItem recomputes it from the place
     * name on each selection, and the location panel branches on it.
     */
    private var locationStatus: String = ""

    private val navigationIcon = R.drawable.ic_close_black_24dp
    private val args by navArgs<RecordAddFragmentArgs>()
    private val sheetRepository by inject<SheetBalanceService>()
    private val categoryRepository by inject<SettingsRepository>()
    private val budgetRepository by inject<TrackerRepository>()
    private val budgetFormatter by inject<BudgetViewBinder>()

    override fun getNavigationIcon(): Int? = navigationIcon
    /**
     * Controller of the nested navigation host in frameDetails, where the item panes are shown.
     * Plain findNavController() in this class refers to the outer graph instead.
     */
    private val navController by lazy { requireActivity().findNavController(R.id.frameDetails) }

    // Shared with the interaction panes through the nested navigation graph
    val viewModel: SheetState by sharedViewModel(owner = {
        ViewModelOwner.from(navController.getBackStackEntry(R.id.record_interaction_component_graph))
    })

    /**
     * Selectable items in a fixed order: 0 balance, 1 category, 2 location, 3 picture, 4 date, 5
     * recurrence, 6 description, 7 currency frame, 8 sheet label. Indexes are used directly
     * throughout, so the order built in onViewCreated must not change.
     */
    private val clickableItems = ArrayList<View>()

    /**
     * Mode 1 finishes the activity after a save instead of navigating up, and it shows the sheet
     * label.
     */
    private val finishAfterSave by lazy { args.mode == 1 }

    /**
     * Selects the converter field: 1 - converter input, 2 - exchange rate.
     */
    private fun setConverterMode(type: Int) {
        when (type) {
            1 -> {
                // Entering the converter input seeds the keyboard's shared state with the
                // calculator's conversion of balanceSum.
                val newValue = calculator?.convert(balanceSum).toString()
                viewModel.state.value = newValue
                converterMode = 1
                tVRateValue.background = ContextCompat.getDrawable(requireContext(), R.drawable.field_unselected)
                tVConverterInput.background = ContextCompat.getDrawable(requireContext(), R.drawable.converter_selected)
            }
            2 -> {
                // The rate field seeds the keyboard with the calculator's convertedAmount as a
                // Double string, or 0.0 when there is no calculator.
                val calculatedRefAmount = calculator?.convertedAmount?.toDouble() ?: 0.0
                tVRateValue.background = ContextCompat.getDrawable(requireContext(), R.drawable.converter_selected)
                tVConverterInput.background = ContextCompat.getDrawable(requireContext(), R.drawable.field_unselected)
                viewModel.state.value = calculatedRefAmount.toString()
                converterMode = 2
            }
        }
    }

    /**
     * Budget amount including the record's sum converted to the budget currency.
     */
    private fun calcAvailableBudget(budget: BudgetInfo): BigDecimal {
        // Converts the record sum from the sheet currency to the budget currency and adds it to
        // what the budget has already spent. Example: spent 80 plus a record of 30 in the same
        // currency gives 110, which save compares with the limit.
        val usedAmount = repository.convertAmount(balanceSum, getDefaultCurrency(), budget.currency)
        return budget.spent.add(usedAmount)
    }

    private fun openItemPanel(i: Int) {
        // For every panel except category and description, a details frame whose height differs
        // from detailsHeight is restored once a description has been entered.
        if (edtDescription.text.isNotEmpty() && i != 1 && i != 6) {
            if (frameDetails.layoutParams.height != detailsHeight) {
                frameDetails.layoutParams.height = detailsHeight
            }
        }
        when (i) {
            BALANCE_ITEM -> { // first panel with sum
                // Leaving the converter: typed amounts go straight to the balance again.
                converterMode = 0
                val decimalSum = decimalTools.formatValue(balanceSum, false, false, showDecimals)

                setBalanceText(decimalSum, balanceSum)
                // For a regular record, an active converter is closed with its input amount and
                // marked inactive. The raw sum is then pushed to the shared state and the
                // calculator keyboard is shown, with the nested graph id passed as its id
                // argument.
                if (categoryId != -1L) {
                    calculator?.let { calc ->
                        if (calc.isActive) {
                            calc.close(calc.inputAmount, true)
                            calc.isActive = false
                        }
                    }
                    viewModel.state.value = decimalSum
                    val bundle = Bundle().apply {
                        putInt("id", R.id.record_interaction_component_graph)
                    }
                    navigateWithBundle(R.id.calcKeyboardFragment, bundle)
                }
                else {
                    // Transfers get no calculator here. The tap opens the transfer picker, unless
                    // focusPending is set, in which case the flag is only cleared.
                    if(focusPending) {
                        focusPending = false
                    }
                    else {
                        openTransferPicker()
                    }
                }
            }
            1 -> { // second panel category
                // With the details frame at full height, the pane view tied to the last selected
                // frame is hidden and made transparent. The location view is chosen only when the
                // outer previous destination is the records list; any unmatched frame falls to the
                // keyboard view.
                if(frameDetails.layoutParams.height == detailsHeight) {
                    requireView().findViewById<ViewGroup>(when {
                        selectedFrameId == R.id.frameLocation && findNavController().previousBackStackEntry?.destination?.id == R.id.recordsListFragment -> R.id.locationExist
                        selectedFrameId == R.id.frameDate -> R.id.dataPicker
                        selectedFrameId == R.id.framePic -> R.id.pictureChooser
                        selectedFrameId == R.id.frameRecurr -> R.id.recurrence
                        else -> R.id.keyboard
                    })?.run {
                        visibility = View.GONE
                        setBackgroundColor(Color.TRANSPARENT)
                    }
                }
                // Height of two description lines plus top padding. Example: top -18, bottom 5 and
                // leading 0 give 23 px a line, so with 8 px padding descHeight = ceil(46 + 8) =
                // 54. It is added to the toolbar, balance, details scroll and sheet label heights
                // and sent to the chooser as instruments_height.
                val lineSpace: Float = edtDescription.paint.fontMetrics.run { bottom - top + leading }
                val descHeight: Int = ceil(lineSpace * 2 + edtDescription.paddingTop).toInt()
                val panelsHeight = listOf(toolbar.height, balance_root.height,
                        scrollSelectDetails.height, layoutSheet.height, descHeight).sum()

                if (categoryId != -1L) {
                    val bundle = Bundle().apply {
                        putInt("type_arg", recordType)
                        putLong("category_arg", categoryId)
                        // previous_dest tells the chooser whether the outer previous screen is the
                        // splash fragment.
                        putBoolean("previous_dest", findNavController().previousBackStackEntry?.destination?.id == R.id.splashFragment)
                        putInt("width", requireView().measuredWidth)
                        putInt("instruments_height", panelsHeight)
                    }
                    navigateWithBundle(R.id.categoryChooserFragment, bundle)
                }
                else {
                    if(focusPending) {
                        focusPending = false
                    }
                    else {
                        openTransferPicker()
                    }
                }
            }
            2 -> { // third panel location
                // An empty status opens the location picker in the outer graph with request code
                // 104, and initialized is set so the one-time load is skipped on return. A known
                // place opens the place view. After a cancel, the place view opens only if a place
                // is still set.
                when (locationStatus) {
                    "" -> {
                        initialized = true
                        val bundle = Bundle().apply {
                            putLong("placeId", place.id)
                            putLong("excludePlaceId", 0)
                            putInt("fragment:requestCode", 104)
                        }
                        requestCode = 104
                        findNavController().navigate(R.id.selectLocationAction, bundle, null)
                    }
                    "PLACE_EXIST" -> {
                        val bundle = Bundle().apply {
                            putLong("ARG_PLACE_ID", place.id)
                        }
                        navigateWithBundle(R.id.locationExistFragment, bundle)
                    }
                    "LOCATION_CANCELED" -> {
                        if (!place.name.isEmpty()) {
                            val bundle = Bundle().apply {
                                putLong("ARG_PLACE_ID", place.id)
                            }
                            navigateWithBundle(R.id.locationExistFragment, bundle)
                        }
                    }
                }
            }
            3 -> { // fourth panel picture
                // The picture pane gets the full picture path; picFilePath holds the thumbnail.
                val bundle = Bundle().apply {
                    putString("picture_file", filePath)
                }
                navigateWithBundle(R.id.pictureChooseFragment, bundle)
            }
            4 -> { // fifth panel dates
                val bundle = Bundle().apply {
                    putLong("date_time", dateValue)
                }
                navigateWithBundle(R.id.dateTimeChooserFragment, bundle)
            }
            5 -> { // sixth recurrence
                val modificationAvailable: Boolean
                // Recurrence cannot be edited for transfers. It also cannot be edited for an
                // existing recurrent record whose id passes isRecordId while isRecordLinked is
                // false. Every other case may edit it.
                val isTransfer = categoryId == -1L
                recordId.let { masterId ->
                    modificationAvailable = when {
                        masterId != "" && isRecurrent && RecordUtils.RecordNames.isRecordId(masterId) &&
                                !repository.isRecordLinked(masterId) -> false
                        isTransfer -> false
                        else -> true
                    }
                }
                val bundle = Bundle().apply {
                    putString("record_guid", recordId)
                    putInt("recurrence_value", recurrenceValue)
                    putBoolean("recurrence_editable", modificationAvailable)
                    putBoolean("recurrence_transfer", isTransfer)
                    putInt("weekday_ref_value", weekdayRef)
                    putLong("date_value", dateValue)
                    putBoolean("notify_enabled", notifyEnabled)
                }
                navigateWithBundle(R.id.recurrenceFragment, bundle)
            }
            6 -> { // seventh panel description
                if(frameDetails.layoutParams.height != detailsHeight) {
                    frameDetails.layoutParams.height = detailsHeight
                }
                // Focuses the description and opens the soft keyboard only when it lacks focus,
                // then clears the pane area by going to the empty fragment.
                if (!clickableItems[6].isFocused) {
                    (clickableItems[6] as EditText).requestFocus()
                    requireContext().showSoftKeyboard(clickableItems[i])
                }
                navController.navigate(R.id.emptyFragment, null, null)
            }
            // 8 is the sheet label. Index 7, the currency frame, has no panel here; selectItem
            // handles it.
            8 -> {
                val bundle = Bundle().apply {
                    putString("KEY_SHEET_ID", sheetId)
                }
                navigateWithBundle(R.id.sheetInfoFragment, bundle)
            }
        }
        // Every panel except the description hides the keyboard and drops focus from the
        // description.
        if (i != 6) {
            requireContext().hideSoftKeyboard(clickableItems[i])
            (clickableItems[6] as EditText).clearFocus()
        }

        // Leaving the balance panel redraws the sum with grouping and currency through
        // setBalanceAmount.
        if (i != 0) {
            setBalanceAmount(balanceSum, false)
        }
    }

    private fun navigateWithBundle(id: Int, bundle: Bundle) {
        // Skips navigation when the pane is already shown, so repeated taps do not stack copies on
        // the nested back stack.
        if (navController.currentDestination?.id != id) {
            val options = NavOptions.Builder()
                .setEnterAnim(R.anim.downpart_slide_enter)
                .setExitAnim(R.anim.downpart_slide_exit)
                .build()
            navController.navigate(id, bundle, options)
        }
    }

    private fun selectItem(item: View) {
        // Location status is recomputed from the place name on every selection, which clears a
        // previous LOCATION_CANCELED.
        locationStatus = if (place.name.isEmpty()) {
            ""
        } else {
            "PLACE_EXIST"
        }
        // Matches by view id. The matching item is marked selected and its panel opened, the
        // description otherwise keeps a transparent background, and the rest are marked
        // unselected.
        clickableItems.forEachIndexed { index: Int, _ ->
            if (item.id == clickableItems[index].id) {
                // The category frame does not overwrite selectedFrameId, so the category panel
                // still knows which pane was open before it.
                if (item.id != R.id.frameCategory) selectedFrameId = item.id
                currentItem = index
                clickableItems[index].background = ContextCompat.getDrawable(requireActivity(), R.drawable.item_selected)
                openItemPanel(index)
                // Tapping the currency frame (index 7) toggles the converter for a regular record:
                // it opens the converter with balanceSum, or closes it with its input. When the
                // converter ends up closed, the balance item is selected again through one
                // recursive call.
                if (currentItem == 7 && categoryId != -1L) {
                    calculator?.let { calc ->
                        if (!calc.isActive) {
                            calc.open(balanceSum, true)
                        }
                        else {
                            calc.close(calc.inputAmount, true)
                            calc.isActive = false
                        }
                    }
                    if (calculator != null && calculator?.isActive == false) {
                        selectItem(clickableItems[BALANCE_ITEM])
                    }
                }
            } else if (clickableItems[index].id == R.id.edtDescription) {
                clickableItems[index].background = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_transparent)
            } else {
                clickableItems[index].background = ContextCompat.getDrawable(requireActivity(), R.drawable.item_unselected)
            }
        }

        updatePictureMargin()
    }

    /* Saves a new record and returns its id */
    private fun saveRecord(): String {
        // Remembers the chosen category as the default for the record type, which
        // onActivityCreated reads for the next new record; transfers are skipped.
        if (categoryId != -1L) {
            if (recordType == 0) {
                sharedPrefHelper.categoryDefaultIncome = categoryId
            }
            else {
                sharedPrefHelper.categoryDefaultExpense = categoryId
            }
        }

        // amount = decimal * 10000 + fractional / 1000000000000
        val decimal = balanceSum.setScale(12, RoundingMode.CEILING)
        // Scale 12 with CEILING rounds up any digit past the twelfth, then the amount is split at
        // 10000. Example: 12345.67 gives fractional 2345.67, decimalAmount = 10000 moved four
        // places left = 1, and fractionalAmount = 2345.67 × 10^12 = 2345670000000000. Reading back
        // as onActivityCreated does, 1 × 10^4 + 2345670000000000 × 10^-12 = 12345.67.
        val fractional = decimal.remainder(1_0000.toBigDecimal())
        val decimalAmount = (decimal - fractional).movePointLeft(4).toLong()
        val fractionalAmount = fractional.movePointRight(12).toLong()
        val amount = arrayOf(decimalAmount, fractionalAmount)
        // File name of the picture without path and extension
        val indexSlash = filePath.lastIndexOf("/")
        // Stored picture name without folder and extension; example: /files/pics/abc123.jpeg
        // yields abc123, and an empty path yields an empty name.
        val indexDot = filePath.lastIndexOf(".jpeg")
        val copyFileName = if (filePath == "") "" else filePath.subSequence(min(filePath.lastIndex, indexSlash + 1), min(filePath.lastIndex, indexDot)).toString()

        // A new transfer that is not a copy inserts two linked records from transferInfo, then
        // writes the remaining fields onto the returned record. Other records go to
        // insertNewRecord with recurrence settings when recurrent, or otherwise to insertRecord.
        val recordId = when {
            categoryId == -1L && type != Type.COPY ->
                repository.insertLinked(sheetId, balanceSum, transferInfo!!.sheetTo, transferInfo!!.sumTo, recordType)
                    .also { LedgerRepository.saveRecordModifiedNow(repository, it, sheetId, amount, dateValue, place, categoryId, isRecurrent,
                            recordType, description, copyFileName, note) }
            else ->
                if (isRecurrent)
                    repository.insertNewRecord(recordType, recurrenceValue, weekdayRef, dateValue, categoryId, place,
                            sheetId, description, copyFileName, "", notifyEnabled, amount)
                else
                    repository.insertRecord(sheetId, amount, dateValue, place, categoryId, isRecurrent,
                            recordType, description, copyFileName, "", "")
        }
        return recordId
    }

    private fun getDefaultCurrency() = defaultCurrency

    /**
     * Looks up the category's budget, passing the record id except for copies, which pass an empty
     * id. The budget counts only if it is active and dateValue lies within its date range, both
     * ends included.
     */
    private fun getBudgetForRecord(category: EntityBase): BudgetInfo? {
        val singleActiveBudget = budgetRepository.getBudget(category.id, category.position,
            recordId.let { if (type != Type.COPY) it else null } ?: "")

        val validBudget = singleActiveBudget?.takeIf {
            it.isActive && dateValue <= it.dateRange.endDateInMs && it.dateRange.startDateInMs <= dateValue
        }

        return validBudget
    }

    fun getSharedPrefHelper(): SettingsPrefs {
        return sharedPrefHelper
    }

    private fun openTransferPicker() {
        // The picker opens only if another sheet exists to transfer to, and focusPending is set
        // first so the return lands on the description. The result arrives as request code 108.
        if (repository.queryAllSheets().any { it.guid != sheetId }) {
            focusPending = true
            val args = OpenTransferScreenAction(recordId, sheetId, recordType.toLong(), transferInfo, false)
            navigate(args, 108)
        } else {
            mainActivity.showAlert(
                getString(R.string.cash_transfer),
                getString(R.string.transfer_picker_help_empty),
                null
            )
        }
    }

    private fun onLocationResult(location: GeoTag, locationStatus: String) {
        // A cancel reselects the description for a transfer, or the balance otherwise. An empty
        // status means a place was chosen: it is shown and the balance or description item is
        // clicked. Any other status keeps the current item. Each path ends by reopening the
        // current item's panel.
        when {
            locationStatus == "LOCATION_CANCELED" -> {
                this.locationStatus = "LOCATION_CANCELED"
                selectItem(if (transferInfo != null) clickableItems[6] else clickableItems[BALANCE_ITEM])
            }
            locationStatus == "" -> {
                this.locationStatus = ""
                setPlace(location)
                currentItem = if (categoryId == -1L) 6 else 0
                onClick(clickableItems[currentItem])
            }
            else -> {
                this.locationStatus = "PLACE_EXIST"
                setPlace(location)
            }
        }
        openItemPanel(currentItem)
    }

    private fun refreshFields() {
        // Redraws every field from the fragment's own variables; it runs from onResume and after a
        // transfer picker result.
        setTypeColors(recordType)
        setCategory(categoryId)
        setPlace(place)
        setPicture(filePath, picFilePath)

        (clickableItems[6] as EditText).setText(description)
        setDate(dateValue)
        setRecurrence(recurrenceValue, weekdayRef, notifyEnabled)
        // An active converter is reopened with the current sum.
        calculator?.let { if (it.isActive) it.open(balanceSum, false) }
    }

    private fun save(checkBudget: Boolean) {
        // Over the sheet's record limit, the purchase screen opens and nothing is saved.
        if (!sheetRepository.isUnderRecordLimit(sheetId)) {
            val bundle = Bundle()
            requestCode = bundle.getInt("fragment:requestCode", -1)
            findNavController().navigate(R.id.openPurchasesAction, bundle, null)
            return
        }
        // With no category chosen, an alert names the missing income or expense category and the
        // save stops.
        if (categoryId == -2L) {
            val categoryType =
                if (recordType == 0) getString(R.string.income)
                else getString(R.string.expense)
            val categoryError = String.format(getString(R.string.specify_category_alert), categoryType)
            (activity as MainActivity).showAlert(
                getString(R.string.warning),
                categoryError,
                null
            )

            return
        }

        // Only expenses are checked, and only on the first attempt: the alert's Save button calls
        // save(false), which skips this block.
        if (checkBudget && recordType == 1) {
            val budgetCategory = categoryRepository.getItem(categoryId)
            var categoryName = budgetCategory.name

            // Identify an applicable budget for the record:
            // If child budget isn't exceeded, parent budget is checked.
            var budget = getBudgetForRecord(budgetCategory)?.takeIf { calcAvailableBudget(it) > it.limit }
            // The category's own budget applies only when this record pushes it past its limit.
            // Otherwise the parent's budget is tried, provided the parent's CategoryBudgetItem,
            // found by the parent's position, is checked. Example: child at 50 of 100 plus 30
            // stays under its limit; parent at 190 of 200 plus 30 goes over, so the parent alert
            // shows.
            val parentCategory = budgetCategory.parent
            val messageRes: Int
            if (budget == null && parentCategory != null) {
                categoryName = parentCategory.name
                budget = getBudgetForRecord(parentCategory)
                    ?.takeIf { budgetRepository.budgetDao.database.getRealm().where(CategoryBudgetItem::class.java).equalTo("id", parentCategory.position).findFirst()?.isChecked == true }
                    ?.takeIf { calcAvailableBudget(it) > it.limit }
                messageRes = R.string.budget_parent_exceedance_alert
            } else {
                messageRes = R.string.budget_exceedance_alert
            }

            budget?.let {
                // The message shows the category name, the budget period, the spent-plus-record
                // amount and the limit, each amount followed by the budget currency.
                val message = getString(messageRes,
                    categoryName,
                    budgetFormatter.formatPeriod(it),
                    budgetFormatter.formatAmount(calcAvailableBudget(it)).let { available -> "$available ${it.currency}" },
                    budgetFormatter.formatAmount(it.limit).let { limit -> "$limit ${it.currency}" }
                )
                AlertDialog.Builder(context)
                    .setPositiveButton(R.string.save) { _, _ ->
                        save(false)
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .setMessage(message)
                    .show()
                return
            }
        }

        // Editing branch: an existing record that is neither a split nor a copy, or a copy of a
        // transfer. For a transfer copy the inner block is skipped, and the copy is made in the
        // linked-record step further down.
        if (recordId != "" && ((type != Type.COPY || categoryId == -1L) && type != Type.SPLIT)) {
            if (type != Type.COPY) {
                if (categoryId != -1L) {
                    if (recordType == 0) {
                        sharedPrefHelper.categoryDefaultIncome = categoryId
                    }
                    else {
                        sharedPrefHelper.categoryDefaultExpense = categoryId
                    }
                } else {
                    // Update both records of the transfer
                    transferInfo?.let { info ->
                        repository.updateTransfer(info.transferId, sheetId, balanceSum, info.sheetTo,
                            info.sumTo, recordType.toLong(), info.isNewRecord)
                    }
                }

                // File name of the picture without path and extension
                val indexSlash = filePath.lastIndexOf("/")
                val indexDot = filePath.lastIndexOf(".jpeg")
                val copyFileName = if (filePath == "") "" else filePath.subSequence(min(filePath.lastIndex, indexSlash + 1), min(filePath.lastIndex, indexDot)).toString()

                // amount = decimal * 10000 + fractional / 1000000000000
                val decimal = balanceSum.setScale(12, RoundingMode.CEILING)
                val fractional = decimal.remainder(1_0000.toBigDecimal())
                val decimalAmount = (decimal - fractional).movePointLeft(4).toLong()
                val fractionalAmount = fractional.movePointRight(12).toLong()
                val amount = arrayOf(decimalAmount, fractionalAmount)

                // Recurrent records are updated together with their recurrence settings; others go
                // through saveRecordModifiedNow.
                if (isRecurrent)
                    repository.updateRecord(recordId, sheetId, amount, dateValue,
                            place, categoryId, recordType, description, copyFileName, note,
                            recurrenceValue, weekdayRef, notifyEnabled)
                else
                    LedgerRepository.saveRecordModifiedNow(repository, recordId, sheetId, amount, dateValue, place, categoryId, isRecurrent, recordType, description, copyFileName, note)

                sheetRepository.touchSheet(sheetId)
            }
        } else if (type == Type.SPLIT) {
            // Split: the original record's amount is rebuilt from its two parts. Unless the
            // original is larger than the part typed here, an alert shows the original amount and
            // nothing is saved.
            val model = repository.findRecord(recordId)!!
            val modelAmount = BigDecimal.valueOf(model.integerPart).movePointRight(4) + BigDecimal.valueOf(model.fractionalPart).movePointLeft(12)
            if (modelAmount <= balanceSum) {
                val model = repository.findRecord(recordId)!!
                val modelAmount = BigDecimal.valueOf(model.integerPart).movePointRight(4) + BigDecimal.valueOf(model.fractionalPart).movePointLeft(12)
                val balanceSumAmountOut = decimalTools.formatValue(modelAmount, true, getSharedPrefHelper().isGroupingEnabled(), showDecimals)
                val balanceSumAmountOutFormated = AndroidUtils.formatBalance(requireContext(), balanceSumAmountOut, getDefaultCurrency())
                val alert = ContextThemeWrapper(activity, R.style.DayNightDialog)
                val builder = AlertDialog.Builder(alert)
                builder.setMessage(getString(R.string.split_error_message, balanceSumAmountOutFormated))
                        .setPositiveButton(R.string.ok) { _, _ -> }
                builder.show()
                return
            }

            // Example: original 100 and typed 30: the original is rewritten with 70 and keeps its
            // date, category and other fields, and saveRecord creates a new record of 30. A
            // picture is copied to a new file with its own thumbnail for the new part.
            val model1 = repository.findRecord(recordId)!!
            val modelAmount1 = AmountFormatter.fromParts(model1.integerPart, model1.fractionalPart)
            val leftAmount = modelAmount1 - balanceSum
            val copyFileName: String = if (filePath.isNotEmpty()) copyPicture(requireContext(), filePath) else ""
            if (copyFileName.isNotEmpty()) {
                val context = requireContext()
                val fileName = getThumbnailName(copyFileName)
                val bitmap = BitmapFactory.decodeFile(copyFileName)
                saveThumbnail(context, bitmap, fileName)
                filePath = copyFileName
            }
            val leftAmountLongs = AmountFormatter.splitParts(leftAmount)

            repository.saveRecord(recordId, sheetId, leftAmountLongs, model1.createdDate, model1.geoTag, model1.category, model1.isFlagged, model1.type,
                    model1.description, model1.picture, model1.audio, DateTimeUtils.nowMillis())
            // The new part is dated 1000 ms after dateValue.
            dateValue += 1000
            recordId = saveRecord()
        } else {
            // A new record or a copy. A copy's picture is duplicated with a fresh thumbnail before
            // saving, so the copy gets its own file.
            if (type == Type.COPY) {
                if (filePath.isNotEmpty()) {
                    filePath = copyPicture(requireContext(), filePath)
                    val context = requireContext()
                    val fileName = getThumbnailName(filePath)
                    val bitmap = BitmapFactory.decodeFile(filePath)
                    picFilePath = saveThumbnail(context, bitmap, fileName)?.absolutePath ?: ""
                }
            }
            recordId = saveRecord()
        }

        // Marks the record's sheet as updated now.
        repository.updateSheetDate(Calendar.getInstance().timeInMillis, sheetId)

        if (categoryId == -1L) { // set new update date for linked sheet
            // getRecordText gives the id of the linked record on the other sheet, or an empty
            // string. For a copy of a transfer, a new linked pair is inserted between the same
            // sheets, using this sum and the linked record's amount. Both halves then get this
            // screen's place, description, picture name and note.
            val linkedRecordId = repository.recordOperations.getRecordText(recordId)
            if (linkedRecordId != "") {
                val linkedModel = repository.findRecord(linkedRecordId)
                linkedModel?.let { m ->
                    if (type == Type.COPY) {
                        var linkedFileName = ""
                        val indexSlash = filePath.lastIndexOf("/")
                        val indexDot = filePath.lastIndexOf(".jpeg")
                        if (filePath != "") {
                            linkedFileName = filePath.subSequence(min(filePath.lastIndex, indexSlash + 1), min(filePath.lastIndex, indexDot)).toString()
                        }
                        //copy rec
                        val copyId = repository.insertLinked(sheetId, balanceSum,
                                m.sheetId, AmountFormatter.fromParts(m.integerPart, m.fractionalPart), recordType)
                        val copyModel = repository.findRecord(copyId)!!
                        val copyAmount = AmountFormatter.fromParts(copyModel.integerPart, copyModel.fractionalPart)
                        LedgerRepository.saveRecordModifiedNow(repository, copyId, copyModel.sheetId, AmountFormatter.splitParts(copyAmount), copyModel.createdDate,
                                place, copyModel.category, isRecurrent, copyModel.type, description, linkedFileName, note)
                        //sync rec
                        val syncId = repository.recordOperations.getRecordText(copyId)
                        val syncModel = repository.findRecord(syncId)!!
                        val syncAmount = AmountFormatter.fromParts(syncModel.integerPart, syncModel.fractionalPart)
                        LedgerRepository.saveRecordModifiedNow(repository, syncId, syncModel.sheetId, AmountFormatter.splitParts(syncAmount), syncModel.createdDate,
                                place, syncModel.category, isRecurrent, syncModel.type, description, linkedFileName, note)
                    }
                    // The other sheet's date is updated whenever the linked record is found.
                    repository.updateSheetDate(Calendar.getInstance().timeInMillis, m.sheetId)
                }
            }
        }

        // Mode 1 ends the activity. Otherwise the new or edited id goes back to the previous
        // screen as result 105.
        if (finishAfterSave) {
            mainActivity.finish()
        } else {
            val bundle = Bundle().apply {
                putString("com.mellabex.costtrack.android.view.recordadd.RecordAddFragment.EXTRA_RECORD_ID", recordId)
            }
            navigateUpWithResult(105, bundle)
        }
    }

    // Set balance text
    private fun setBalanceText(balanceValue: String, balanceSumAmount: BigDecimal) {
        // Shows the raw keyboard text with the currency and stores the amount; unlike
        // setBalanceAmount, it neither reformats nor limits length.
        with(balance) {
            text = AndroidUtils.formatBalance(requireContext(), balanceValue, getDefaultCurrency())
            refitText()
        }
        balanceSum = balanceSumAmount
    }

    // Set balance amount with currency:
    private fun setBalanceAmount(balanceSumAmount: BigDecimal, limitCharacters: Boolean) {
        // Formats with grouping taken from settings. When limitCharacters is set, an amount whose
        // plain form exceeds 18 characters is ignored, leaving the display and balanceSum
        // unchanged. Example: 1234567890123456.78 has 19 characters and is dropped.
        val balanceValue = decimalTools.formatValue(balanceSumAmount, true, getSharedPrefHelper().isGroupingEnabled(), showDecimals)

        if (limitCharacters && balanceSumAmount.toString().length > 18)
            return // length: integer part(max 15 signs) + 1 for '.' + decimal part(2 signs)

        //Show formatted string
        with(balance) {
            text = AndroidUtils.formatBalance(requireContext(), balanceValue, getDefaultCurrency())
            refitText()
        }
        balanceSum = balanceSumAmount
    }

    /*
        Set image to ImageView by category
    */
    private fun setCategoryImage(img: Drawable?, default: Boolean) {
        // A category icon gets 2 dp padding rounded to pixels, so density 3 gives 6.5 and then 6
        // px. No icon shows the placeholder without padding. The default flag adds the size_7
        // margin on all sides.
        if (img != null) {
            imgCategory.setImageDrawable(img)
            imgCategory.setPadding((2 * resources.displayMetrics.density + 0.5f).toInt())
        } else {
            imgCategory.setImageResource(R.drawable.ic_icon_no_category)
            imgCategory.setPadding(0)
        }

        val layoutParams = imgCategory.layoutParams as MarginLayoutParams
        val margin = if (default) resources.getDimension(R.dimen.size_7).toInt() else 0
        layoutParams.setMargins(margin, margin, margin, margin)
        imgCategory.layoutParams = layoutParams
    }

    /**
     * Picture padding is 5 dp with no picture, 2 dp while the picture item is current, and 0
     * otherwise. Example: at density 2, 5 dp gives 10.5 and then 10 px.
     */
    private fun updatePictureMargin() = imgPicture.setPadding(
        when {
            filePath == "" -> 5
            currentItem == 3 -> 2
            else -> 0
        }
        .let { padding ->
            (padding * resources.displayMetrics.density + 0.5f).toInt()
        }
    )

    /**
     * Called by the recurrence pane through the shared state and by refreshFields.
     */
    private fun setRecurrence(value: Int, _weekday: Int, _notify: Boolean) {
        recurrenceValue = value
        isRecurrent = value != 0
        if(isRecurrent) {
            weekdayRef = _weekday
            notifyEnabled = _notify
            imgRecurrence.setImageResource(R.drawable.ic_recurrence_active)
        } else {
            weekdayRef = 0
            notifyEnabled = false
            imgRecurrence.setImageResource(R.drawable.ic_recurrence_black)
        }
    }

    private fun setCategory(newId: Long) {
        var id = newId
        // Checks that the category suits the record type: type 0 fits both, otherwise it must
        // equal recordType + 1, so 1 pairs with income and 2 with expense. A mismatch is thrown
        // and caught, leaving no category (-2) and the placeholder icon. A found budget shows the
        // budget icon, tinted by its spent percent.
        if (id != -2L) {
            val category = repository.getItemById(id)
            val budget = budgetRepository.getBudget(id, category.position)
            try {
                require(category.type == 0 || category.type == recordType + 1) {
                    "category type not match record type"
                }
                // Update category drawable for the selected category:
                val icon = getCategoryIcon(category)
                setCategoryImage(icon.getDrawable(requireContext()), getCategoryIcon(category) is CategoryIcon.CategoryIconDrawable)
                budgetIcon.visibility = if (budget != null) View.VISIBLE else View.GONE
                if (budget != null) {
                    budgetIcon.setColorFilter(budgetFormatter.colorForPercent(budget.percent))
                }
            } catch (e: Exception) {
                setCategoryImage(null, true)
                id = -2L
            }
            categoryId = id
        } else { // Category is not selected:
            setCategoryImage(null, true)
            budgetIcon.visibility = View.GONE
            categoryId = -2L
        }
    }

    private fun setDate(date: Long) {
        dateValue = date
        // -1 shows nothing; other values are formatted relative to now, in 12- or 24-hour style
        // following the device setting.
        val dateString = if(date == -1L) ""
        else DateTimeUtils.formatRelativeDateTime(date, true, true, true, false,
            DateFormat.is24HourFormat(requireActivity()), false, 0)
        tVDate.text = dateString
    }

    /** Shows the saved place with this id, as the location picker's result does. */
    fun setLocation(placeId: Long) {
        // An id with no stored place leaves the current place unchanged.
        repository.getRealm().where(GeoTag::class.java).equalTo("id", placeId).findFirst()?.let { setPlace(it) }
    }

    private fun setPlace(newPlace: GeoTag) {
        // An empty name counts as no place, and the location icon shows instead of the name.
        if(!newPlace.name.isEmpty()) {
            imgLocation.visibility = View.GONE
            tVLocation.let { locationView ->
                locationView.visibility = View.VISIBLE
                locationView.text = newPlace.name
            }
        } else {
            imgLocation.visibility = View.VISIBLE
            tVLocation.visibility = View.GONE
        }
        place = newPlace
    }

    private fun setPicture(path: String, picPath: String) {
        if (filePath != "") {
            File(filePath).deleteOnExit()
        }
        if (picFilePath != "") {
            File(picFilePath).deleteOnExit()
        }
        // A set path shows the thumbnail stretched to the view. An empty path shows the no-photo
        // icon and clears both paths.
        if (path != "") {
            filePath = path
            picFilePath = picPath
            imgPicture.setImageDrawable(Drawable.createFromPath(picPath))
            imgPicture.scaleType = ImageView.ScaleType.FIT_XY
            DrawableCompat.wrap(imgPicture.drawable).setTint(ContextCompat.getColor(requireContext(), R.color.colorTransparent))

        } else {
            imgPicture.setImageResource(R.drawable.ic_no_photo)
            DrawableCompat.wrap(imgPicture.drawable).setTint(ContextCompat.getColor(requireContext(), R.color.colorTintIcon))
            filePath = ""
            picFilePath = ""
        }

        updatePictureMargin()
    }

    private fun setTypeColors(type: Int) {
        // Values 0 and 1 set income and expense colors and titles. For a transfer, the title reads
        // incoming or outgoing and the type label shows cash transfer. Other values change
        // nothing.
        when (type) {
            0 -> {
                balanceRoot.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.incomeLightColor))
                if (categoryId == -1L) {
                    recordTypeTitle.text = getString(R.string.transfer_view_title_incoming)
                    typeTitle.visibility = View.VISIBLE
                    typeTitle.text = getString(R.string.cash_transfer)
                } else {
                    recordTypeTitle.text = getString(R.string.income)
                }
                recordTypeTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.incomeColor))
                separator.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.incomeDark))
                currImg.background = ContextCompat.getDrawable(requireContext(), R.drawable.income_ccy)
            }
            1 -> {
                balanceRoot.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.expenseLightColor))
                if (categoryId == -1L) {
                    recordTypeTitle.text = getString(R.string.transfer_view_title_outgoing)
                    typeTitle.visibility = View.VISIBLE
                    typeTitle.text = getString(R.string.cash_transfer)
                } else {
                    recordTypeTitle.text = getString(R.string.expense)
                }
                recordTypeTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.expenseColor))
                separator.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.expenseDark))
                currImg.background = ContextCompat.getDrawable(requireContext(), R.drawable.expense_ccy)
            }
        }
    }

    private fun onCategoryChanged() {
        // With a category set, getItemBalance resolves the id for the current record type before
        // setCategory validates it. The type and category pair is then published to the shared
        // state.
        if(categoryId != -2L) {
            categoryId = repository.getItemBalance(recordType, categoryId)
            setCategory(categoryId)
        }

        viewModel.typeCategory.value = Pair(recordType, categoryId)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        decimalTools = AmountFormatter(requireContext())
        sharedPrefHelper = SettingsPrefs(requireActivity())
        // Currency and decimal display come from the sheet in sheetId as given by the arguments,
        // before any record is loaded.
        defaultCurrency = repository.getSheetByGuid(sheetId).currency
        showDecimals = repository.isHighCurrency(getDefaultCurrency())
        selectedCurrency = getSharedPrefHelper().converterCurrency
        // The calculator is kept across view rebuilds and created only once.
        if (calculator == null) {
            calculator = CurrencyCalculator(requireContext(), repository, this)
        }

        if (!initialized) {
            // A new transfer takes its amount from transferInfo and puts focus on the description.
            // A new regular record starts on the balance with the stored default category for its
            // type, indexed 0 income and 1 expense. Both start at the current time.
            if (recordId == "") {
                if (transferInfo != null) {
                    categoryId = -1L
                    currentItem = 6
                    balanceSum = transferInfo!!.sumFrom
                } else {
                    currentItem = 0
                    categoryId =
                        repository.getItemBalance(
                            recordType, longArrayOf(
                                getSharedPrefHelper().categoryDefaultIncome,
                                getSharedPrefHelper().categoryDefaultExpense
                            )[recordType]
                        )
                }
                dateValue = Calendar.getInstance().timeInMillis
            } else {
                // Existing record: a split starts on the balance from a zero sum. Edits and copies
                // start on the description, with the stored amount rebuilt from its parts. A copy
                // takes the current time and is never recurrent.
                currentItem = if(type == Type.SPLIT) 0 else 6
                repository.findRecord(recordId)?.let { record ->
                    sheetId = record.sheetId
                    balanceSum = if(type == Type.SPLIT)
                        BigDecimal.ZERO
                    else (BigDecimal.valueOf(record.integerPart).movePointRight(4) + BigDecimal.valueOf(record.fractionalPart).movePointLeft(12)).stripTrailingZeros()
                    categoryId = record.category
                    place = record.geoTag
                    dateValue = if(type == Type.COPY) Calendar.getInstance().timeInMillis else record.createdDate
                    recordType = record.type
                    description = record.description
                    note = record.audio
                    filePath = getPicturePath(requireContext(), record.picture, false)
                    picFilePath = getPicturePath(requireContext(), record.picture, true)
                    isRecurrent = type != Type.COPY && record.isFlagged
                    // Recurrence settings come from the template whose id is extracted from the
                    // record id. A missing template gives 0, weekday 1 and no notification.
                    if(isRecurrent && RecordUtils.RecordNames.isRecordId(recordId)) {
                        recurrenceValue = repository.findTemplate(RecordUtils.RecordNames.extractTemplateId(recordId))?.recTypeEnum ?: 0
                        weekdayRef = repository.findTemplate(RecordUtils.RecordNames.extractTemplateId(recordId))?.repeatWeek ?: 1
                        RecordUtils.RecordNames.extractTemplateId(recordId)
                        notifyEnabled = repository.findTemplate(RecordUtils.RecordNames.extractTemplateId(recordId))?.shareRemote ?: false
                    }
                }
            }

            initialized = true
        }

        // Back from a cancelled location pick: with no place, the selection falls back to the
        // balance, or the description for a transfer. With a place, the status becomes
        // PLACE_EXIST.
        if (currentItem == 2) {
            if(locationStatus == "LOCATION_CANCELED") {
                if(place.name.isEmpty()) {
                    currentItem = if(categoryId != -1L) 0 else 6
                    locationStatus = ""
                } else locationStatus = "PLACE_EXIST"
            }
        } else if (focusPending || categoryId == -1L) {
            // Transfers, and returns from the transfer picker, select the description and show the
            // keyboard; focusPending is cleared once used.
            focusPending = true
            currentItem = 6
            clickableItems[currentItem].requestFocus()
            requireContext().showSoftKeyboard(clickableItems[currentItem])
            focusPending = false
        }

        // The balance item starts with raw keyboard text. Other items show the formatted sum, and
        // the description gets its cursor at the end.
        clickableItems[currentItem].background = ContextCompat.getDrawable(requireActivity(), R.drawable.item_selected)
        val decimalSum = decimalTools.formatValue(balanceSum, false, false, showDecimals)
        if(currentItem == BALANCE_ITEM) {
            setBalanceText(decimalSum, balanceSum)
        } else {
            setBalanceAmount(balanceSum, false)
            if(currentItem == 6) {
                clickableItems[currentItem].requestFocus()
                requireContext().showSoftKeyboard(clickableItems[currentItem])
                (clickableItems[6] as EditText).setSelection((clickableItems[6] as EditText).text.length)
            }
        }

        // Sheet label block:
        layoutSheet.visibility = if(finishAfterSave) View.VISIBLE else View.GONE
        // The sheet title is set every time, though the label shows only in mode 1.
        tvSheet.text = sheetRepository.getSheet(sheetId).title
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // In case if currency changed
        currenciesUpdateReceiver = CurrencyUpdateBroadcastReceiver(this)
        // This fragment is passed as the receiver's callback; onDetach unregisters it.
        LocalBroadcastManager.getInstance(context).registerReceiver(
            currenciesUpdateReceiver,
            IntentFilter("com.mellabex.costtrack.android.view.settings.currency.ACTION_CURRENCY_UPDATE"))
    }

    override fun onClick(view: View) { // Converter controls or one of the clickable items
        when (view.id) {
            // The type switch flips income and expense, recolors the screen and revalidates the
            // category.
            frameType.id -> {
                recordType = 1 - recordType
                setTypeColors(recordType)
                onCategoryChanged()
            }
            // Opens the currency picker in the outer graph, with the converter currency
            // preselected.
            currentCurrencyRoot.id -> {
                val bundle = Bundle().apply {
                    putInt("chooseType", 1)
                    putString("selectedCurrency", getSharedPrefHelper().converterCurrency)
                }
                requestCode = bundle.getInt("fragment:requestCode", -1)
                findNavController().navigate(R.id.selectCurrencyAction, bundle, null)
            }
            // Shows progress and asks the activity to update currencies. The icon comes back in
            // onUpdateFailed, onUpdateSucceeded or on currenciesRefreshed.
            refreshRoot.id -> {
                imgRefresh.visibility = View.GONE
                pBarRefresh.visibility = View.VISIBLE
                (activity as MainActivity).updateCurrencies()
            }
            tVRateValue.id -> {
                setConverterMode(2)
            }
            tVConverterInput.id -> {
                setConverterMode(1)
            }
            else -> {
                // Any other clicked view is one of clickableItems.
                selectItem(view)
            }
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // The paste item from onCreateContextMenu parses the first clipboard item's text as a
        // localized amount and shows it as the balance, without the length limit.
        if (item.itemId == Menu.FIRST) {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val pasteData = clipboard.primaryClip?.getItemAt(0)?.text.toString()

            val recoveredAmount = decimalTools.parseLocalized(pasteData)
            setBalanceAmount(recoveredAmount, false)

        }
        return super.onContextItemSelected(item)
    }

    /*
    * Read navigation arguments
    * */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read here, before onActivityCreated relies on recordId, sheetId,
        // recordType and type.
        recordId = args.recordId
        sheetId = args.sheetId
        recordType = args.recordType
        transferInfo = args.transferInfo
        type = args.type
    }

    /*
    Initialize menu
    */
    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // The context menu is registered on the balance item only, in onViewCreated.
        menu.add(ContextMenu.NONE, Menu.FIRST, Menu.NONE, getString(android.R.string.paste))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.save_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_record_add, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the registration in onAttach.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(currenciesUpdateReceiver)
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Gaining focus, as the description does, selects that item just as a click would.
        if (hasFocus) {
            selectItem(view)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.saveButton) {
            // The toolbar save runs with the budget check; the budget alert may rerun it without.
            save(true)
            true
        } else
            super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Redraws all fields on each resume, after returning from outer screens.
        refreshFields()
    }

    // Initialization before onStart()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        balanceRoot = ViewCompat.requireViewById(view, R.id.balance_root)
        separator = ViewCompat.requireViewById(view, R.id.right_separator)

        // Splits cannot change the record type: the switch gets no listener and its icon is
        // hidden.
        frameType.setOnClickListener(if(type == Type.SPLIT) null else this)
        (ViewCompat.requireViewById<AppCompatImageView>(view, R.id.imgTypeChange)).visibility = if(type == Type.SPLIT) View.GONE else View.VISIBLE
        recordTypeTitle = ViewCompat.requireViewById(view, R.id.tVEntryType)
        scrollDetails = ViewCompat.requireViewById(view, R.id.scrollSelectDetails)
        tVConverterInput.setOnClickListener(this)
        currencyValue = ViewCompat.requireViewById(view, R.id.tVCurrencyValue)
        tVRateValue.setOnClickListener(this)
        currentCurrencyRoot.setOnClickListener(this)
        frameDetails = ViewCompat.requireViewById(view, R.id.frameDetails)

        refreshRoot.setOnClickListener(this)
        val pBarPicture = ViewCompat.requireViewById<ProgressBar>(view, R.id.progress_picture)

        /*
        Initialize and fill array of clickable items
        item 0 - balance is at first position
        */
        clickableItems.apply {
            // Cleared first, because the view may be created again for the same fragment instance.
            clear()
            add(0, ViewCompat.requireViewById(view, R.id.balanceTitleRoot))
            add(1, ViewCompat.requireViewById(view, R.id.frameCategory))
            add(2, ViewCompat.requireViewById(view, R.id.frameLocation))
            add(3, ViewCompat.requireViewById(view, R.id.framePic))
            add(4, ViewCompat.requireViewById(view, R.id.frameDate))
            add(5, ViewCompat.requireViewById(view, R.id.frameRecurr))
            add(6, ViewCompat.requireViewById(view, R.id.edtDescription))
            add(7, ViewCompat.requireViewById(view, R.id.frameCurr))
            add(8, tvSheet)
        }
        // Add onClick to all items
        for (item: View in clickableItems) {
            item.setOnClickListener(this)
        }

        (clickableItems[6] as EditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Keeps description in step with each edit, so save and refreshFields read the
            // variable rather than the view.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                description = s.toString()
            }
        })

        // A long press on the balance opens the paste menu.
        registerForContextMenu(clickableItems[0])
        val edtDescription = ViewCompat.requireViewById<EditText>(view, R.id.edtDescription)
        edtDescription.onFocusChangeListener = this
        // The type label is hidden for general records and titled copy or split otherwise;
        // setTypeColors also shows it for transfers.
        typeTitle = ViewCompat.requireViewById<TextView>(view, R.id.tVType).apply { visibility = if(type == Type.GENERAL) View.GONE else View.VISIBLE }
        typeTitle.text = if(type == Type.COPY) getString(R.string.copy_title) else getString(R.string.split_title)

        // The layout's own toolbar becomes the activity's action bar, which hosts the save menu.
        mainActivity.setSupportActionBar(view.findViewById(R.id.toolbar))
        mainActivity.supportActionBar?.show()

        viewModel.updates.observe(viewLifecycleOwner) { amount ->
            // With the converter input selected, the typed amount is in the converter currency; with
            // the rate selected, it is the rate.
            val calc = calculator
            // Every path passes limitCharacters, so over-long input is dropped and the last
            // accepted amount stays.
            if (converterMode == 1 && calc != null && calc.isActive) setBalanceAmount(calc.input(amount.value), true) else
            if (converterMode == 2 && calc != null && calc.isActive) setBalanceAmount(calc.inputRate(amount.value), true) else
            setBalanceAmount(amount.value, true)
        }

        viewModel.exchangeRate.observe(viewLifecycleOwner) { rate ->
            tVRateValue.text = rate
        }

        viewModel.convertedValue.observe(viewLifecycleOwner) {
            currencyValue.text = it
        }

        viewModel.dateTime.observe(viewLifecycleOwner) { date ->
            setDate(date)
        }

        viewModel.pictureInfo.observe(viewLifecycleOwner) { files ->
            setPicture(files.first, files.second)
        }

        // A category chosen in the pane is revalidated against the record type.
        viewModel.categorySelected.observe(viewLifecycleOwner) { id ->
            categoryId = id
            onCategoryChanged()
        }

        // Unlike the type switch in onClick, this path recolors the screen without revalidating
        // the category.
        viewModel.recordTypeChange.observe(viewLifecycleOwner) { newType ->
            recordType = newType
            setTypeColors(newType)
        }

        viewModel.recurrence.observe(viewLifecycleOwner) { recurrence ->
            setRecurrence(recurrence.value, recurrence.weekday, recurrence.notify)
        }

        // A picture choice reselects the picture item, which reopens its pane and updates the
        // padding.
        viewModel.pictureSelected.observe(viewLifecycleOwner) {
            selectItem(clickableItems[3])
        }

        viewModel.converterModeChange.observe(viewLifecycleOwner) { mode ->
            setConverterMode(mode)
        }

        // A non-null calculator result closes the converter with it, reapplies the converter mode
        // and selects the balance item.
        viewModel.calculatorResult.observe(viewLifecycleOwner) {
            if(it != null) {
                calculator?.close(it, true)
                setConverterMode(converterMode)
                selectItem(clickableItems[0])
            }
        }

        // After a currency refresh, the progress icon is restored, the converter field is
        // refreshed and the balance selected.
        viewModel.currenciesRefreshed.observe(viewLifecycleOwner) {
            imgRefresh.visibility = View.VISIBLE
            pBarRefresh.visibility = View.GONE

            setConverterMode(converterMode)
            selectItem(clickableItems[0])
        }

        viewModel.selectedSheet.observe(viewLifecycleOwner) {
            tvSheet.text = it.title
            // the sheet picked in the sheet pane is the one the record is saved to
            sheetId = it.guid
        }

        // The category grid's add and search tiles: the category editor hands back result 102, the
        // categories list to pick from result 111.
        viewModel.addCategoryRequested.observe(viewLifecycleOwner) {
            navigate(EditCategoryAction(-1L, -2L), 102)
        }
        viewModel.searchRequested.observe(viewLifecycleOwner) {
            navigate(SearchCategoryAction(-2L, categoryId, CategoriesFragment.CategoriesType.BOTH, CategoriesFragment.Type.SEARCH, true), 111)
        }
        // the picture pane's view button: the picture viewer
        viewModel.picturePath.observe(viewLifecycleOwner, ResultObserver(this, 1))

        // For a transfer, the calculator keyboard is replaced by the empty pane, because transfer
        // amounts come from the transfer picker.
        if (transferInfo != null) {
            if (navController.currentDestination?.id == R.id.calcKeyboardFragment) {
                navController.navigate(R.id.emptyFragment, null, null)
            }
        }

        // Read last; openItemPanel compares the frame height against it.
        detailsHeight = resources.getDimension(R.dimen.size_220).toInt()
    }

    override fun onUpdateFailed() {
        imgRefresh.visibility = View.VISIBLE
        pBarRefresh.visibility = View.GONE
    }

    override fun onUpdateSucceeded() {
        imgRefresh.visibility = View.VISIBLE
        pBarRefresh.visibility = View.GONE
        // Rates are reloaded only on success; a failure just restores the refresh icon.
        calculator?.updateRates()
    }

    /**
     * Results of outer navigations by request code: 102 category editor, 104 location picker, 108
     * transfer picker, 111 category search.
     */
    override fun onFragmentResult(requestCode: Int, data: Bundle) {
        when(requestCode) {
            102 -> {
                categoryId = data.getLong("categoryId")
                onCategoryChanged()
            }
            // Looks up the chosen place. When none matches, the current place is kept and handled
            // as a cancel. A missing status also counts as a cancel. The found place id is shared
            // with the panes.
            104 ->
                repository.getRealm().where(GeoTag::class.java)
                        .equalTo("id", data.getLong("selectedPlace")).findFirst()?.run {
                    onLocationResult(this, data.getString("selectedStatus", "LOCATION_CANCELED"))
                    viewModel.placeId.value = this.id
                } ?: onLocationResult(place, "LOCATION_CANCELED")
            108 -> {
                // The transfer picker's result replaces the sheet, direction and transfer info.
                // The source amount becomes the balance and the keyboard state, and all fields are
                // redrawn.
                sheetId = data.getString("sheetId", "")
                recordType = data.getInt("transferType")
                transferInfo = data.getParcelable<TransferAddFragment.TransferInfo>("transferInfo")!!
                balanceSum = transferInfo!!.sumFrom
                val decimalSum = decimalTools.formatValue(
                    balanceSum, false, false, showDecimals
                )

                viewModel.state.value = decimalSum
                setBalanceText(decimalSum, balanceSum)
                refreshFields()
            }
            111 -> {
                categoryId = data.getLong("category_selected")
                onCategoryChanged()
            }
        }
    }

    /**
     * GENERAL creates or edits a record. COPY saves a new record from an existing one, with the
     * current date and no recurrence. SPLIT moves part of an existing record's amount into a new
     * record.
     */
    enum class Type {
        GENERAL,
        COPY,
        SPLIT
    }
}
