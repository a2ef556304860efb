/*
 * Lets the user edit the stored filter for the current sheet type and writes it back on Apply. The
 * filter covers sheets, categories and places, plus entry type and date interval when
 * currentFilterType is 1. Each dimension is a list of CheckedItem built in onActivityCreated from
 * the repository and Realm. Tapping a row sends its list to the selectFilterAction destination,
 * and onFragmentResult swaps in the edited list before refreshSummaries redraws the row texts.
 * Nothing is persisted until the apply item runs, and isSelectionValid then decides for each list
 * whether to apply a filter or reset it. Views are bound in onViewCreated, which runs before
 * onActivityCreated fills the lists and before onResume shows their summaries.
 */
package com.mellabex.costtrack.android.view.filter

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.base.FragmentDBBase
import io.realm.Sort
import java.util.Calendar
import java.util.Locale
import unnamed.ApplyCategoryFilter
import unnamed.ApplyPlaceFilter
import unnamed.ApplySheetFilter
import unnamed.DateTimeUtils
import unnamed.EntityBase
import unnamed.Filter
import unnamed.FilterFragmentArgs
import unnamed.FilterTransaction
import unnamed.GeoTag
import unnamed.ResetCategoryFilter
import unnamed.ResetPlaceFilter
import unnamed.ResetSheetFilter
import unnamed.SettingsPrefs
import unnamed.isOpenEnded

/**
 * Serves as the click listener for every row root and for the reset text; onClick tells them apart
 * by view id.
 */
class FilterFragment : FragmentDBBase(), View.OnClickListener {

    private lateinit var sheetsRoot: RelativeLayout
    private lateinit var sheetsValue: TextView
    private lateinit var categoriesRoot: RelativeLayout
    private lateinit var categoriesValue: TextView
    private lateinit var placesRoot: RelativeLayout
    private lateinit var placesValue: TextView
    private lateinit var entryRoot: RelativeLayout
    private lateinit var typeValue: TextView
    private lateinit var intervalRoot: RelativeLayout
    private lateinit var intervalValue: TextView
    private lateinit var resetAll: TextView

    /**
     * Selected interval bounds. -2 and -1 are checked for explicitly in refreshSummaries and on
     * apply, and -2 is what reset and failed parsing store.
     */
    private var intervalFrom = 0L
    private var intervalTo = 0L
    private val navArgs by navArgs<FilterFragmentArgs>()

    /**
     * Working copies of each dimension. onFragmentResult replaces a whole list rather than editing
     * it, so any reference taken earlier no longer reflects the selection.
     */
    private var sheetItems = ArrayList<CheckedItem>()
    private var categoryItems = ArrayList<CheckedItem>()
    private var placeItems = ArrayList<CheckedItem>()
    private var entryItems = ArrayList<CheckedItem>()
    private var intervalItems = ArrayList<CheckedItem>()

    override fun getNavigationIcon(): Int = R.drawable.ic_close_black_24dp

    /**
     * Supplies R.id.applyButton, which onOptionsItemSelected turns into the repository writes.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.apply_menu, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_filter, container, false)

    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val prefs = SettingsPrefs(context!!)
        with(repository) {
            // Filter gives the ids already selected in the stored state, and these pre-check the
            // items built below.
            val filter = Filter(database, navArgs.currentFilterType)

            // Each list is built only once, so a selection returned through onFilterResult
            // survives the fragment's view being recreated.
            if (sheetItems.isEmpty()) {
                // A sheet's overallTotal becomes mainSection, which both isSelectionValid and
                // reset-all use to define the default sheet selection.
                queryAllSheets().forEach { sh ->
                    sheetItems.add(CheckedItem(sh.guid, sh.title, "",
                            (sh.guid in filter.sheetIds), sh.overallTotal))
                }
            }

            // Type 1 lists every category sorted by normalized title; any other type runs the same
            // query restricted to id equal to -1.
            val dbCategories = if (navArgs.currentFilterType == 1)
                realm.where(EntityBase::class.java)
                        .findAll().sort("titleNormalized", Sort.ASCENDING)
            else
                realm.where(EntityBase::class.java).apply {
                    equalTo("id", -1L)
                }.findAll().sort("titleNormalized", Sort.ASCENDING)
            // Every category and place gets mainSection true, so for these lists isSelectionValid
            // treats all checked as no filter.
            if (categoryItems.isEmpty()) dbCategories.forEach { ct ->
                categoryItems.add(CheckedItem(ct.entityId.toString(), ct.title, "",
                        (ct.entityId in filter.categoryIds), true))
            }

            if (placeItems.isEmpty()) placeItems = geoTagProvider.realm.where(GeoTag::class.java).findAll().sort("nameNormalized", Sort.ASCENDING).map {
                CheckedItem(it.id.toString(), it.name, it.address,
                        (it.id in filter.tagIds), true)
            } as ArrayList<CheckedItem>

            // Type 0 hides the type and interval rows, and type 1 shows them and builds their
            // lists. Any other value changes neither the rows nor the lists.
            when (navArgs.currentFilterType) {
                0 -> {
                    entryRoot.visibility = View.GONE
                    intervalRoot.visibility = View.GONE
                }
                1 -> {
                    entryRoot.visibility = View.VISIBLE
                    intervalRoot.visibility = View.VISIBLE

                    val selectedTypes = getSheetTypes(navArgs.currentFilterType)
                    // Ids "0" and "1" are later parsed with toInt on apply and passed to
                    // updateSheetType.
                    if (entryItems.isEmpty()) entryItems = arrayListOf(
                            CheckedItem("0", getString(R.string.income),
                                    "", (0 in selectedTypes), true),
                            CheckedItem("1", getString(R.string.expense),
                                    "", (1 in selectedTypes), true)
                    )

                    if (intervalItems.isEmpty()) {
                        // Each id holds the bound as decimal text, which onFragmentResult parses
                        // back with toLong. The title is the formatted date, or empty when
                        // isOpenEnded is true, and an empty title is read back as -2.
                        intervalFrom = getOrCreateSheetState(navArgs.currentFilterType).rangeStart
                        intervalTo = getOrCreateSheetState(navArgs.currentFilterType).rangeEnd
                        intervalItems = arrayListOf(
                                CheckedItem((when (intervalFrom) {
                                    -2L -> "-2"
                                    -1L -> "-1"
                                    else -> "$intervalFrom"
                                }),
                                        if (!intervalFrom.isOpenEnded())
                                            DateTimeUtils.formatDate(intervalFrom, requireContext(), false, false)
                                        else "", "", false, true),
                                CheckedItem((when (intervalTo) {
                                    -2L -> "-2"
                                    -1L -> "-1"
                                    else -> "$intervalTo"
                                }),
                                        if (!intervalTo.isOpenEnded())
                                            DateTimeUtils.formatDate(intervalTo, requireContext(), false, false)
                                        else "", "", false, true)
                        )
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        // Runs after onActivityCreated and after returning from the picker, so the summaries
        // always reflect the current lists.
        refreshSummaries()
    }

    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    private fun refreshSummaries() {
        // Only sheets pass main = true, so their default selection reads filter_main_sheets
        // instead of filter_all.
        sheetsValue.text = buildSummaryText(sheetItems, true)
        categoriesValue.text = buildSummaryText(categoryItems, false)
        placesValue.text = buildSummaryText(placeItems, false)
        if (navArgs.currentFilterType == 1) {
            typeValue.text = buildSummaryText(entryItems, false)
            // Both bounds -2 or both -1 read as all time. Otherwise an open-ended start gives the
            // to-prefix text and an open-ended end gives the from-prefix text. Equal formatted
            // dates collapse to one date, and distinct ones read "from - to" with the second
            // lowercased.
            intervalValue.text = when {
                (intervalFrom == -2L && intervalTo == -2L)
                        || (intervalFrom == -1L && intervalTo == -1L) -> {
                    getString(R.string.filter_all_time)
                }
                else -> {
                    val from = DateTimeUtils.formatDate(intervalFrom, requireContext(), true, true)
                    val to = DateTimeUtils.formatDate(intervalTo, requireContext(), true, true)
                    when {
                        intervalFrom.isOpenEnded() -> getString(R.string.filter_to_prefix,
                                to.lowercase())
                        intervalTo.isOpenEnded() -> getString(R.string.filter_from_prefix,
                                from.lowercase())
                        else -> {
                            (if (from == to) from else (from + " - "
                                    + to.lowercase()))
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun buildSummaryText(items: ArrayList<CheckedItem>, main: Boolean): String {
        // For example, three categories all checked make isSelectionValid false, so the row shows
        // filter_all rather than the three titles.
        if (!isSelectionValid(items)) {
            return getString((if (main) R.string.filter_main_sheets
            else R.string.filter_all))
        }
        // Joins the titles of checked items with ", ", in list order; if no item is checked the
        // result is an empty string.
        var summary = ""
        for (item in items) {
            if (item.checked) {
                if (summary != "")
                    summary += ", "

                // A place with an empty name is shown as record_no_place.
                summary += (if (item.title.isNotEmpty()) item.title else getString(R.string.record_no_place))
            }
        }
        return summary
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sheetsRoot = view.findViewById(R.id.sheets_root)
        sheetsRoot.setOnClickListener(this)
        categoriesRoot = view.findViewById(R.id.categories_root)
        categoriesRoot.setOnClickListener(this)
        placesRoot = view.findViewById(R.id.places_root)
        placesRoot.setOnClickListener(this)
        entryRoot = view.findViewById(R.id.type_root)
        entryRoot.setOnClickListener(this)
        intervalRoot = view.findViewById(R.id.interval_root)
        intervalRoot.setOnClickListener(this)

        sheetsValue = view.findViewById(R.id.sheets_value)
        categoriesValue = view.findViewById(R.id.categories_value)
        placesValue = view.findViewById(R.id.places_value)
        typeValue = view.findViewById(R.id.type_value)
        intervalValue = view.findViewById(R.id.interval_value)
        resetAll = view.findViewById(R.id.reset_all)
        resetAll.setOnClickListener(this)

        // Makes this layout's toolbar the activity's action bar so apply_menu appears in it.
        mainActivity.setSupportActionBar(view.findViewById(R.id.toolbar))
    }

    @SuppressLint("StringFormatInvalid")
    override fun onClick(v: View) {
        when (v.id) {
            // Restores the defaults in memory only; the stored filter changes only when Apply is
            // pressed.
            resetAll.id -> {
                // Checking exactly the mainSection sheets makes isSelectionValid false, so the
                // summary shows main sheets and Apply runs ResetSheetFilter.
                sheetItems.forEach { it.checked = it.mainSection }
                categoryItems.forEach { it.checked = true }
                placeItems.forEach { it.checked = true }
                if (navArgs.currentFilterType == 1) {
                    entryItems.forEach { it.checked = true }
                    intervalFrom = -2L
                    intervalTo = -2L
                    // Both items get id "-2" and an empty title, matching what onFragmentResult
                    // reads as an unset bound.
                    intervalItems = arrayListOf(CheckedItem("${-2L}"),
                            CheckedItem("$intervalTo"))
                }
                refreshSummaries()
            }

            sheetsRoot.id -> {
                // The "type" values 0 to 4 line up with the filterType cases in onFragmentResult
                // that replace sheets, categories, places, entry types and interval.
                val bundle = Bundle()
                bundle.putInt("type", 0)
                bundle.putParcelableArray("items", sheetItems.toTypedArray())
                // Request code 103 is placed in the bundle and in requestCode; onFragmentResult
                // handles only 103.
                bundle.putInt("fragment:requestCode", 103)
                requestCode = 103
                findNavController().navigate(R.id.selectFilterAction, bundle, null)
            }

            categoriesRoot.id -> {
                val bundle = Bundle()
                bundle.putInt("type", 1)
                bundle.putParcelableArray("items", categoryItems.toTypedArray())
                bundle.putInt("fragment:requestCode", 103)
                requestCode = 103
                findNavController().navigate(R.id.selectFilterAction, bundle, null)
            } placesRoot.id -> {
                val bundle = Bundle()
                bundle.putInt("type", 2)
                bundle.putParcelableArray("items", placeItems.toTypedArray())
                bundle.putInt("fragment:requestCode", 103)
                requestCode = 103
                findNavController().navigate(R.id.selectFilterAction, bundle, null)
            }

            entryRoot.id -> {
                val bundle = Bundle()
                bundle.putInt("type", 3)
                bundle.putParcelableArray("items", entryItems.toTypedArray())
                bundle.putInt("fragment:requestCode", 103)
                requestCode = 103
                findNavController().navigate(R.id.selectFilterAction, bundle, null)
            }

            intervalRoot.id -> {
                val bundle = Bundle()
                bundle.putInt("type", 4)
                bundle.putParcelableArray("items", intervalItems.toTypedArray())
                bundle.putInt("fragment:requestCode", 103)
                requestCode = 103
                findNavController().navigate(R.id.selectFilterAction, bundle, null)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.applyButton -> {
                // A list at its default is reset rather than applied, so the stored state carries
                // no redundant filter; notifyDataChanged follows each transaction.
                if (isSelectionValid(sheetItems)) {
                    with(repository) {
                        realm.executeTransaction(ApplySheetFilter(
                                this, getOrCreateSheetState(navArgs.currentFilterType), sheetItems))
                        notifyDataChanged()
                    }
                } else {
                    with(repository) {
                        realm.executeTransaction(ResetSheetFilter(
                                getOrCreateSheetState(navArgs.currentFilterType), this))
                        notifyDataChanged()
                    }
                }

                if (isSelectionValid(categoryItems)) {
                    with(repository) {
                        realm.executeTransaction(ApplyCategoryFilter(
                                this, getOrCreateSheetState(navArgs.currentFilterType), categoryItems))
                        notifyDataChanged()
                    }
                } else {
                    with(repository) {
                        realm.executeTransaction(ResetCategoryFilter(
                                getOrCreateSheetState(navArgs.currentFilterType), this))
                        notifyDataChanged()
                    }
                }

                if (isSelectionValid(placeItems)) {
                    with(repository) {
                        realm.executeTransaction(ApplyPlaceFilter(
                                this, getOrCreateSheetState(navArgs.currentFilterType), placeItems))
                        notifyDataChanged()
                    }
                } else {
                    with(repository) {
                        realm.executeTransaction(ResetPlaceFilter(
                                getOrCreateSheetState(navArgs.currentFilterType), this))
                        notifyDataChanged()
                    }
                }

                if (navArgs.currentFilterType == 1) {
                    // Both types checked makes the list invalid and stores 2.
                    if (isSelectionValid(entryItems).not()) {
                        repository.updateSheetType(navArgs.currentFilterType, 2)
                    } else {
                        try {
                            // Stores the id of the first checked type, 0 or 1. With none checked,
                            // indexOfFirst gives -1, the lookup throws and the catch stores 2.
                            repository.updateSheetType(navArgs.currentFilterType,
                                    entryItems[entryItems.indexOfFirst { it.checked }]
                                            .id.toInt())
                        } catch (e: Exception) {
                            repository.updateSheetType(navArgs.currentFilterType, 2)
                        }
                    }

                    try {
                        // A bound within the same minute as the earliest or latest created date is
                        // stored as -1, so picking the full data range is saved the same way as no
                        // bound.
                        val from = if (isSameDateTime(intervalFrom, repository.minCreatedDate))
                            -1L else intervalFrom
                        val to = if (!isSameDateTime(intervalTo, repository.maxCreatedDate))
                            intervalTo else -1L
                        with(repository) {
                            realm.executeTransaction(FilterTransaction(
                                    getOrCreateSheetState(navArgs.currentFilterType),
                                    from, to, this))
                            notifyDataChanged()
                        }
                    } catch (e: Exception) {
                        //ignore
                    }
                }

                navigateUp()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onFragmentResult(requestCode: Int, bundle: Bundle) {
        when (requestCode) {
            103 -> {
                @Suppress("UNCHECKED_CAST", "DEPRECATION")
                val items = bundle.getParcelableArray("filterItems")!!.toMutableList()
                        .filterIsInstance<CheckedItem>()

                when (bundle.getInt("filterType")) {
                    0 -> sheetItems = ArrayList(items)
                    1 -> categoryItems = ArrayList(items)
                    2 -> placeItems = ArrayList(items)
                    3 -> entryItems = ArrayList(items)
                    4 -> {
                        intervalItems = ArrayList(items)
                        // A bound with an empty title becomes -2; otherwise its id is parsed as
                        // the bound.
                        try {
                            intervalFrom = when {
                                intervalItems[0].title.isNotEmpty() -> intervalItems[0].id.toLong()
                                else -> -2L
                            }
                            intervalTo = when {
                                intervalItems[1].title.isNotEmpty() -> intervalItems[1].id.toLong()
                                else -> -2L
                            }
                        } catch (e: Exception) {
                            intervalFrom = -2L
                            intervalTo = -2L
                        }
                    }
                }
                refreshSummaries()
            }
        }
    }

    /**
     * Selectable row passed to and from the picker as a Parcelable. mainSection marks items that
     * belong to the default selection.
     */
    data class CheckedItem(var id: String, var title: String, val subtitle: String,
            var checked: Boolean, val mainSection: Boolean): Parcelable {
        /**
         * Used by reset-all for interval bounds: no title, unchecked, and mainSection true.
         */
        constructor(id: String): this(id, "", "", false, true)

        override fun describeContents() = 0

        /**
         * Field order here must match the read order in createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(title)
            dest.writeString(subtitle)
            dest.writeInt(if (checked) 1 else 0)
            dest.writeInt(if (mainSection) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<CheckedItem> {
            /**
             * Kotlin evaluates arguments left to right, so the reads follow the write order; a
             * null string throws through !!.
             */
            override fun createFromParcel(source: Parcel) = CheckedItem(source.readString()!!,
                    source.readString()!!, source.readString()!!, source.readInt() == 1, source.readInt() == 1)

            override fun newArray(size: Int) = arrayOfNulls<CheckedItem>(size)
        }
    }

    companion object {
        /**
         * Compares year, month, day, hour and minute in the default time zone, ignoring seconds
         * and milliseconds; 10:15:05 and 10:15:59 on the same day are equal.
         */
        private fun isSameDateTime(dateMilli: Long, anotherDate: Long): Boolean {
            val dateCal = Calendar.getInstance(Locale.getDefault()).apply {
                timeInMillis = dateMilli
            }
            val anotherDateCal = Calendar.getInstance(Locale.getDefault()).apply {
                timeInMillis = anotherDate
            }
            return dateCal.get(Calendar.DAY_OF_MONTH) == anotherDateCal.get(Calendar.DAY_OF_MONTH)
                    && dateCal.get(Calendar.MONTH) == anotherDateCal.get(Calendar.MONTH)
                    && dateCal.get(Calendar.YEAR) == anotherDateCal.get(Calendar.YEAR)
                    && dateCal.get(Calendar.HOUR_OF_DAY) == anotherDateCal.get(Calendar.HOUR_OF_DAY)
                    && dateCal.get(Calendar.MINUTE) == anotherDateCal.get(Calendar.MINUTE)
        }

        /**
         * Returns false when the list is at its default, that is when no filter is needed. Without
         * non-main items, the default is everything checked, and an empty list also returns false.
         * With the first non-main item at index m, the default is every item before m checked and
         * none at or after m. For example, sheets [A main, B main, C] with A and B checked give 2
         * >= 2 and last checked 1 < 2, so false; checking C makes it true.
         */
        fun isSelectionValid(list: ArrayList<CheckedItem>): Boolean {
            val allChecked = list.indexOfFirst { !it.checked }
            val mainSectionChecked = list.indexOfFirst { !it.mainSection }

            if (mainSectionChecked < 0) {
                if (allChecked < 0) {
                    return false
                }
            } else {
                // allChecked is -1 when everything is checked, which fails this test, so a list
                // with every item checked, including non-main ones, counts as valid.
                if (allChecked >= mainSectionChecked) {
                    if (list.indexOfLast { it.checked } < mainSectionChecked) {
                        return false
                    }
                }
            }

            return true
        }
    }
}
