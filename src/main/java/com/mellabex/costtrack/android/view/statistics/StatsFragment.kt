/*
 * Shows the filtered ledger records as statistics in three tabs (by month, by category and by
 * place), with a header total and a sortable list. refreshData does the main work. A tab
 * selection, a sort choice or onResume calls it, and it either reuses the tab's cached items or,
 * in a main-thread coroutine, runs loadItems, groups the records through createItem, computes the
 * header total with sumBalances and passes the result to applyItems, which sorts, colors and binds
 * the list. The repository callbacks only mark state stale through loadedTabs and dataDirty, and
 * nothing is rebuilt until the next refreshData. onActivityCreated must run before any refresh,
 * because it creates the filter, currency map, settings, formatter and adapter that the later
 * steps read.
 */
package com.mellabex.costtrack.android.view.statistics

import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.base.FragmentDBBase
import com.mellabex.costtrack.android.view.dialogs.ItemsSelectDialog
import com.mellabex.costtrack.android.view.main.MainActivity
import com.mellabex.costtrack.android.view.views.AutoResizeTextView
import com.google.android.material.tabs.TabLayout

import io.realm.Sort

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

import unnamed.AlphabeticComparator
import unnamed.AmountFormatter
import unnamed.BalanceComparator
import unnamed.BalanceDescendingComparator
import unnamed.Filter
import unnamed.LedgerRepository
import unnamed.NameComparator
import unnamed.OpenDetailedStatsAction
import unnamed.RealmProvider
import unnamed.Record
import unnamed.SettingsEntity
import unnamed.SettingsPrefs
import unnamed.StatisticsAdapter
import unnamed.StatisticsItem
import unnamed.TimeComparator
import unnamed.Logger3
import unnamed.AndroidUtils.Companion.formatBalance

/**
 * The fragment is its own listener for view clicks, tab changes, repository events and the sort
 * dialog's result; the dialog reaches it through setTargetFragment in onClick.
 */
class StatsFragment : FragmentDBBase(), View.OnClickListener, TabLayout.OnTabSelectedListener,
        LedgerRepository.UpdateListener, LedgerRepository.DataListener, ItemsSelectDialog.SelectionListener {

    private val realmProvider: RealmProvider by inject()

    private lateinit var tabsView: TabLayout
    private lateinit var balance: AutoResizeTextView
    private lateinit var balanceRoot: LinearLayout
    private lateinit var dataList: RecyclerView
    private lateinit var emptyText: TextView
    private lateinit var tabsRoot: RelativeLayout
    private lateinit var sortButton: ImageView

    private var showDecimals = false
    /**
     * Stays null until onActivityCreated; applyItems reaches it with a safe call, while a row
     * click in onClick dereferences it directly.
     */
    private var adapter: StatisticsAdapter? = null
    /**
     * Holds the same list object as one of the three per-tab lists below, so sorting currentItems
     * in applyItems also reorders that tab's cache.
     */
    private var currentItems = ArrayList<StatisticsItem>()
    private var monthItems = ArrayList<StatisticsItem>()
    private var categoryItems = ArrayList<StatisticsItem>()
    private var placeItems = ArrayList<StatisticsItem>()
    /**
     * Header totals per tab, set inside the refreshData coroutine just before applyItems reads the
     * one for the selected tab.
     */
    private var monthBalance = BigDecimal.ZERO
    private var categoryBalance = BigDecimal.ZERO
    private var placeBalance = BigDecimal.ZERO
    // true marks a tab whose items have to be rebuilt
    private val loadedTabs = arrayOf(false, false, false)
    /**
     * Detached copies of the last query result, shared by all three tabs: each tab groups the same
     * records by a different key.
     */
    private var queriedItems: List<Record> = ArrayList()
    // set when the stored records changed and the query has to run again
    private var dataDirty = false
    /**
     * True from the start of refreshData until applyItems ends; onPrepareOptionsMenu disables the
     * filter and share items while it is set.
     */
    private var loading = false
    private val realmProviders = hashMapOf(Thread.currentThread().name to realmProvider)
    private var initialized = true

    private lateinit var filterId: Filter
    private lateinit var currencyHashMap: HashMap<String, ArrayList<String>>
    private lateinit var sharedPrefHelper: SettingsPrefs
    private lateinit var decimalTools: AmountFormatter
    /**
     * Tab position 0 is date, 1 is category and 2 is place; the same number is passed as the type
     * to createItem and applyItems.
     */
    private var selectedTab = INITIAL_TAB

    private lateinit var sortOrder: SettingsEntity
    /**
     * A sort key as stored in the settings, not a dialog position; applyItems maps 0 to time, 2 to
     * balance ascending, 3 to alphabetic, 4 to name and any other value to balance descending.
     */
    private var sortIndex = 0

    private val sortDownArrow = "\u2193"
    private val sortUpArrow = "\u2191"


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Filter type 1 is the same number passed as currentFilterType to the filter screen and to
        // getSheetsOrDefault in sumBalances.
        filterId = Filter(database, 1)
        currencyHashMap = repository.groupSheetsByCurrency(filterId)
        sortOrder = repository.orCreateSettings
        sharedPrefHelper = SettingsPrefs(requireContext())
        decimalTools = AmountFormatter(requireContext())
        // Read once here, so both the adapter and the header formatting in applyItems keep this
        // value for the fragment's lifetime.
        showDecimals = repository.isHighCurrency(sharedPrefHelper.defaultCurrency)
        adapter = StatisticsAdapter(requireContext(), this, showDecimals)
        dataList.layoutManager = LinearLayoutManager(activity)
        dataList.adapter = adapter
    }

    override fun onClick(view: View) {
        // The first option is time on the date tab and alphabetic on the other two; the arrow
        // marks the balance direction.
        if (view.id == sortButton.id) {
            var names = arrayOf(getString(R.string.global_stats_sort_by_time),
                    getString(R.string.global_stats_sort_by_balance) + sortDownArrow,
                    getString(R.string.global_stats_sort_by_balance) + sortUpArrow)
            var namesList = arrayListOf(*names)
            val statsSorts = arrayOf(getString(R.string.global_stats_sort_by_alphabet),
                    getString(R.string.global_stats_sort_by_balance) + sortDownArrow,
                    getString(R.string.global_stats_sort_by_balance) + sortUpArrow)
            val categorySort = arrayListOf(*statsSorts)
            val placeSort = arrayOf(getString(R.string.global_stats_sort_by_alphabet),
                    getString(R.string.global_stats_sort_by_balance) + sortDownArrow,
                    getString(R.string.global_stats_sort_by_balance) + sortUpArrow)
            val placeSortList = arrayListOf(*placeSort)

            // Position of the current sort key in the tab's key array, which marks the preselected
            // option; indexOf gives -1 when the key is not in that array.
            val selected: Int
            if (selectedTab == 0) {
                selected = SettingsEntity.SORT_KEYS_STATS.indexOf(sortIndex)
            } else if (selectedTab == 1) {
                selected = SettingsEntity.SORT_KEYS_CATEGORY.indexOf(sortIndex)
                namesList = categorySort
            } else {
                selected = SettingsEntity.SORT_KEYS_PLACE.indexOf(sortIndex)
                namesList = placeSortList
            }

            // onSingleItemChosen receives the chosen position and maps it back through the same
            // SORT_KEYS array for the tab.
            val dialog = ItemsSelectDialog.Factory.newSingleChoiceInstance(getString(R.string.sort_title), namesList, true, selected)
            dialog.setTargetFragment(this, 1000)
            dialog.show(parentFragmentManager, "ItemsSelectDialog")
        } else if (view.id == R.id.itemRoot) {
            showProgress()
            // The row's tag carries its adapter position, which must be an Int or this cast
            // throws.
            val item = adapter!!.getItemAt(view.tag as Int)
            // Date and category rows are opened by their grouping key, and place rows by their
            // title.
            val id = if (selectedTab == 0 || selectedTab == 1) {
                item.id.toString()
            } else {
                item.title
            }
            val name =
                    when {
                        selectedTab == 2 && item.title.isEmpty() -> {
                            getString(R.string.record_no_place)
                        }
                        selectedTab == 1 && item.subItems.isNotEmpty() -> {
                            getString(R.string.category_parent_total, item.title)
                        }
                        else -> {
                            item.title
                        }
                    }
            // count was set to the tab type in createItem, so the flag is true for category and
            // place rows and false for month rows.
            navigate(OpenDetailedStatsAction(selectedTab, name, id, item.count > 0), -1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and removed in onDestroy, so repository events that arrive while the
        // view is gone still mark every tab stale.
        repository.updateListeners.add(this)
        repository.dataListeners.add(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.statistics_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_stats, container, false)
    }

    override fun onDestroy() {
        repository.updateListeners.remove(this)
        repository.dataListeners.remove(this)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.filterButton -> {
                val bundle = Bundle()
                // Opens the filter screen for filter type 1; the result is read when the fragment
                // comes back and refreshes.
                bundle.putInt("currentFilterType", 1)
                requestCode = bundle.getInt("fragment:requestCode", -1)
                findNavController().navigate(R.id.filterAction, bundle, null)
                true
            }
            R.id.shareButton -> {
                if (currentItems.isNotEmpty()) {
                    GlobalScope.launch(Dispatchers.Main) {
                        // Builds one line per visible row, for example a row titled Food with
                        // amount -12.50 gives "Food: -12.50".
                        val text = currentItems.joinToString("\n") { "${it.title}: ${it.amount.toPlainString()}" }
                        val intent = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, text)
                        }
                        startActivity(Intent.createChooser(intent, null))
                    }
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.filterButton).apply {
            isEnabled = !loading
            // The plain list icon is shown when filterId.dirty is true, and the "filter on" icon
            // when it is false.
            icon = ContextCompat.getDrawable(requireContext(),
                    if (filterId.dirty)
                        R.drawable.ic_filter_list
                    else
                        R.drawable.ic_filter_on_list)
        }
        menu.findItem(R.id.shareButton).apply {
            isEnabled = !loading
            // Sharing is offered only when the current tab has rows to share.
            isVisible = currentItems.isNotEmpty()
        }
    }

    override fun onResume() {
        super.onResume()
        // Selecting the already-selected tab still reaches onTabReselected, which refreshes, so
        // this line rebuilds the list each time the fragment resumes.
        tabsView.getTabAt(selectedTab)?.select()
        mainActivity.invalidateOptionsMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabsView = view.findViewById(R.id.tabs)
        // The order of these tabs must match the 0, 1 and 2 used for selectedTab throughout the
        // class.
        tabsView.addTab(tabsView.newTab().setText(getString(R.string.record_tab_date)))
        tabsView.addTab(tabsView.newTab().setText(getString(R.string.record_tab_category)))
        tabsView.addTab(tabsView.newTab().setText(getString(R.string.record_tab_place)))
        tabsView.addOnTabSelectedListener(this)
        balance = view.findViewById(R.id.balance)
        dataList = view.findViewById(R.id.items)
        balanceRoot = view.findViewById(R.id.balanceRoot)
        tabsRoot = view.findViewById(R.id.tabs_root)
        emptyText = view.findViewById(R.id.empty_text)
        sortButton = view.findViewById(R.id.sort_button)
        sortButton.setOnClickListener(this)

        requireView().findViewById<ImageView>(R.id.btnChart).setOnClickListener {
            // Each tab opens its own chart destination.
            val action = when (selectedTab) {
                0 -> R.id.action_statistics_to_chart
                1 -> R.id.action_statistics_to_categories
                2 -> R.id.action_statistics_to_place
                else -> return@setOnClickListener
            }
            findNavController().navigate(action)
        }

        mainActivity.setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbar))
        // While the activity shows progress, back is swallowed; a failed cast is ignored and back
        // then navigates up.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        try {
                            if ((activity as MainActivity).isProgressShowing) {
                                return
                            }
                        } catch (e: Exception) { }
                        hideProgress()
                        navigateUp()
                    }
                })
    }


    /**
     * Routed to onTabSelected so that a repeated selection, including the one from onResume, also
     * refreshes the data.
     */
    override fun onTabReselected(tab: TabLayout.Tab) = onTabSelected(tab)

    override fun onTabSelected(tab: TabLayout.Tab) {
        selectedTab = tab.position
        refreshData()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onDataChanged() {
        // Marks every tab stale and forces a new query, but rebuilds nothing until the next
        // refreshData.
        loadedTabs.forEachIndexed { index, _ -> loadedTabs[index] = true }
        dataDirty = true
    }

    override fun onUpdateFinished() {
        loadedTabs.forEachIndexed { index, _ -> loadedTabs[index] = true }
        dataDirty = true
    }

    /**
     * index is the dialog position; only the selected tab's key is replaced, and the other two
     * keys are passed unchanged. Exceptions are dropped and the list refreshes either way.
     */
    override fun onSingleItemChosen(index: Int) {
        try {
            when (selectedTab) {
                0 -> {
                    repository.updateSettings(SettingsEntity.SORT_KEYS_STATS[index],
                            sortOrder.categorySort, sortOrder.placeSort)
                }
                1 -> {
                    repository.updateSettings(sortOrder.timeSort,
                            SettingsEntity.SORT_KEYS_CATEGORY[index], sortOrder.placeSort)
                }
                2 -> {
                    repository.updateSettings(sortOrder.timeSort, sortOrder.categorySort,
                            SettingsEntity.SORT_KEYS_PLACE[index])
                }
            }

        } catch (e: Exception) { }

        refreshData()
    }

    override fun onMultiItemsChanged(selectedItems: BooleanArray) {}


    /**
     * Runs the query only when there is no cached result or the data changed, so an empty result
     * is queried again on every call.
     */
    fun loadItems(filter: Filter, cacheService: LedgerRepository) {
        if (queriedItems.isEmpty() || dataDirty) {
            queriedItems = when {
                // A date bound of -2 means that side is open; with both open, no date condition
                // applies.
                filter.filterDates[0] == -2L && filter.filterDates[1] == -2L -> {
                    cacheService.realm.where(Record::class.java)
                            .`in`("sheetId", filter.sheetIds)
                            .`in`("category", filter.categoryIds)
                            .`in`("type", filter.recordTypes)
                            .`in`("geoTag.id", filter.tagIds)
                            .findAll()
                            .sort("createdDate", Sort.DESCENDING).run {
                                cacheService.realm.copyFromRealm(this)
                            }
                }
                // Only the end is set: for example, filterDates [-2, 1000] keeps the records
                // created before 1000.
                filter.filterDates[0] == -2L -> {
                    cacheService.realm.where(Record::class.java)
                            .`in`("sheetId", filter.sheetIds)
                            .`in`("category", filter.categoryIds)
                            .`in`("type", filter.recordTypes)
                            .`in`("geoTag.id", filter.tagIds)
                            .lessThan("createdDate", filter.filterDates[1])
                            .findAll()
                            .sort("createdDate", Sort.DESCENDING).run {
                                cacheService.realm.copyFromRealm(this)
                            }
                }
                // Only the start is set: the records created at or after filterDates[0] are kept.
                filter.filterDates[1] == -2L -> {
                    cacheService.realm.where(Record::class.java)
                            .`in`("sheetId", filter.sheetIds)
                            .`in`("category", filter.categoryIds)
                            .`in`("type", filter.recordTypes)
                            .`in`("geoTag.id", filter.tagIds)
                            .greaterThanOrEqualTo("createdDate", filter.filterDates[0])
                            .findAll()
                            .sort("createdDate", Sort.DESCENDING).run {
                                cacheService.realm.copyFromRealm(this)
                            }
                }
                else -> {
                    // Both bounds are set, so the records must fall between them.
                    cacheService.realm.where(Record::class.java)
                            .`in`("sheetId", filter.sheetIds)
                            .`in`("category", filter.categoryIds)
                            .`in`("type", filter.recordTypes)
                            .`in`("geoTag.id", filter.tagIds)
                            .between("createdDate", filter.filterDates[0],
                                    filter.filterDates[1])
                            .findAll()
                            .sort("createdDate", Sort.DESCENDING).run {
                                cacheService.realm.copyFromRealm(this)
                            }
                }
            }
            // Cleared only after a query succeeds; an exception above leaves the flag set, so the
            // next call tries again.
            dataDirty = false
        }
    }

    /**
     * Turns one group (a key and its records) into a row; the type follows the tab numbering.
     */
    fun createItem(it: Map.Entry<Long, List<Record>>, cacheService: LedgerRepository, type: Int): StatisticsItem {
        val balance = AmountFormatter.sumBalances(it.value, currencyHashMap, sharedPrefHelper.defaultCurrency, cacheService)
        // A negative net sum marks the row as an expense, which is passed to StatisticsItem as 1,
        // and 0 otherwise.
        val isExpense = balance < BigDecimal.ZERO
        val repSheet = cacheService.getItemById(it.key)
        // Only category rows get an icon, taken from the item looked up by the key.
        val bg = if (type == 1) Logger3.getCategoryIcon(repSheet) else null
        // A row by date is a month, a row by place a place (records without one: empty title).
        val place = it.value.first().geoTag
        val title = when (type) {
            // The key is a month start, formatted with the locale's best pattern for the month
            // name and year.
            0 -> SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "LLLL yyyy"), Locale.getDefault()).format(it.key)
            2 -> place?.name ?: ""
            else -> repSheet.title
        }

        // The place address becomes the subtitle only on place rows; count carries the type that
        // onClick later reads.
        return StatisticsItem(it.key, if (isExpense) 1 else 0, balance, bg, title, if (type == 2) place?.address ?: "" else "",
                hasSubItems = true, count = type).also { statisticsItem ->
            statisticsItem.items.addAll(it.value)
        }
    }

    fun sumBalances(cacheService: LedgerRepository): BigDecimal {
        // A sheet keeps only its initial balance, so the filtered records' net (income minus
        // expense, in the default currency) is added to the sheets' initial balances.
        var total = AmountFormatter.sumBalances(queriedItems, currencyHashMap, sharedPrefHelper.defaultCurrency, cacheService)

        for (sheet in cacheService.getSheetsOrDefault(1))
        {
            // Sheets whose initial balance is zero for their currency's decimal rule are skipped.
            if (!decimalTools.isZeroAmount(sheet.initialBalance, cacheService.isHighCurrency(sheet.currency)))
            {
                val sum = AmountFormatter.parseUsDecimal(sheet.initialBalance)

                // The initial balance is converted into the default currency: an initial 100.50 at
                // rate 2 adds 201.00.
                val sumInDefault = cacheService.getExchangeRate(sheet.currency, sharedPrefHelper.defaultCurrency).multiply(sum)
                total = total + sumInDefault
            }
        }

        return total
    }

    /**
     * The items are stored under the given type, but the sorting and the header below follow
     * selectedTab, which callers pass as the same value.
     */
    fun applyItems(type: Int, tempItems: java.util.ArrayList<StatisticsItem>) {
        when (type) {
            0 -> {
                monthItems = tempItems
                currentItems = tempItems
            }
            1 -> {
                categoryItems = tempItems
                currentItems = tempItems
            }
            2 -> {
                placeItems = tempItems
                currentItems = tempItems
            }
        }
        loading = false
        mainActivity.invalidateOptionsMenu()
        run sorting@{
            when (selectedTab) {
                0 -> {
                    // On the date tab with time sorting both current and stored, sorting is
                    // skipped: groupBy keeps the query's newest-first order, so months already run
                    // newest first.
                    if (sortIndex == 0 && sortOrder.timeSort == 0)
                        return@sorting
                    sortIndex = sortOrder.timeSort
                }
                1 -> {
                    sortIndex = sortOrder.categorySort
                }
                2 -> {
                    sortIndex = sortOrder.placeSort
                }
            }
            // The key in sortIndex picks both the comparator and the button icon, and each must
            // stay in step with the other.
            val comparator: Comparator<StatisticsItem> = when (sortIndex) {
                0 -> TimeComparator()
                3 -> AlphabeticComparator()
                2 -> BalanceComparator(1)
                4 -> NameComparator()
                else -> BalanceDescendingComparator()
            }
            val resId = when (sortIndex) {
                0 -> R.drawable.sort_time_down
                2 -> R.drawable.sort_balance_up
                1 -> R.drawable.sort_balance_down
                else -> R.drawable.sort_alph_up
            }
            sortButton.setImageResource(resId)
            currentItems.sortWith(comparator)
            // Sub-items are sorted with the same comparator as the rows themselves.
            for (subItem in currentItems) {
                subItem.subItems.sortWith(comparator)
            }
        }
        // Each tab shows its own total, computed by sumBalances in refreshData.
        val balance = when (selectedTab) {
            0 -> monthBalance
            1 -> categoryBalance
            else -> placeBalance
        }
        val isExpense = balance < BigDecimal.ZERO
        val absBalance = balance.abs()
        // Only the magnitude is formatted: the sign is shown by the expense or income background
        // colors below.
        val stringValue = decimalTools.formatValue(absBalance,
                sharedPrefHelper.showZeroPart, true, showDecimals)
        this.balance.text = formatBalance(requireContext(), stringValue, sharedPrefHelper.defaultCurrency)
        this.balance.refitText()
        // The header and tabs stay hidden until the first result arrives.
        if (balanceRoot.visibility == View.GONE) {
            balanceRoot.visibility = View.VISIBLE
            tabsRoot.visibility = View.VISIBLE
        }
        when (isExpense) {
            true -> {
                balanceRoot.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.expenseColor))
                tabsRoot.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.expenseLightColor))
            }
            false -> {
                balanceRoot.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.incomeColor))
                tabsRoot.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.incomeLightColor))
            }
        }
        if (currentItems.isEmpty()) {
            dataList.visibility = View.GONE
            emptyText.visibility = View.VISIBLE
        } else {
            dataList.visibility = View.VISIBLE
            emptyText.visibility = View.GONE
            adapter?.apply {
                items = currentItems
                // The row with the largest absolute amount, sign kept: for amounts -50 and 30 this
                // gives -50.
                totalSum = currentItems.maxByOrNull { it.amount.abs() }?.amount ?: BigDecimal.ZERO
                displayMode = selectedTab
                notifyDataSetChanged()
            }

        }
        mainActivity.invalidateOptionsMenu()
        hideProgress()
    }

    /**
     * The progress indicator and the loading flag stay set until applyItems ends, whether on the
     * cached path or the coroutine path.
     */
    fun refreshData() {
        showProgress()
        loading = true
        mainActivity.invalidateOptionsMenu()

        var tempItems = when (selectedTab) {
            0 -> monthItems
            1 -> categoryItems
            2 -> placeItems
            else -> monthItems
        }

        // The cache is used only when the tab already has items and is not marked stale; an empty
        // tab always rebuilds.
        if (tempItems.isNotEmpty() && !loadedTabs[selectedTab]) {
            applyItems(selectedTab, tempItems)
        } else {
            // The block is dispatched to the main thread, so the query and the grouping run there
            // after this method returns.
            GlobalScope.launch(Dispatchers.Main) {
                loadItems(filterId, repository)

                tempItems = when (selectedTab) {
                    1 -> {
                        categoryBalance = sumBalances(repository)
                        queriedItems.groupBy { it.category }.mapTo(ArrayList()) { createItem(it, repository, 1) }
                    }
                    2 -> {
                        placeBalance = sumBalances(repository)
                        // Records without a geoTag are grouped under -1 and get an empty title in
                        // createItem.
                        queriedItems.groupBy { it.geoTag?.id ?: -1L }.mapTo(ArrayList()) { createItem(it, repository, 2) }
                    }
                    else -> {
                        monthBalance = sumBalances(repository)
                        // Records are grouped by the start of their month, so all records in one
                        // month share a row.
                        queriedItems.groupBy { monthStart(it.createdDate) }.mapTo(ArrayList()) { createItem(it, repository, 0) }
                    }
                }
                applyItems(selectedTab, tempItems)
            }
            // The stale flag is cleared here, before the launched block runs.
            loadedTabs[selectedTab] = false
        }
    }

    /** The start of the month the time falls in: the key of a row by date. */
    private fun monthStart(time: Long): Long = Calendar.getInstance().apply {
        // In the default time zone, any time on the 15th of a month at 14:30 maps to the 1st of
        // that month at 00:00:00.000.
        timeInMillis = time
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    companion object {
        const val INITIAL_TAB = 0
    }
}
