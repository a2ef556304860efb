/*
 * Shows the records behind one statistics entry, either a month, a parent category or a place, and
 * regroups them by whichever tab is selected: date, category, place or record type. onCreate reads
 * the navigation arguments and onActivityCreated builds the tabs, the adapter and one Realm query
 * whose results are kept in recordsList. refreshList turns recordsList into ValuedSection groups
 * for the current tabMode, caches each tab's groups until tabDirty marks them stale, and shows the
 * summed balance in the header. onUpdateFinished from the repository marks all tabs stale, and
 * onResume reselects the stored tab or leaves the screen when no records match.
 */
package com.mellabex.costtrack.android.view.statistics

import unnamed.hideSoftKeyboard
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.base.FragmentDBBase
import com.mellabex.costtrack.android.view.main.MainActivity
import com.mellabex.costtrack.android.view.recordadd.RecordAddFragment
import com.mellabex.costtrack.android.view.views.AutoResizeTextView
import com.google.android.material.tabs.TabLayout
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import io.realm.RealmResults
import io.realm.Sort
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.AmountFormatter
import unnamed.EntityBase
import unnamed.CategoryDefaults
import androidx.core.content.ContextCompat
import unnamed.DeleteSeriesConfirmListener
import unnamed.DetailedStatsAdapter
import unnamed.DetailsViewModel
import unnamed.ExpenseViewModel
import unnamed.Filter
import unnamed.GeoTag
import unnamed.ImageViewDataBinding
import unnamed.RecordsItemDecoration
import unnamed.LedgerRepository
import unnamed.EditRecordAction
import unnamed.Record
import unnamed.DeleteSeriesPositiveListener
import unnamed.RecordsChangeListener
import unnamed.SettingsPrefs
import unnamed.ShareCsvCoroutine
import unnamed.ValuedSection

class DetailedStatsFragment : FragmentDBBase(), TabLayout.OnTabSelectedListener, LedgerRepository.UpdateListener {

    /**
     * Called from onDestroyView, so views of a destroyed hierarchy are never served from the cache
     * to the next one.
     */
    override fun clearCaches() {
        viewCache.clear()
    }

    /**
     * Maps view ids to views found in the current hierarchy, so repeated lookups skip
     * findViewById.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Returns the cached view or looks it up and caches it; returns null when neither the cache
     * nor the current view has the id, and every caller casts the result without a null check, so
     * it is only used while the view exists.
     */
    fun findCachedView(id: Int) = viewCache[id] ?: view?.findViewById<View>(id)?.also {
        viewCache[id] = it
    }

    /**
     * Tab position, from 0 to 2, used to index tabSelections when deciding which sections start
     * expanded.
     */
    private fun tabsSelectedPosition(): Int = (findCachedView(R.id.tabs) as TabLayout).selectedTabPosition

    private val viewModel: ExpenseViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(clazz = ExpenseViewModel::class)
    }
    /**
     * Arguments come from the fragment's Bundle; reading detailsViewModel before arguments are set
     * throws IllegalStateException.
     */
    private val detailsViewModel: DetailsViewModel by NavArgsLazy(DetailsViewModel::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    /**
     * Cached sections for each tab mode: dateGroups for mode 0, categoryGroups for 1, placeGroups
     * for 2 and typeGroups for 3; refreshList rebuilds one only when it is empty or its tabDirty
     * flag is set.
     */
    private var dateGroups: ArrayList<ValuedSection> = ArrayList()
    private var categoryGroups: ArrayList<ValuedSection> = ArrayList()
    private var placeGroups: ArrayList<ValuedSection> = ArrayList()
    private var typeGroups: ArrayList<ValuedSection> = ArrayList()

    //List of boolean flags that denote if list on corresponding tab should be refilled
    private val tabDirty = arrayOf(false, false, false, false)

    //Indices of expanded groups for each tab
    private val tabSelections = arrayOf(ArrayList<Int>(), ArrayList<Int>(), ArrayList<Int>())
    /**
     * Title of the third tab in every filter type, which always maps to tab mode 3, the split by
     * record type.
     */
    private val signLabel = "+/-"

    /**
     * Builds one category section from a grouping entry whose key is an item id: the title is that
     * item's name, the timestamp field holds the id, and the total is the currency-converted sum
     * of the entry's records; level 0 is a parent section, level 1 a child.
     */
    private fun buildGroup(entry: Map.Entry<Long, List<Record>>, level: Int): ValuedSection {
        return ValuedSection().also {
            it.timestamp = entry.key
            it.total = AmountFormatter.sumBalances(entry.value, currencyHashMap, sharedPrefHelper.defaultCurrency, repository)
            it.title = repository.getItemById(entry.key).name
            it.level = level
            it.records.addAll(entry.value)
        }
    }

    /**
     * Chosen in onCreate from the navigation arguments: 0 means a month entry was opened, modeOne
     * a category and modeTwo a place; it selects the tab titles, the query and the tab-to-mode
     * array.
     */
    private var filterType = 0
    private val modeOne = 1
    private val modeTwo = 2
    /**
     * Set only for filterType 0; selectedParentId only for modeOne and placeName only for modeTwo.
     */
    private var selectedId = 0L
    private var selectedParentId = 0L
    private var placeName = ""
    private var title = ""
    /**
     * With 0, the category query matches the category and all its subcategories; with any other
     * value only those also among the filter's categoryIds.
     */
    private var queryMode = 1
    private var recordType = 2
    private var rangeStart = 0L
    private var rangeEnd = 0L
    /**
     * Current grouping: 0 date, 1 category, 2 place, 3 record type; mapped from a tab position
     * through the companion arrays.
     */
    var tabMode = 0
    /**
     * When true, totals keep 4 decimal places instead of 2.
     */
    private var highPrecision = false
    private lateinit var currencyHashMap: HashMap<String, ArrayList<String>>
    private lateinit var sharedPrefHelper: SettingsPrefs
    /**
     * Realm results for the opened entry; the date tab replaces it with a sorted copy, and
     * onResume needs it already set by onActivityCreated.
     */
    private lateinit var recordsList: RealmResults<Record>
    /**
     * The sections last shown; the share action only runs when this is non-empty.
     */
    var shareableItems: ArrayList<ValuedSection> = ArrayList()
    private lateinit var filterId: Filter
    lateinit var adapter: DetailedStatsAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Built from the repository and queryMode before any query; its sheet, category, tag and
        // date settings restrict every query below.
        filterId = Filter(repository, queryMode)
        // Default titles for a month entry; the two arrays below replace them when a category or
        // place was opened, leaving out the tab that would repeat the opened entry.
        var tabTitles = arrayOf(
            getString(R.string.record_tab_category),
            getString(R.string.record_tab_place),
            signLabel
        )
        val categoryFilterTabTitles = arrayOf(
            getString(R.string.record_tab_date),
            getString(R.string.record_tab_place),
            signLabel
        )
        val placeFilterTabTitles = arrayOf(
            getString(R.string.record_tab_date),
            getString(R.string.record_tab_category),
            signLabel
        )
        mainActivity.supportActionBar?.setTitle(title)
        // Any filterType other than 0 and modeOne gets the place-filter titles.
        if (filterType != 0) {
            tabTitles = if (filterType == modeOne) categoryFilterTabTitles else placeFilterTabTitles
        }
        // Tab order must match the companion arrays, since tab position is their index.
        for (tabTitle in tabTitles) {
            val tabs = findCachedView(R.id.tabs) as TabLayout
            val tab = (findCachedView(R.id.tabs) as TabLayout).newTab()
            tab.setText(tabTitle)
            tabs.addTab(tab)
        }
        (findCachedView(R.id.tabs) as TabLayout).addOnTabSelectedListener(this)
        // Registers the records list for a context menu.
        registerForContextMenu(findCachedView(R.id.records) as RecyclerView)
        // Needed before any section total is computed, since sumBalances takes this map.
        currencyHashMap = repository.groupSheetsByCurrency(filterId)
        // sharedPrefHelper must already be set here, which onCreate does.
        highPrecision = repository.isHighCurrency(sharedPrefHelper.defaultCurrency)
        val context = requireContext()
        // The first callback opens the record editor for the tapped record; the second deletes it,
        // asking first when the record is part of a recurrence.
        adapter = DetailedStatsAdapter(
            context,
            viewModel,
            { record: Record ->
                navigate(
                    EditRecordAction(
                        record.guid,
                        record.sheetId,
                        record.type,
                        null,
                        RecordAddFragment.Type.GENERAL,
                        0
                    ),
                    -1
                )
                Unit
            },
            { record: Record ->
                if (repository.isRecordLinked(record.guid)) {
                    /**
                     * For a linked record the dialog's positive button is labelled with
                     * recurrence_delete_record and the negative one with recurrence_delete_series,
                     * each handing the record to its own listener.
                     */
                    val builder = AlertDialog.Builder(ContextThemeWrapper(requireContext(), R.style.DayNightDialog))
                    if (Build.VERSION.SDK_INT >= 24) {
                        builder.setIcon(R.mipmap.ic_launcher)
                    }
                    builder.setTitle(R.string.warning)
                    builder.setMessage(R.string.recurrence_delete_message)
                    builder.setCancelable(true)
                    builder.setPositiveButton(
                        R.string.recurrence_delete_record,
                        DeleteSeriesPositiveListener(this@DetailedStatsFragment, record, 0)
                    )
                    builder.setNegativeButton(
                        R.string.recurrence_delete_series,
                        DeleteSeriesConfirmListener(this@DetailedStatsFragment, record)
                    )
                    builder.show()
                } else {
                    // The sheet's date is set to the current time before the record is removed,
                    // then the list is redrawn.
                    repository.updateSheetDate(Calendar.getInstance().timeInMillis, record.sheetId)
                    repository.deleteRecord(record.guid)
                    refreshList()
                }
                Unit
            }
        )
        (findCachedView(R.id.records) as RecyclerView).layoutManager = LinearLayoutManager(activity)
        (findCachedView(R.id.records) as RecyclerView).adapter = adapter
        (findCachedView(R.id.records) as RecyclerView).addItemDecoration(
            RecordsItemDecoration(
                (findCachedView(R.id.records) as RecyclerView).context,
                arrayOf(R.id.stats_list_item)
            )
        )
        // Picks the record query for the opened entry; every branch yields a RealmResults so a
        // change listener can be attached below.
        val results: RealmResults<Record> = when (filterType) {
            0 -> repository.queryRecordsForMonth(selectedId, filterId)
            // Category entry: runs only when the filter has both sheets and places selected.
            modeOne -> {
                val repository = this.repository
                val categoryId = selectedParentId
                val isSubcategory = detailsViewModel.isSubcategory
                val sheetIds = filterId.sheetIds
                val geoTagIds = filterId.tagIds
                // Example of the date handling below: with filterDates [-2, T] only createdDate <
                // T is required, with [S, -2] createdDate >= S, with neither -2 createdDate
                // between S and T, and with both -2 no date condition at all.
                if (sheetIds.isNotEmpty() && geoTagIds.isNotEmpty()) {
                    val query = repository.realm.where(Record::class.java)
                    query.`in`("sheetId", sheetIds)
                    query.`in`("geoTag.id", geoTagIds)
                    // queryMode 0 takes the category or any direct child of it; other modes
                    // intersect that set with the filter's categories.
                    if (queryMode == 0) {
                        if (isSubcategory) {
                            query.equalTo("category", categoryId)
                        } else {
                            // The category itself or any of its subcategories
                            val childQuery = repository.realm.where(EntityBase::class.java)
                            childQuery.equalTo("parentCategory.id", categoryId)
                            val childIds = childQuery.findAll().map { it.id }.toTypedArray()
                            query.beginGroup()
                            query.equalTo("category", categoryId)
                            query.or()
                            query.`in`("category", childIds)
                            query.endGroup()
                        }
                        // periodFilterType 1 uses the filter's record types and dates; otherwise
                        // the record type and range passed in the navigation arguments apply.
                        if (filterId.periodFilterType == 1) {
                            val bounds = filterId.filterDates
                            val types = filterId.recordTypes
                            if (bounds[0] == -2L && bounds[1] == -2L) {
                                query.`in`("type", types)
                            } else if (bounds[0] == -2L) {
                                query.`in`("type", types)
                                query.lessThan("createdDate", bounds[1])
                            } else if (bounds[1] == -2L) {
                                query.`in`("type", types)
                                query.greaterThanOrEqualTo("createdDate", bounds[0])
                            } else {
                                query.`in`("type", types)
                                query.between("createdDate", bounds[0], bounds[1])
                            }
                        } else {
                            // Realm's between includes both rangeStart and rangeEnd.
                            query.equalTo("type", recordType)
                            query.between("createdDate", rangeStart, rangeEnd)
                        }
                    } else {
                        if (isSubcategory) {
                            query.equalTo("category", categoryId)
                        } else {
                            // The category and its subcategories, limited to the filtered categories
                            val childQuery = repository.realm.where(EntityBase::class.java)
                            childQuery.equalTo("parentCategory.id", categoryId)
                            val childIds = childQuery.findAll().map { it.id }.toTypedArray()
                            // Example: with a category 5 whose children are 7 and 8, and filter
                            // categories {5, 8}, only records in 5 or 8 match.
                            val candidateIds = childIds + categoryId
                            val allowedIds = candidateIds.filter { filterId.categoryIds.contains(it) }.toTypedArray()
                            query.`in`("category", allowedIds)
                        }
                        // When periodFilterType is not 1, this branch adds no type or date
                        // condition.
                        if (filterId.periodFilterType == 1) {
                            val start = filterId.filterDates[0]
                            val end = filterId.filterDates[1]
                            val types = filterId.recordTypes
                            if (start == -2L && end == -2L) {
                                query.`in`("type", types)
                            } else {
                                val bounds = filterId.filterDates
                                if (start == -2L) {
                                    query.`in`("type", types)
                                    query.lessThan("createdDate", bounds[1])
                                } else if (end == -2L) {
                                    query.`in`("type", types)
                                    query.greaterThanOrEqualTo("createdDate", bounds[0])
                                } else {
                                    query.`in`("type", types)
                                    query.between("createdDate", bounds[0], bounds[1])
                                }
                            }
                        }
                    }
                    query.findAll()
                } else {
                    // When sheets or tags are empty, a guid-equality query runs instead of the
                    // filtered one.
                    val query = repository.realm.where(Record::class.java)
                    query.equalTo("guid", "")
                    query.findAll()
                }
            }
            // Place entry: matches records by place name, within the filter's categories, sheets,
            // record types and dates.
            modeTwo -> {
                val repository = this.repository
                val sheetIds = filterId.sheetIds
                val categoryIds = filterId.categoryIds
                if (sheetIds.isNotEmpty() && categoryIds.isNotEmpty()) {
                    val bounds = filterId.filterDates
                    val types = filterId.recordTypes
                    val query = repository.realm.where(Record::class.java)
                    query.`in`("category", categoryIds)
                    query.`in`("sheetId", sheetIds)
                    query.equalTo("geoTag.name", placeName)
                    query.`in`("type", types)
                    // Same -2 convention as above: -2 leaves that end of the date range open.
                    if (bounds[0] == -2L && bounds[1] == -2L) {
                        // No date bounds
                    } else if (bounds[0] == -2L) {
                        query.lessThan("createdDate", bounds[1])
                    } else if (bounds[1] == -2L) {
                        query.greaterThanOrEqualTo("createdDate", bounds[0])
                    } else {
                        query.between("createdDate", bounds[0], bounds[1])
                    }
                    query.findAll()
                } else {
                    val query = repository.realm.where(Record::class.java)
                    query.equalTo("guid", "")
                    query.findAll()
                }
            }
            else -> repository.queryRecordsForMonth(selectedId, filterId)
        }
        recordsList = results
        // The same RecordsChangeListener type is attached to both the Realm results and the view
        // model's updates, observed for the view's lifecycle.
        results.addChangeListener(RecordsChangeListener(this))
        viewModel.updates.observe(viewLifecycleOwner, RecordsChangeListener(this))
    }

    /**
     * Runs before onActivityCreated, so all argument fields and sharedPrefHelper are ready when
     * the query is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        filterType = detailsViewModel.filterType
        title = detailsViewModel.title
        // filterValue is parsed as a number for month and category entries and taken as the place
        // name otherwise.
        when (filterType) {
            0 -> {
                selectedId = detailsViewModel.filterValue.toLong()
            }
            modeOne -> {
                selectedParentId = detailsViewModel.filterValue.toLong()
            }
            modeTwo -> {
                placeName = detailsViewModel.filterValue
            }
        }
        queryMode = detailsViewModel.queryMode
        recordType = detailsViewModel.recordType
        rangeStart = detailsViewModel.rangeStart
        rangeEnd = detailsViewModel.rangeEnd
        // Starts on the first tab's mode, e.g. mode 1 (category) for a month entry or mode 0
        // (date) for a category entry.
        tabMode = when (filterType) {
            0 -> typeZeroTabModes[0]
            modeOne -> typeOneTabModes[0]
            else -> typeTwoTabModes[0]
        }
        sharedPrefHelper = SettingsPrefs(requireActivity())
        // Registers for onUpdateFinished; removed again in onDestroy.
        repository.updateListeners.add(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.share_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ImageViewDataBinding.inflate(
            inflater,
            container,
            false
        )
        // The data-bound layout receives the shared ExpenseViewModel and follows the view's
        // lifecycle.
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroy() {
        repository.updateListeners.remove(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached views so later lookups use the next view hierarchy.
        clearCaches()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.shareButton) {
            // Sharing is skipped when no sections are shown, but the item still counts as handled.
            if (shareableItems.isNotEmpty()) {
                // ShareCsvCoroutine is invoked on the main dispatcher with this fragment.
                GlobalScope.launch(Dispatchers.Main) {
                    ShareCsvCoroutine(this@DetailedStatsFragment)()
                }
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Converts the stored tabMode back to a tab position, e.g. mode 3 is position 2 in every
        // filter type.
        val toSelect: Int = when (filterType) {
            0 -> typeZeroTabModes.indexOf(tabMode)
            modeOne -> typeOneTabModes.indexOf(tabMode)
            else -> typeTwoTabModes.indexOf(tabMode)
        }
        // Leaves the screen when nothing matches, e.g. after the last record was deleted.
        if (recordsList.isEmpty()) {
            // Navigates back instead of showing empty tabs.
            navigateUp()
        } else {
            (findCachedView(R.id.tabs) as TabLayout).removeOnTabSelectedListener(this)
            (findCachedView(R.id.tabs) as TabLayout).getTabAt(toSelect)?.apply {
                // The listener is detached around this block so select() does not run tabSelected
                // a second time; tabSelected is called directly so the list refreshes even when
                // the tab was already selected.
                tabSelected(this)
                select()
            }
            (findCachedView(R.id.tabs) as TabLayout).addOnTabSelectedListener(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's toolbar becomes the activity's action bar, which onActivityCreated then
        // titles.
        mainActivity.setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbar))
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // MainActivity gets the first chance to consume the back press; any exception,
                    // including a failed cast when the activity is not a MainActivity, counts as
                    // not handled.
                    var isHandled = false
                    try {
                        isHandled = (activity as MainActivity).handleBackPress()
                    } catch (ignored: Exception) {
                    }
                    if (isHandled) {
                        return
                    }
                    // Unhandled back presses hide the keyboard and leave this screen.
                    hideKeyboard()
                    navigateUp()
                }
            })
    }

    /**
     * New lists start at the top.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        tabSelected(tab)
        (findCachedView(R.id.records) as RecyclerView).scrollToPosition(0)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // No-op
    }

    /**
     * Reselecting rebuilds the list the same way as a new selection.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
        tabSelected(tab)
        (findCachedView(R.id.records) as RecyclerView).scrollToPosition(0)
    }

    /**
     * Maps the tab position to a mode through the array for the current filterType and redraws.
     */
    private fun tabSelected(tab: TabLayout.Tab) {
        val selected = tab.position
        tabMode = when (filterType) {
            0 -> typeZeroTabModes[selected]
            modeOne -> typeOneTabModes[selected]
            else -> typeTwoTabModes[selected]
        }
        refreshList()
    }

    /**
     * Builds or reuses the sections for tabMode, hands them to the adapter and recolours the
     * header from their total; it reads recordsList, so it runs only after onActivityCreated.
     */
    fun refreshList() {
        val select: Array<ArrayList<Int>> = tabSelections
        val dirty: Array<Boolean> = tabDirty
        // The branches are keyed by tabMode, while the dirty flags are indexed by mode number, so
        // mode 2 falls to the else branch and uses dirty[2].
        val groups: ArrayList<ValuedSection> = when (tabMode) {
            0 -> {
                val group = dateGroups
                // Rebuilt when empty or marked stale by onUpdateFinished; otherwise the cached
                // sections are reused.
                if (group.isEmpty() || dirty[0]) {
                    dirty[0] = false
                    group.clear()
                    if (!recordsList.isEmpty()) {
                        // Newest first, so records of one month are consecutive.
                        recordsList = recordsList.sort("createdDate", Sort.DESCENDING)
                        // A record joins the current section when it has the same month and year
                        // as the section's first record; otherwise it opens a new one. Example:
                        // records from 20 March, 5 March and 28 February make two sections.
                        var tempGroup = ValuedSection()
                        // Records are grouped by month of creation
                        repository.realm.copyFromRealm(recordsList).forEach { record ->
                            if (group.isNotEmpty()) {
                                val groupDate = Calendar.getInstance()
                                groupDate.timeInMillis = tempGroup.timestamp
                                val recordDate = Calendar.getInstance()
                                recordDate.timeInMillis = record.createdDate
                                if (groupDate.get(Calendar.MONTH) == recordDate.get(Calendar.MONTH) &&
                                    groupDate.get(Calendar.YEAR) == recordDate.get(Calendar.YEAR)
                                ) {
                                    tempGroup.records.add(record)
                                    return@forEach
                                }
                            }
                            // A new section's timestamp is its first, newest record's date and its
                            // title is that record's place name.
                            tempGroup = ValuedSection().also {
                                it.timestamp = record.createdDate
                                it.title = record.geoTag.name
                            }
                            group.add(tempGroup)
                            tempGroup.records.add(record)
                        }
                        // Totals are computed only after every record is placed, one sumBalances
                        // call per section.
                        group.forEachIndexed { index, section ->
                            section.total = AmountFormatter.sumBalances(
                                section.records,
                                currencyHashMap,
                                sharedPrefHelper.defaultCurrency,
                                repository
                            )
                            // A section starts expanded only if its index is stored for the
                            // current tab position in tabSelections.
                            section.collapsed = !select[tabsSelectedPosition()].contains(index)
                        }
                    }
                }
                group
            }
            // Category mode: groups records under their parent category, with subcategory sections
            // as children.
            1 -> {
                val group = categoryGroups
                if (group.isEmpty() || dirty[1]) {
                    dirty[1] = false
                    group.clear()
                    if (!recordsList.isEmpty()) {
                        // The categories the filter allows, loaded to decide which groups are
                        // kept.
                        val categoryQuery = repository.realm.where(EntityBase::class.java)
                        categoryQuery.`in`("id", filterId.categoryIds)
                        val filterCategories = categoryQuery.findAll()
                        // A default category with CategoryDefaults.DEFAULT_ID is added so its
                        // records are kept as well.
                        val defaultCategory = EntityBase()
                        defaultCategory.setEntityId(CategoryDefaults.DEFAULT_ID)
                        val categories = listOf(defaultCategory) + filterCategories
                        // Detached copies are grouped, so later changes to the Realm results do
                        // not alter these sections.
                        val categoryRecords = repository.realm.copyFromRealm(recordsList)
                        // Records of subcategories are grouped under their parent category
                        val byParent = categoryRecords.groupBy { record ->
                            val parent = repository.getItemById(record.itemId).parentCategory
                            parent?.id ?: record.itemId
                        }
                        // Keeps a group when its key is an allowed category or the parent of an
                        // allowed category.
                        val matching = byParent.filter { entry ->
                            categories.any {
                                it.id == entry.key || (it.parentCategory != null && it.parentCategory!!.id == entry.key)
                            }
                        }
                        val sections = matching.map { entry ->
                            val section = buildGroup(entry, 0)
                            // Children are built only when some record belongs to a subcategory;
                            // records directly in the parent then form their own level-1 child.
                            // Example: records in parent 5 and child 7 give parent section 5 with
                            // children 5 and 7.
                            if (entry.value.any { it.itemId != entry.key }) {
                                section.children = entry.value.groupBy { it.itemId }.map { buildGroup(it, 1) }
                            }
                            section
                        }
                        group.addAll(sections)
                        // Sorted by ValuedSection's natural ordering before expansion states are
                        // applied by index.
                        group.sort()
                        group.forEachIndexed { index, section ->
                            section.collapsed = !select[tabsSelectedPosition()].contains(index)
                        }
                    }
                }
                group
            }
            // Type mode: at most two sections, type 1 first and then type 0, each skipped when
            // empty; the timestamp field holds the type.
            3 -> {
                val group = typeGroups
                if (group.isEmpty() || dirty[3]) {
                    dirty[3] = false
                    group.clear()
                    if (!recordsList.isEmpty()) {
                        for (groupKey in arrayOf(1, 0)) {
                            val query = recordsList.where()
                            query.equalTo("type", groupKey)
                            val typeRecords = query.findAll()
                            if (typeRecords.isNotEmpty()) {
                                val g = ValuedSection().also {
                                    it.timestamp = groupKey.toLong()
                                    it.records.addAll(typeRecords)
                                    // The total is summed per selected sheet in the chosen
                                    // currency, rather than through sumBalances as on the other
                                    // tabs.
                                    for (sheetId in filterId.sheetIds) {
                                        // Adds each selected sheet's balance of these records, so
                                        // the total starts from the section's initial value and
                                        // grows by one calculateBalance result per sheet.
                                        it.total = it.total.add(
                                            repository.calculateBalance(
                                                typeRecords,
                                                sheetId,
                                                sharedPrefHelper.defaultCurrency
                                            )
                                        )
                                    }
                                }
                                group.add(g)
                            }
                        }
                        group.forEachIndexed { index, section ->
                            section.collapsed = !select[tabsSelectedPosition()].contains(index)
                        }
                    }
                }
                group
            }
            else -> {
                // Place mode: one section per place that has at least one record, in the order the
                // place query returns them.
                val group = placeGroups
                if (group.isEmpty() || dirty[2]) {
                    dirty[2] = false
                    group.clear()
                    if (!recordsList.isEmpty()) {
                        // All places are loaded and each one's records are picked out by geoTag
                        // id.
                        val places = repository.realm.where(GeoTag::class.java).findAll()
                        val placeRecords = repository.realm.copyFromRealm(recordsList)
                        places.forEach { place ->
                            val placeList = placeRecords.filter { it.geoTag.id == place.id }
                            if (placeList.isNotEmpty()) {
                                ValuedSection().also {
                                    it.title = place.name
                                    it.records.addAll(placeList)
                                    it.total = AmountFormatter.sumBalances(
                                        placeList,
                                        currencyHashMap,
                                        sharedPrefHelper.defaultCurrency,
                                        repository
                                    )
                                }.also { group.add(it) }
                            }
                        }
                        group.forEachIndexed { index, section ->
                            section.collapsed = !select[tabsSelectedPosition()].contains(index)
                        }
                    }
                }
                group
            }
        }
        // These sections are what the share action exports.
        shareableItems = groups
        hideKeyboard()
        // The adapter lays out rows according to the mode.
        adapter.sectionMode = tabMode
        adapter.setData(shareableItems)
        adapter.notifyDataSetChanged()
        val formatter = AmountFormatter(requireContext())
        // The header total is the sum of the section totals, rounded to 4 places with high
        // precision or 2 otherwise, half-even; e.g. 12.345 becomes 12.34.
        var total = BigDecimal.ZERO
        shareableItems.forEach { total = total.add(it.total) }
        // A negative total selects the expense colours, otherwise income colours, and the absolute
        // value is shown.
        total =
            total.setScale(if (highPrecision) 4 else 2, RoundingMode.HALF_EVEN)
        (findCachedView(R.id.balance) as AutoResizeTextView).setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                if (total < BigDecimal.ZERO) R.color.expenseColor else R.color.incomeColor
            )
        )
        (findCachedView(R.id.tabsRoot) as RelativeLayout).setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                if (total < BigDecimal.ZERO) R.color.expenseLightColor else R.color.incomeLightColor
            )
        )
        (findCachedView(R.id.balance) as AutoResizeTextView).text =
            formatter.formatCurrency(total.abs(), sharedPrefHelper.defaultCurrency, sharedPrefHelper.showZeroPart, highPrecision)
        // the statistics row that opened this screen showed the progress overlay
        hideProgress()
    }

    /**
     * Marks every tab's cached sections stale; nothing is rebuilt until the next refreshList.
     */
    override fun onUpdateFinished() {
        for (i in tabDirty.indices) {
            tabDirty[i] = true
        }
    }

    /**
     * Arrays indexed by tab position whose values are tab modes: 0 date, 1 category, 2 place, 3
     * record type; each array omits the grouping that matches the opened entry's kind.
     */
    companion object {
        //Mode each tab represents
        private val typeZeroTabModes = arrayOf(1, 2, 3)
        private val typeOneTabModes = arrayOf(0, 2, 3)
        private val typeTwoTabModes = arrayOf(0, 1, 3)
    }

    /**
     * Does nothing when no view has focus.
     */
    private fun hideKeyboard() {
        val focused = activity?.currentFocus ?: return
        requireContext().hideSoftKeyboard(focused)
    }
}
