/*
 * Shows a checklist of filter values, or a start and end date pair when filterType is 4, and
 * returns the edited list to the previous screen. onCreate copies the navigation arguments into
 * filterType and items, onViewCreated binds the list and reset label, and onActivityCreated builds
 * the adapter once and sets the toolbar title, so these must run in that order. A row tap either
 * toggles a check or opens a date picker whose answer arrives in onDateTimeSet, keyed by
 * pickerIndex. Each change recomputes selectState through updateResetLabel. That state drives the
 * reset label, the save icon and whether saving navigates up with result code 103.
 */
package com.mellabex.costtrack.android.view.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.base.FragmentDBBase
import com.mellabex.costtrack.android.view.dialogs.DateTimePickerDialog
import com.mellabex.costtrack.android.view.filter.FilterFragment.CheckedItem
import com.mellabex.costtrack.android.view.main.MainActivity

import java.util.Calendar

import unnamed.DateTimeUtils
import unnamed.FilterSelectAdapter
import unnamed.FilterSelectFragmentArgs
import com.phelat.navigationresult.navigateUpWithResult

class FilterSelectFragment : FragmentDBBase(), View.OnClickListener, DateTimePickerDialog.DateTimeCallback,
        SearchView.OnQueryTextListener {

    /**
     * Arguments are parsed on first access to value, which happens in onCreate; ArgumentsSupplier
     * throws if the fragment was created without arguments.
     */
    private val argsLazy = NavArgsLazy(FilterSelectFragmentArgs::class, ArgumentsSupplier(this))

    /**
     * Working copy of the passed items. For the date filter it holds two entries, start at index 0
     * and end at index 1, whose id is either a millisecond timestamp string or the placeholder -1
     * or -2.
     */
    private lateinit var items: MutableList<CheckedItem>
    /**
     * Values 0 to 4 pick the toolbar title and behavior, with 4 meaning the date interval; any
     * other value falls back to the sheets title.
     */
    private var filterType: Int = 0

    private lateinit var dataList: RecyclerView
    private lateinit var resetAll: TextView

    /**
     * Built only while still null in onActivityCreated, so a recreated view reuses the same
     * adapter instead of rebuilding it from items.
     */
    private var adapter: FilterSelectAdapter? = null

    /**
     * Row index of the bound being edited, set before the picker opens and read back in
     * onDateTimeSet; 0 means the start date and any other value the end date.
     */
    private var pickerIndex: Int = 0

    // 0: some items checked, 1: all items checked, 2: no item checked, 3: date interval
    private var selectState = 1

    override fun getNavigationIcon(): Int? = R.drawable.ic_close_black_24dp

    /**
     * Only the icon changes here: with nothing checked the disabled icon shows, and
     * onOptionsItemSelected separately ignores the save tap in that state.
     */
    private fun updateSaveIcon(menu: Menu) {
        menu.findItem(R.id.saveItem)
                .setIcon(ContextCompat.getDrawable(requireContext(), if (selectState == 2)
                    R.drawable.ic_save_disabled else R.drawable.ic_save))
    }

    /**
     * Recomputes selectState from the checked flags and sets the reset label. Example: three items
     * with two checked give selectedCount 2 and deselectedCount 1, so state 0 and a select all
     * label; an empty list gives state 2, because selectedCount 0 is tested first.
     */
    private fun updateResetLabel() {
        var selectedCount = 0
        var deselectedCount = 0

        if (filterType == 4) {
            selectState = 3
        } else {
            for (checkedItem in items) {
                if (checkedItem.checked) selectedCount++ else deselectedCount++
            }

            selectState = when {
                selectedCount == 0 -> {
                    2
                }
                deselectedCount == 0 -> {
                    1
                }
                else -> {
                    0
                }
            }
        }
        // States 0 and 2 both offer select all because a reset click then checks every row; state
        // 1 offers deselect all.
        when (selectState) {
            0, 2 -> resetAll.text = getString(R.string.select_all)
            1 -> resetAll.text = getString(R.string.deselect_all)
            3 -> resetAll.text = getString(R.string.reset_dates)
        }
    }

    /**
     * Needs items and filterType from onCreate, and dataList and resetAll from onViewCreated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (adapter == null) {
            adapter = FilterSelectAdapter(
                    activity!!,
                    this,
                    items,
                    filterType
            )
        }
        dataList.layoutManager = LinearLayoutManager(activity)
        dataList.adapter = adapter
        view!!.findViewById<Toolbar>(R.id.toolbar)!!.apply {
            title = when (filterType) {
                0 -> getString(R.string.filter_sheets)
                1 -> getString(R.string.categories)
                2 -> getString(R.string.filter_places)
                3 -> getString(R.string.filter_record_type)
                4 -> getString(R.string.chart_interval)
                else -> getString(R.string.filter_sheets)
            }
        }
        // Sets selectState from the passed-in items before any click, so the save icon and save
        // action start in the right state.
        updateResetLabel()
    }

    override fun onClick(view: View) {
        when {
            view.id === R.id.itemRoot -> {
                // Date rows carry their index in the view tag, and the picker opens at that row's
                // current value.
                if (filterType == 4) {
                    pickerIndex = view.tag as Int
                    // -2 and -1 are special values, not timestamps
                    val currentValue = if (pickerIndex == 0) {
                        if (items[pickerIndex].id.toLong() == -2L) {
                            repository.minCreatedDate
                        } else if (items[pickerIndex].id.toLong() == -1L) {
                            repository.minCreatedDate
                        } else {
                            items[pickerIndex].id.toLongOrNull()
                        }
                    } else if (pickerIndex == 1) {
                        if (items[pickerIndex].id.toLong() == -2L) {
                            maxOf((repository.maxCreatedDate),
                                    DateTimeUtils.nowMillis()
                            )
                        } else if (items[pickerIndex].id.toLong() == -1L) {
                            maxOf(
                                    (repository.maxCreatedDate),
                                    DateTimeUtils.nowMillis()
                            )
                        } else {
                            items[pickerIndex].id.toLongOrNull()
                        }
                    } else {
                        items[pickerIndex].id.toLongOrNull()
                    }
                            ?: DateTimeUtils.nowMillis()
                    val dateTimePickerDialog = DateTimePickerDialog()

                    val args = Bundle()
                    args.putInt("dialog_type", 1)
                    args.putLong("current_time", currentValue ?: DateTimeUtils.nowMillis())
                    dateTimePickerDialog.arguments = args
                    // The picked value is handled in onDateTimeSet, which depends on the
                    // pickerIndex stored above to choose which bound to change.
                    dateTimePickerDialog.setTargetFragment(this, 1000)
                    dateTimePickerDialog.show(parentFragmentManager, "DateTimePickerDialog")
                } else {
                    // The tag holds the adapter position, so the toggle and notifyItemChanged both
                    // act on the tapped row.
                    adapter?.let {
                        val position = view.tag as Int
                        it.items[position].checked = !it.items[position].checked
                        it.notifyItemChanged(position)
                    }
                    updateResetLabel()

                    // The save item belongs to the activity toolbar's menu, so its icon is
                    // refreshed directly after the state changes.
                    updateSaveIcon(
                            (mainActivity.findViewById<View>(R.id.toolbar)
                                    as Toolbar).menu
                    )
                }
            }
            view.id === resetAll.id -> {
                // Resetting dates replaces both bounds with the -2 placeholder in a new list, and
                // the adapter is handed that list.
                if (filterType == 4) {
                    items = mutableListOf(CheckedItem("-2"),
                            CheckedItem("-2"))
                    adapter?.updateItems(items)
                } else {
                    adapter?.let {
                        // From state 1 every row is unchecked; from state 0 or 2 every row is
                        // checked. Example: with all three rows checked, a reset unchecks them
                        // all, giving state 2 and a disabled save.
                        val check = selectState != 1
                        it.items.forEach { di -> di.checked = check }
                        it.notifyDataSetChanged()
                    }
                }
                updateResetLabel()

                updateSaveIcon(
                        (mainActivity.findViewById<View>(R.id.toolbar)
                                as Toolbar).menu
                )
            }
        }
    }

    /**
     * Each incoming item is copied into a new CheckedItem, so edits made here do not change the
     * argument objects.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        filterType = argsLazy.value.filterType
        items = argsLazy.value.filterItems.map { CheckedItem(it.id, it.title, it.subtitle, it.checked, it.mainSection) }.toMutableList()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.filter_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_filter_select, container, false)
    }

    /**
     * Applies the picked date to the bound chosen by pickerIndex, but only if start stays no later
     * than end or the other bound is a placeholder. A start is set to 00:00:00 of its day and an
     * end to 23:59:59. Example: when the end holds a real timestamp, picking a start after it
     * shows the invalid dates alert and returns with items unchanged.
     */
    override fun onDateTimeSet(calendar: Calendar) {
        try {
            when (pickerIndex) {
                0 -> {
                    if (items[1].id.toLong() == -1L ||
                            items[1].id.toLong() == -2L ||
                            calendar.timeInMillis <= items[1].id.toLong()) {
                        calendar[Calendar.HOUR_OF_DAY] = 0
                        calendar[Calendar.MINUTE] = 0
                        calendar[Calendar.SECOND] = 0
                        items[0].id = calendar.timeInMillis.toString()
                        items[0].title = DateTimeUtils.formatDate(calendar.timeInMillis, activity!!, false, false)
                    } else if (items[1].id.toLong() != -1L &&
                            items[1].id.toLong() != -2L) {
                        (activity as MainActivity).showAlert(
                                getString(R.string.warning),
                                getString(R.string.filter_invalid_dates),
                                null
                        )
                        return
                    }
                }
                else -> {
                    if (items[0].id.toLong() == -1L ||
                            items[0].id.toLong() == -2L ||
                            calendar.timeInMillis >= items[0].id.toLong()) {
                        calendar[Calendar.HOUR_OF_DAY] = 23
                        calendar[Calendar.MINUTE] = 59
                        calendar[Calendar.SECOND] = 59
                        items[1].id = calendar.timeInMillis.toString()
                        items[1].title = DateTimeUtils.formatDate(calendar.timeInMillis, activity!!, false, false)
                    } else if (items[0].id.toLong() != -1L &&
                            items[0].id.toLong() != -2L) {
                        (activity as MainActivity).showAlert(
                                getString(R.string.warning),
                                getString(R.string.filter_invalid_dates),
                                null
                        )
                        return
                    }
                }
            }

            // Redraws every row because a bound's id and title changed; the alert paths return
            // before reaching this.
            adapter?.notifyDataSetChanged()
        } catch (ignored: Exception) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId === R.id.saveItem -> {
                // With nothing checked the tap is consumed without navigating. Otherwise the
                // filter type and every item, unchecked ones included, go back under result code
                // 103.
                if (selectState != 2) {
                    navigateUpWithResult(
                            103,
                            Bundle().apply {
                                putInt("filterType", filterType)
                                putParcelableArray("filterItems", items.toTypedArray())
                            }
                    )
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        updateSaveIcon(menu)

        // Search is offered only for the list filters 0, 1 and 2; the record type and date filters
        // hide the search item.
        if (filterType == 0 || filterType == 1 ||
                filterType == 2
        ) {
            setupSearchView(menu.findItem(R.id.searchItem),
                    getString(R.string.search),
                    this)
        } else {
            menu.findItem(R.id.searchItem).isEnabled = false
            menu.findItem(R.id.searchItem).isVisible = false
        }
    }

    /**
     * Matches titles by case-insensitive substring, always starting from the full items list, so
     * widening the query brings rows back; an empty query matches every item. For places, an item
     * with an empty title is matched against the no-place label, so typing part of that label
     * finds it.
     */
    override fun onQueryTextChange(query: String): Boolean {
        adapter?.let { adapter ->
            val noPlace = getString(R.string.record_no_place)
            val list = items.filter {
                val title = if (it.title.isEmpty() && filterType == 2) noPlace else it.title
                title.contains(query, true)
            }

            adapter.updateItems(list)
        }
        return true
    }

    /**
     * Returning false leaves submit to the SearchView's default handling; filtering already
     * happens on each text change.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataList = view.findViewById(R.id.items)
        resetAll = view.findViewById(R.id.reset_all)
        resetAll.setOnClickListener(this)

        // Makes this layout's toolbar the activity's action bar, so the menu inflated in
        // onCreateOptionsMenu is shown on it.
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        mainActivity.setSupportActionBar(toolbar)
    }
}
