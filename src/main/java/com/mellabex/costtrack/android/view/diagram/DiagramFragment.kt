/*
 * The view model gets ChartParams built from the navigation arguments. Its repository publishes
 * category items, chart slices and period timestamps as arrays indexed first by record type, then
 * by period tab. show() redraws the list, the ring and the period wheel from those arrays; it runs
 * on every dataUpdated or sliceUpdated signal and after each menu choice. The record type and the
 * tab live in the view model's diagramMode and currentTab, which the menu changes and show()
 * reads.
 */
package com.mellabex.costtrack.android.view.diagram

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.base.NavigationFragment
import com.mellabex.costtrack.android.view.views.PieChartView
import com.mellabex.costtrack.android.view.views.WheelView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.ChartColorPalette
import unnamed.ChartParams
import unnamed.DiagramAdapter
import unnamed.DiagramBinder
import unnamed.DiagramInteractor
import unnamed.DiagramRefreshAction
import unnamed.OpenDiagramAction
import unnamed.StatisticsItem
import unnamed.StatsViewModel
import unnamed.StorageDirs

/**
 * The pie chart (J20): each category's share of the income or expense of the chosen week, month,
 * year or all time, with the list of categories below it. diagramMode 0 is the chart of all
 * categories; tapping a category there (in the list or on the ring) opens the chart of that
 * category and its subcategories (diagramMode 1).
 */
class DiagramFragment : NavigationFragment() {
    // Navigation arguments (main_graph diagramFragment); the statistics screen opens the chart of
    // all categories without any, so each has a default.
    private val args by lazy { arguments ?: Bundle() }
    /**
     * This diagramMode picks all categories (0) or one category. It is not
     * statsViewModel.diagramMode, which holds the record type.
     */
    private val diagramMode by lazy { args.getInt("diagramMode", 0) }
    private val categoryId by lazy { args.getLong("categoryId", -1L) }
    private val currentPeriodValue by lazy { args.getLong("currentPeriodValue", 0L) }

    val statsViewModel: StatsViewModel by viewModel {
        parametersOf(ChartParams(diagramMode, categoryId, diagramMode != 0, categoryId, currentPeriodValue, currentPeriodValue))
    }

    @JvmField
    val statsAdapter = lazy { DiagramAdapter { item: StatisticsItem -> openCategory(item.id) } }

    private val viewCache = HashMap<Int, View>()
    // the period passed in is selected once, when the data first arrives
    private var periodApplied = false

    /**
     * A miss searches the current view and caches only a found view. With no view or no such id,
     * it returns null and stores nothing.
     */
    fun findCachedViewById(id: Int): View? =
        viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }

    override fun clearCaches() {
        super.clearCaches()
        viewCache.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The record type and the tab come from the arguments only on first creation. After a
        // recreation, the view model keeps what the user chose since.
        if (savedInstanceState == null) {
            // diagramMode of the view model is the record type shown (0 income, 1 expense)
            val type = args.getInt("recordType", 1)
            statsViewModel.diagramMode.value = type
            statsViewModel.recordType.value = type
            statsViewModel.currentTab.value = args.getInt("currentTab", 1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_diagram, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity.setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbar))
        view.findViewById<RecyclerView>(R.id.rvStats)!!.adapter = statsAdapter.value
        val pie = view.findViewById<PieChartView>(R.id.diagram)!!
        pie.animator.duration = 850L
        // Each animation frame sets sweepLimit to the animated value and redraws, so the ring
        // sweeps open over 850 ms whenever show() restarts the animator.
        pie.animator.addUpdateListener {
            pie.sweepLimit = it.animatedValue as Float
            pie.invalidate()
        }
        pie.setOnClickListener {
            // The index check stops a tap from reading a position that the current arcs no longer
            // have.
            if (pie.clickedInArc && pie.lastClickedArcPos in pie.arcs.indices) {
                openCategory(pie.arcs[pie.lastClickedArcPos].id)
            }
        }
        val refresh = DiagramRefreshAction(this)
        view.findViewById<WheelView>(R.id.wheelView)!!.setOnValueChosenListener { refresh.invoke(it) }

        val repository = statsViewModel.repository
        repository.dataUpdated.observe(viewLifecycleOwner, Observer { show() })
        repository.sliceUpdated.observe(viewLifecycleOwner, Observer { show() })
        repository.title.observe(viewLifecycleOwner, Observer {
            // Only a single-category chart takes the repository's title.
            if (diagramMode != 0) mainActivity.supportActionBar?.title = it
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.diagram_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(if (statsViewModel.diagramMode.value == 0) R.id.diagramIncome else R.id.diagramExpense)?.isChecked = true
        // A null tab counts as month (1), and a tab outside PERIOD_ITEMS checks no period item.
        PERIOD_ITEMS.getOrNull(statsViewModel.currentTab.value ?: 1)?.let { menu.findItem(it)?.isChecked = true }
        // the PDF is titled by the chosen period, so it is shared from a week, month or year
        menu.findItem(R.id.diagramShare)?.isVisible = view?.findViewById<View>(R.id.wheelView)?.visibility == View.VISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The index in PERIOD_ITEMS: week gives 0, all time gives 3, and any other item gives -1.
        val tab = PERIOD_ITEMS.indexOf(item.itemId)
        when {
            item.itemId == R.id.diagramShare -> {
                sharePdf()
                return true
            }
            item.itemId == R.id.diagramIncome || item.itemId == R.id.diagramExpense -> {
                val type = if (item.itemId == R.id.diagramIncome) 0 else 1
                statsViewModel.diagramMode.value = type
                statsViewModel.recordType.value = type
            }
            tab >= 0 -> statsViewModel.currentTab.value = tab
            else -> return super.onOptionsItemSelected(item)
        }
        // The menu is rebuilt so onPrepareOptionsMenu checks the new items. show() redraws at once
        // because nothing here observes diagramMode or currentTab.
        requireActivity().invalidateOptionsMenu()
        show()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /** Shows the chart, the list and the periods of the chosen record type and period tab. */
    private fun show() {
        val view = view ?: return
        val repository = statsViewModel.repository
        val type = statsViewModel.diagramMode.value ?: 1
        val tab = statsViewModel.currentTab.value ?: 1
        // This block runs once, on the first call after the data is loaded. Example:
        // currentPeriodValue T with periodTimestamps[1][1] = [A, T, B] gives index 1, so a
        // single-category month chart selects period 1 and returns without drawing this time. If T
        // is absent, the index is -1 and drawing goes on with the repository's own selection.
        if (!periodApplied && repository.dataLoaded.value == true) {
            periodApplied = true
            val index = repository.periodTimestamps[type][tab].indexOf(currentPeriodValue)
            if (diagramMode != 0 && tab in DiagramInteractor.PERIOD_TABS && index >= 0) {
                repository.selectPeriodIndex(type, tab, index)
                return
            }
        }
        val items = repository.categoryItems[type][tab]
        val adapter = statsAdapter.value
        adapter.recordType = type
        adapter.items.clear()
        adapter.items.addAll(items)
        adapter.notifyDataSetChanged()
        view.findViewById<View>(R.id.layoutEmpty)!!.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE

        val pie = view.findViewById<PieChartView>(R.id.diagram)!!
        pie.arcs.clear()
        // Each slice becomes an arc through arcOf, and the animator replays the sweep from its
        // start.
        repository.diagramSlices[type][tab].mapTo(pie.arcs) { arcOf(it, pie) }
        pie.animator.start()

        val wheel = view.findViewById<WheelView>(R.id.wheelView)!!
        val periods = repository.periodTimestamps[type][tab]
        if (tab in DiagramInteractor.PERIOD_TABS && periods.isNotEmpty()) {
            // The tab's skeleton is rearranged into the locale's own order and spelling. Patterns
            // exist only for tabs 0 to 2.
            val pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), PERIOD_PATTERNS[tab])
            val format = SimpleDateFormat(pattern, Locale.getDefault())
            val selected = periods.indexOf(repository.selectedTimestamps[type][tab])
            // The wheel starts on the repository's selected period. If that timestamp is not in
            // the list, it starts on the last one, e.g. index 2 of three periods.
            wheel.setItems(if (selected >= 0) selected else periods.lastIndex, periods.map { format.format(it) })
            wheel.visibility = View.VISIBLE
        } else {
            wheel.visibility = View.GONE
        }
    }

    /** A slice of one category keeps its id; the "others" slice gets -1. */
    private fun arcOf(slice: ChartColorPalette, pie: PieChartView): PieChartView.Arc {
        // Only a slice with exactly one timestamps entry keeps it as its id. None or several
        // entries give -1, which openCategory ignores.
        val id = if (slice.timestamps.size == 1) slice.timestamps[0] else -1L
        // The icon square is 60% of the ring width and at least 1 px, because a bitmap cannot be 0
        // wide. For example, a width of 50 gives 30 px.
        val size = (pie.roundWidth * 0.6f).toInt().coerceAtLeast(1)
        val icon = slice.labelFormatter?.getDrawable(requireContext())?.let { drawable ->
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).also {
                drawable.setBounds(0, 0, size, size)
                drawable.draw(Canvas(it))
            }
        }
        return PieChartView.Arc(id, slice.offsetY, slice.colorIndex, icon)
    }

    /** J22: the chart and its list as a PDF (DiagramBinder), handed to the app the user picks. */
    private fun sharePdf() {
        val binder = DiagramBinder(requireView(), statsAdapter.value.items.filterIsInstance<StatisticsItem>())
        // With no storage directory, nothing is shared and no message is shown.
        val dir = StorageDirs.ensureDirectory(requireContext()) ?: return
        // A slash would act as a directory separator, so it becomes a dash: "1/2" is written to
        // "1-2.pdf". An existing file of that name is overwritten.
        val file = File(dir, binder.selectedValue.replace('/', '-') + ".pdf")
        file.outputStream().use { binder.document.writeTo(it) }
        binder.document.close()
        // The file goes out as a content URI from the app's FileProvider authority, and the flag
        // lets the chosen app read it.
        val uri = FileProvider.getUriForFile(requireContext(), "com.mellabex.costtrack.android.fileprovider", file)
        val share = Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(share, ""))
    }

    /** Drill-down: the chart of all categories opens the chart of the chosen category. */
    private fun openCategory(id: Long) {
        // A category chart drills no further, and negative ids such as -1 open nothing.
        if (diagramMode != 0 || id < 0) return
        val repository = statsViewModel.repository
        val type = statsViewModel.diagramMode.value ?: 1
        val tab = statsViewModel.currentTab.value ?: 1
        // A period tab hands on the selected period's timestamp, and other tabs pass 0.
        val period = if (tab in DiagramInteractor.PERIOD_TABS) repository.selectedTimestamps[type][tab] else 0L
        navigate(OpenDiagramAction(type, id, tab, period, repository.isGrouped.value == true), -1)
    }

    companion object {
        const val DEFAULT_VALUE = 0
        // menu items of the period tabs 0 week, 1 month, 2 year, 3 all records
        private val PERIOD_ITEMS = listOf(R.id.diagramWeek, R.id.diagramMonth, R.id.diagramYear, R.id.diagramAllTime)
        private val PERIOD_PATTERNS = arrayOf("dd MMM yyyy", "LLLL yyyy", "yyyy")
    }
}
