/*
 * Provides the screen for adding or editing a transfer of an amount between two sheets, keeping a
 * local copy of the amount, the converted sum, the rate and the chosen target sheet. Those fields
 * are fed by observers on the screen's view model and by a sheet-state view model that is shared
 * with the nested interaction graph. Taps on the type frame flip the transfer type between 0 and
 * 1, and taps on four value fields publish a pending position. On save, a zero check runs, then a
 * TransferInfo parcel is built and either passed to the add-record destination or returned to the
 * previous screen.
 */
package com.mellabex.costtrack.android.view.recordadd.transfer

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.base.FragmentDBBase
import com.mellabex.costtrack.android.view.main.MainActivity
import com.mellabex.costtrack.android.view.recordadd.RecordAddFragment
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt
import kotlinx.android.synthetic.main.fragment_transfer_add.*
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.AddRecordAction
import unnamed.AmountFormatter
import unnamed.AndroidUtils
import unnamed.SettingsPrefs
import unnamed.SheetState
import unnamed.TransferAdapter
import unnamed.TransferAddFragmentArgs
import unnamed.TransferAddViewModel

/**
 * Listens to clicks itself, for the type frame and the four clickable value fields registered in
 * onViewCreated.
 */
class TransferAddFragment : FragmentDBBase(), View.OnClickListener {

    /**
     * Carries one transfer's ids, both sums and both sheet ids through navigation as a Parcelable;
     * the no-arg constructor gives empty ids and zero sums.
     */
    class TransferInfo() : Parcelable {

        var transferId: String = ""
        var sumFrom: BigDecimal = BigDecimal.ZERO
        var sumTo: BigDecimal = BigDecimal.ZERO
        var sheetFrom: String = ""
        var sheetTo: String = ""
        var isNewRecord = false

        constructor(
            transferId: String,
            sumFrom: BigDecimal,
            sumTo: BigDecimal,
            sheetFrom: String,
            sheetTo: String,
            isNewRecord: Boolean
        ) : this() {
            this.transferId = transferId
            this.sumFrom = sumFrom
            this.sumTo = sumTo
            this.sheetFrom = sheetFrom
            this.sheetTo = sheetTo
            this.isNewRecord = isNewRecord
        }

        override fun describeContents(): Int = 0

        /**
         * BigDecimal values are written as their string form so that createFromParcel can rebuild
         * them with their exact scale; the flag is written as 1 or 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(transferId)
            parcel.writeString(sumFrom.toString())
            parcel.writeString(sumTo.toString())
            parcel.writeString(sheetFrom)
            parcel.writeString(sheetTo)
            parcel.writeInt(if (isNewRecord) 1 else 0)
        }

        // Reads what writeToParcel wrote, in the same order
        companion object CREATOR : Parcelable.Creator<TransferInfo> {
            /**
             * The `!!` calls throw if a string slot holds null; BigDecimal(String) throws
             * NumberFormatException on text it cannot parse.
             */
            override fun createFromParcel(parcel: Parcel): TransferInfo = TransferInfo(
                parcel.readString()!!, BigDecimal(parcel.readString()), BigDecimal(parcel.readString()),
                parcel.readString()!!, parcel.readString()!!, parcel.readInt() == 1
            )

            override fun newArray(size: Int): Array<TransferInfo?> = arrayOfNulls(size)
        }
    }

    private val args: TransferAddFragmentArgs by navArgs()
    private val vm: TransferAddViewModel by viewModel {
        // The view model is built from the navigation arguments, so the transfer id, invoking
        // sheet, type and any incoming TransferInfo all fix its starting state.
        parametersOf(args.transferId, args.sheetInvoked, args.type, args.transferInfo)
    }
    lateinit var decimalTools: AmountFormatter

    private val navigationIcon = R.drawable.ic_close_black_24dp
    private val maxDigits: Int = 18

    /**
     * Looked up lazily in the activity, because the nested host view exists only once the layout
     * is inflated.
     */
    private val navController by lazy { requireActivity().findNavController(R.id.interactionFragment) }

    // Shared with the interaction component through the nested navigation graph
    private val sheetStateVm: SheetState by sharedViewModel(owner = {
        ViewModelOwner.from(navController.getBackStackEntry(R.id.transfer_interaction_component_graph))
    })
    private lateinit var interactionFragment: FrameLayout

    /**
     * True while the current transfer type is 0; it picks which sum the save check tests.
     */
    var isDefaultCurrency = true
    private var recordId = ""
    private var sheetId = ""
    /**
     * sumFrom and sumTo mirror the view model's amount and converted amount, and are overwritten
     * from each sheet-state update.
     */
    private var sumFrom = BigDecimal.ZERO
    private var sumTo = BigDecimal.ZERO
    private var amount = BigDecimal.ZERO
    private var sheetTo = ""
    private var hasFocus = false
    private var screenWidth = 0
    private var pendingNote = ""
    private var isConverted = false
    /**
     * Mirrors vm.pendingPosition, the index of the last tapped value field (0 balance, 1 amount, 2
     * sender, 3 rate).
     */
    private var clickIndex: Int = 0
    /**
     * The factor used by convertAmount when isConverted is set; with a rate of 4 it becomes
     * 0.250000.
     */
    private var convertRate = BigDecimal.ONE
    /**
     * The rate rounded to 6 places, used by convertAmount when isConverted is false; it starts at
     * ONE, so an amount is left unchanged until a rate arrives.
     */
    private var convertRateFormatted = convertRate

    private lateinit var adapter: TransferAdapter
    private lateinit var clickableItems: List<TextView>
    private var isFlagged = false
    private lateinit var sharedPrefHelper: SettingsPrefs

    override fun getNavigationIcon(): Int? = navigationIcon

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        decimalTools = AmountFormatter(requireContext())
        sharedPrefHelper = SettingsPrefs(requireActivity())
        // Width in pixels of the default display; with 1080 px the title gets a maximum width of
        // 432 px.
        screenWidth =
            DisplayMetrics().also { activity?.windowManager?.defaultDisplay?.getMetrics(it) }.widthPixels
        sendTitle.maxWidth = (screenWidth * 0.4f).roundToInt()

        adapter = TransferAdapter(requireContext()) { vm.selectSheet(it) }
        sheetList.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = this@TransferAddFragment.adapter
        }
        // LiveData hands the latest value to a new observer, so the amounts pushed in
        // onViewCreated reach these observers even though those values are set first.
        vm.availableSheets.observe(viewLifecycleOwner) { adapter.items = it }
        vm.selectedSheet.observe(viewLifecycleOwner) { sheetTo = it.first.guid }
        vm.rate.observe(viewLifecycleOwner) { updateRate(it) }
        // Updates both the displayed balance and sumFrom from the same amount.
        vm.amount.observe(viewLifecycleOwner) { updateBalance(it); sumFrom = it }
        vm.convertedAmount.observe(viewLifecycleOwner) { sumTo = it }
        vm.pendingPosition.observe(viewLifecycleOwner) { clickIndex = it }
    }

    /**
     * Touches are routed either to the type toggle or, by their index in clickableItems, to the
     * pending position; an unknown view gives index -1 and is ignored.
     */
    override fun onClick(v: View) {
        if (v.id == frameType.id) {
            val liveData = vm.currentTransferType
            // Flips 0 to 1 and 1 to 0, falling back to the view model's starting type when no
            // value has been set yet.
            liveData.value = 1 - (liveData.value ?: vm.transferType)
        } else clickableItems.indexOf(v).takeIf { it >= 0 }?.run {
            vm.pendingPosition.value = this
        }
    }

    /**
     * Keeps the record and invoking sheet ids that are later packed into TransferInfo and the
     * result bundle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recordId = args.transferId
        sheetId = args.sheetInvoked
        val transferInfo = args.transferInfo
    }

    /**
     * Supplies the save item that onOptionsItemSelected handles.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.save_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_transfer_add, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        frameType.setOnClickListener(this)
        interactionFragment = ViewCompat.requireViewById(view, R.id.interactionFragment)
        clickableItems =
            arrayOf<TextView>(ViewCompat.requireViewById(view, R.id.balance),
                ViewCompat.requireViewById(view, R.id.amountValue),
                ViewCompat.requireViewById(view, R.id.senderValue),
                ViewCompat.requireViewById(view, R.id.rateValue))
                .asList().onEach { it.setOnClickListener(this) }
        mainActivity.setSupportActionBar(view.findViewById(R.id.toolbar))
        mainActivity.supportActionBar?.show()
        // The graph is reset with an "id" argument before sheetStateVm is first read below; its
        // owner is the back stack entry of that graph, and getBackStackEntry throws when the entry
        // is absent.
        navController.setGraph(navController.graph, Bundle().apply {
            putInt("id", R.id.transfer_interaction_component_graph)
        })
        sheetStateVm.updates.observe(viewLifecycleOwner) { (text, value) ->
            updateConvertedBalance(text, value)
            // the sums the save check reads, as the TransferInfo it builds holds them
            sumFrom = amount
            // The converted sum follows from the same amount, for example 10 at rate 1.5 gives 15.
            sumTo = convertAmount(amount)
        }
        // Two observers share this LiveData; one sets the currency flag and the other sets the
        // title.
        vm.currentTransferType.observe(viewLifecycleOwner) { isDefaultCurrency = it == 0 }
        // type 0 brings the amount into this sheet, as the record screen titles it
        vm.currentTransferType.observe(viewLifecycleOwner) {
            sendTitle.setText(if (it == 0) R.string.transfer_view_title_incoming else R.string.transfer_view_title_outgoing)
        }
        // Put init data here
        args.transferInfo?.run {
            // Only non-zero sums from an incoming TransferInfo replace the view model's values.
            if (sumFrom != BigDecimal.ZERO) vm.amount.value = sumFrom
            if (sumTo != BigDecimal.ZERO) vm.convertedAmount.value = sumTo
        }
    }

    /**
     * The save item always consumes the event, even when only the alert is shown.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.saveButton) {
            // compareTo ignores scale, so 0.00 counts as zero; for type 0 with amount 5 and a
            // converted sum of 0, the alert is shown and nothing is saved.
            if (isDefaultCurrency && (amount.compareTo(BigDecimal.ZERO) == 0 || sumTo.compareTo(
                    BigDecimal.ZERO
                ) == 0) || !isDefaultCurrency && (amount.compareTo(BigDecimal.ZERO) == 0 || sumFrom.compareTo(
                    BigDecimal.ZERO
                ) == 0)
            ) {
                (activity as MainActivity).showAlert(
                    getString(R.string.warning),
                    getString(R.string.cost_transfer_zero_value),
                    null
                )
            } else {
                // Both sheets are stamped as modified before the result is built and sent, on both
                // the add path and the edit path.
                vm.sheetRepository.touchSheet(vm.sheetInvokedId).also { vm.sheetRepository.touchSheet(vm.selectedSheetId) }
                // The sums come from the current amount and a fresh conversion, not from the
                // sumFrom and sumTo fields.
                val info = TransferInfo(recordId, amount, convertAmount(amount), sheetId, sheetTo, vm.isNewRecord)
                // In add-record mode the info goes forward to the general record screen; otherwise
                // it returns to the caller under result code 108.
                if (args.addRecordMode) {
                    navigate(
                        AddRecordAction(sheetId,
                            vm.currentTransferType.value ?: vm.transferType,
                            info,
                            RecordAddFragment.Type.GENERAL,
                            0),
                        -1)
                } else {
                    // Navigate back with data from result
                    AndroidUtils.navigateUpWithResult(this, 108, Bundle().apply {
                        // The caller reads these three keys; the type falls back to the starting
                        // type as in onClick.
                        putString("sheetId", sheetId)
                        putInt("transferType", vm.currentTransferType.value ?: vm.transferType)
                        putParcelable("transferInfo", info)
                    })
                }
            }
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Formats the amount with the zero-part setting, the view model's currency code and its
     * fixed-currency flag, then refits the text to the view and stores the amount for saving.
     */
    fun updateBalance(newBalance: BigDecimal) {
        balance.text = AndroidUtils.formatBalance(
            requireContext(),
            decimalTools.formatValue(
                newBalance,
                sharedPrefHelper.showZeroPart,
                true,
                vm.isFixedCurrency
            ),
            vm.currencyCode
        )
        balance.refitText()
        amount = newBalance
    }

    fun updateConvertedBalance(text: String, newBalance: BigDecimal) {
        // The length counts the sign and the decimal point, so 12345678901234567.89 (20
        // characters) is ignored and the amount stays as it was.
        if (newBalance.toString().length > maxDigits) return

        balance.text = AndroidUtils.formatBalance(
            requireContext(),
            text,
            vm.currencyCode
        )
        balance.refitText()
        amount = newBalance
    }

    fun updateRate(newBalance: BigDecimal) {
        // Rounds half to even at 6 places, so 0.0000125 becomes 0.000012.
        convertRateFormatted = newBalance.setScale(6, RoundingMode.HALF_EVEN)

        // In converted mode the factor is the inverse rate; a zero rate leaves the previous factor
        // in place to avoid dividing by zero.
        if (isConverted && newBalance.compareTo(BigDecimal.ZERO) != 0)
            convertRate = BigDecimal.ONE.divide(newBalance, 6, RoundingMode.HALF_EVEN)
        else if (!isConverted)
            convertRate = newBalance
    }

    /**
     * The input is rounded to 6 places first, so the result carries the input's 6 places plus the
     * rate's scale; 10 × 1.234568 gives 12.345680000000.
     */
    fun convertAmount(balanceSum: BigDecimal): BigDecimal {
        return if (!isConverted) {
            balanceSum.setScale(6, RoundingMode.HALF_EVEN).multiply(convertRateFormatted)
        } else {
            balanceSum.setScale(6, RoundingMode.HALF_EVEN).multiply(convertRate)
        }
    }
}
