/*
 * Shows the records of one sheet as a sectioned list under tabs, with a balance in the toolbar
 * subtitle and a transfer and settings menu. The sheet id comes from the navigation arguments and
 * is passed into the view model, whose LiveData drive the adapter, the empty-state layout and two
 * event streams. Click events go to sectionsClickObserver, which navigates or opens a delete
 * dialog; open events go to resultCallback. Screens opened with a request code report back through
 * onFragmentResult, which posts new click events or re-emits the sheet. View lookups go through a
 * cache that is emptied when the view is destroyed.
 */
package com.mellabex.costtrack.android.view.recordslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.base.NavigationFragment
import com.mellabex.costtrack.android.view.main.MainActivity
import com.mellabex.costtrack.android.view.recordadd.transfer.TransferAddFragment
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.FragmentRecordsListBinding
import unnamed.RecordsEvents
import unnamed.RecordsListArgs
import unnamed.RecordsAdapter
import unnamed.SheetRecordsViewModel
import unnamed.TabEvents
import unnamed.RecordItemClickListener
import unnamed.RecordListActionHandler
import unnamed.RecordDeleteClickListener
import unnamed.RecordItem
import unnamed.SectionToggleListener
import unnamed.RecordsItemDecoration
import unnamed.RecordsItemAnimator
import unnamed.TabSelectionListener
import unnamed.TypedCallback
import unnamed.EditRecordAction
import unnamed.AddRecordAction
import unnamed.OpenTransferScreenAction
import unnamed.AndroidUtils
import unnamed.ImageStorage
import com.mellabex.costtrack.android.view.recordadd.RecordAddFragment
import androidx.core.os.bundleOf
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat

class RecordsListFragment : NavigationFragment() {

    /**
     * Maps a view id to a view found in the current view hierarchy; only non-null lookups are
     * stored.
     */
    private val cachedViews = mutableMapOf<Int, View?>()

    /**
     * Also called from onDestroyView, so a recreated view never receives views from the destroyed
     * hierarchy.
     */
    override fun clearCaches() {
        cachedViews.clear()
    }

    /**
     * Map.getOrElse runs the lookup when the id is absent or maps to null, so a missing view is
     * looked up again on every call.
     */
    fun findViewCached(@IdRes id: Int): View? = cachedViews.getOrElse(id) {
        // Returns null before onCreateView or after the view is gone, and nothing is cached then.
        view?.findViewById<View?>(id)?.also {
            cachedViews[id] = it
        }
    }

    private val recordsListArgs by navArgs<RecordsListArgs>()
    /**
     * The view model is created with the sheet id from the arguments, so each sheet gets its own
     * parameters.
     */
    val viewModel by viewModel<SheetRecordsViewModel> { parametersOf(recordsListArgs.sheetId) }
    /**
     * Set in onViewCreated before any observer that calls setSections is registered; touching it
     * earlier throws.
     */
    lateinit var recordsAdapter: RecordsAdapter

    /**
     * Shows an alert with an empty title, and fails if the fragment is not attached to a
     * MainActivity.
     */
    @Suppress("SameParameterValue")
    fun showMessage(
        @StringRes messageResource: Int,
    ) {
        (activity as MainActivity).showAlert("", getString(messageResource), null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Resets the sections to an empty list each time the activity is created.
        viewModel.sectionsLiveData.value = emptyList()
        // Keeps any existing input value and defaults to 0 only when none is set.
        viewModel.sectionsInput.value = viewModel.sectionsInput.value ?: 0
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.records_list_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * attachToParent is false because the fragment manager adds the returned root itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = DataBindingUtil.inflate<FragmentRecordsListBinding>(
        inflater,
        R.layout.fragment_records_list,
        container,
        false
    ).apply {
        viewModel = this@RecordsListFragment.viewModel
        // Binding to the view's lifecycle rather than the fragment's stops layout observers once
        // the view is destroyed.
        lifecycleOwner = this@RecordsListFragment.viewLifecycleOwner
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        clearCaches()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // A transfer needs at least two sheets, so with one sheet or none a warning goes to
            // the open-events stream instead.
            R.id.transferButton -> viewModel.let { sectionsViewModel ->
                val sheetRepository = sectionsViewModel.sheetRepository
                if (sheetRepository.countSheets() > 1) sectionsViewModel.sectionsClickEvents.value =
                    TabEvents.TransferOptions.INSTANCE
                else sectionsViewModel.sectionsOpenEvents.value = RecordsEvents.EmptySheetsWarning.INSTANCE
            }
            R.id.settingsButton -> viewModel.let { sectionsViewModel ->
                sectionsViewModel.sectionsClickEvents.value =
                    TabEvents.OpenSheetSettings(sectionsViewModel.sheetId)
            }

            else -> return super.onOptionsItemSelected(item)
        }
        // Both handled items consume the selection; any other item goes to the superclass.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar from this layout becomes the activity's action bar, which showInfo later
        // writes its subtitle into.
        mainActivity.setSupportActionBar(findViewCached(R.id.toolbar) as Toolbar)
        val supportActionBar = mainActivity.supportActionBar
        supportActionBar?.show()
        // Adds one tab per title, in the view model's order; a fresh view starts with no tabs, so
        // none are duplicated.
        viewModel.tabTitles.forEach { title ->
            (findViewCached(R.id.tabs) as TabLayout).addTab((findViewCached(R.id.tabs) as TabLayout).newTab().also {
                it.text = title
            })
        }
        (findViewCached(R.id.tabs) as TabLayout).addOnTabSelectedListener(TabSelectionListener(this))

        // A null label is skipped, and only the destructured first component is formatted with its
        // currency and accuracy flag.
        viewModel.balanceLiveData.observe(viewLifecycleOwner) { label -> val (balance) = label ?: return@observe
            // the amount and its currency, as the app formats amounts (not the label's toString)
            showInfo(getString(R.string.balance, viewModel.decimalTools.formatCurrency(balance.value, balance.currency, false, balance.hiAccuracy)))
        }
        // The adapter reads from the view model and sends taps, long presses and section toggles
        // back to this fragment through its listeners.
        recordsAdapter = RecordsAdapter(viewModel).apply {
            onItemClickListener = RecordItemClickListener(this@RecordsListFragment)
            // The long-click handler is cast to the function type the adapter expects; the cast is
            // not checked at runtime.
            @Suppress("UNCHECKED_CAST")
            onItemLongClickListener = RecordListActionHandler(this@RecordsListFragment) as (Int, RecordItem) -> Boolean
            onSectionToggleListener = SectionToggleListener(this@RecordsListFragment)
        }

        (findViewCached(R.id.records) as RecyclerView).addItemDecoration(
            RecordsItemDecoration(
                (findViewCached(
                    R.id.records
                ) as RecyclerView).context, arrayOf(R.id.records_list_type_item)
            )
        )
        (findViewCached(R.id.records) as RecyclerView).addItemDecoration(
            RecordsItemDecoration(
                (findViewCached(
                    R.id.records
                ) as RecyclerView).context,
                arrayOf(R.id.records_list_type_section_category),
                0
            )
        )
        (findViewCached(R.id.records) as RecyclerView).itemAnimator =
            RecordsItemAnimator()

        // A null list is ignored, so the adapter keeps its last sections.
        viewModel.sectionsLiveData.observe(viewLifecycleOwner) { sections ->
            sections?.let {
                recordsAdapter.setSections(it)
            }
        }
        // Shows the list or the empty layout, never both; a null value leaves both as they are.
        viewModel.hasRecordsLiveData.observe(viewLifecycleOwner) { hasRecords ->
            hasRecords?.let {
                (findViewCached(R.id.records) as RecyclerView).visibility =
                    if (it) View.VISIBLE else View.GONE
                (findViewCached(R.id.no_records_layout) as View).visibility =
                    if (it) View.GONE else View.VISIBLE
            }
        }
        viewModel.sectionsClickEvents.observe(viewLifecycleOwner) { event ->
            sectionsClickObserver(event)
        }
        viewModel.sectionsOpenEvents.observe(viewLifecycleOwner) { event ->
            resultCallback(event)
        }
        // The adapter and layout manager are attached last, after the decorations and animator are
        // set.
        with((findViewCached(R.id.records) as RecyclerView)) {
            adapter = recordsAdapter
            layoutManager = LinearLayoutManager(view.context)
        }
    }

    /**
     * Request codes 106 and 108 match those passed to navigate in sectionsClickObserver.
     */
    override fun onFragmentResult(requestCode: Int, args: Bundle) {
        when (requestCode) {
            // Requests a sync when the settings need a refresh and are not locked
            105 -> viewModel.apply {
                // Syncs only when sync is enabled and the first-record flag is set, then clears
                // the flag, so this runs once until it is set again.
                if (settingsPreferences.isSyncEnabled && settingsPreferences.isFirstRecord) {
                    sectionsClickEvents.value = TabEvents.Sync.INSTANCE
                    settingsPreferences.clearFirstRecord()
                }
            }
            // Re-emits the current sheet so observers refresh
            106 ->
                viewModel.sheetLiveData.also {
                    // Assigning the same sheet notifies observers again because LiveData
                    // dispatches every set value; a null sheet is left as is.
                    it.value?.let { sheet ->
                        it.value = sheet
                    }
                }
            // Result of a transfer between sheets
            108 -> {
                // Bundle.getInt gives 0 when transferType is missing, and a missing transferInfo
                // throws at the non-null assertion.
                viewModel.sectionsClickEvents.value =
                    TabEvents.CreateNewTransferRecord(
                        args.getString("sheetId", ""),
                        args.getInt("transferType"),
                        args.getParcelable<TransferAddFragment.TransferInfo>("transferInfo")!!
                    )
            }
        }
    }

    // The balance before the shown records, in the toolbar's subtitle
    fun showInfo(text: String) {
        // Does nothing if the activity has no support action bar.
        mainActivity.supportActionBar?.subtitle = text
    }

    // Opens what a tap or a menu of the screen asks for; 106 re-reads the sheet on return
    private fun sectionsClickObserver(event: TabEvents) {
        // GENERAL is the mode for opening, creating from a transfer and adding; copy and split
        // pass their own types.
        val general = RecordAddFragment.Type.GENERAL
        when (event) {
            is TabEvents.OpenRecordScreen ->
                navigate(EditRecordAction(event.itemId, event.sheetId, event.recordType, null, general, 0), 106)
            is TabEvents.OpenCopyRecordScreen -> navigate(
                EditRecordAction(event.recordId, event.sheetId, event.recordType, null, RecordAddFragment.Type.COPY, 0), 106)
            is TabEvents.OpenSplitRecordScreen -> navigate(
                EditRecordAction(event.recordId, event.sheetId, event.recordType, null, RecordAddFragment.Type.SPLIT, 0), 106)
            is TabEvents.CreateNewTransferRecord ->
                navigate(AddRecordAction(event.sheetId, event.recordType, event.transferInfo, general, 0), 106)
            is TabEvents.Sync -> mainActivity.checkNetworkAndSync()
            // The add button starts a new expense; the screen switches it to income
            is TabEvents.AddRecordEvent -> navigate(AddRecordAction(viewModel.sheetId, 1, null, general, 0), 106)
            is TabEvents.OpenSheetSettings -> AndroidUtils.getNavController(this).navigate(
                R.id.sheetDetailsFragment, bundleOf("sheetId" to event.sheetId))
            is TabEvents.TransferOptions ->
                navigate(OpenTransferScreenAction("", viewModel.sheetId, 0L, null, true), 108)
            is TabEvents.OpenMoveRecordScreen -> AndroidUtils.getNavController(this).navigate(
                R.id.moveRecordAction, bundleOf("recordId" to event.recordId, "sheetId" to event.sheetId))
            is TabEvents.OpenImage -> AndroidUtils.getNavController(this).navigate(R.id.openPictureAction,
                bundleOf("picturePath" to ImageStorage.getPicturePath(requireContext(), event.imageGuid, false)))
            // A record of a recurring series: delete it alone or the whole series
            is TabEvents.ShowSeriesConfirmationDialog -> {
                // Inflated without a parent, as AlertDialog.setView attaches it.
                val v = layoutInflater.inflate(R.layout.dialog_delete_records, null)
                // The theme wrapper applies the dialog style to the inflated buttons' context.
                val dialog = AlertDialog.Builder(ContextThemeWrapper(requireContext(), R.style.DayNightDialog))
                    .setView(v).setCancelable(true).create()
                // requireViewById throws if the layout lacks the id; the positive button deletes
                // just this record and closes the dialog.
                ViewCompat.requireViewById<View>(v, R.id.positive_button).setOnClickListener {
                    viewModel.deleteRecord(event.recordId)
                    dialog.dismiss()
                }
                // The negative button's listener gets the dialog so it can close it after acting
                // on the record.
                ViewCompat.requireViewById<View>(v, R.id.negative_button).setOnClickListener(
                    RecordDeleteClickListener(this, event.recordId, dialog))
                dialog.show()
            }
            else -> Unit
        }
    }

    // Warnings and errors of the screen's actions
    private fun resultCallback(event: RecordsEvents) {
        // Makes a new TypedCallback for every event and hands the event straight to it.
        TypedCallback(this, 4).onChanged(event)
    }

    companion object {
        const val HEADER_TYPE = 0
        const val DEFAULT_MODE = 0
    }
}
