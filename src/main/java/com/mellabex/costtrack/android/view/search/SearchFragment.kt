/*
 * Shows a search screen over stored Record objects in four tabs: all fields, description, category
 * title and place name. The query text and the selected tab live in the injected ZeroState holder,
 * so they outlast this fragment's views. Query edits and tab changes write to that holder and call
 * refreshResults. refreshResults runs a Realm query, groups the hits into one ValuedSection per
 * Sheet, caches the sections per tab, and shows the hit count and a total converted to the default
 * currency. Click and context-menu handlers open, edit, move or delete a record and mark every
 * tab's cache stale; onViewCreated must bind the views and onActivityCreated must create the
 * adapter and preferences before any refresh.
 */
package com.mellabex.costtrack.android.view.search

import android.os.Bundle
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.base.FragmentDBBase
import com.mellabex.costtrack.android.view.main.MainActivity
import com.mellabex.costtrack.android.view.recordadd.RecordAddFragment
import com.mellabex.costtrack.android.view.views.AbbreviationTextView
import com.google.android.material.tabs.TabLayout

import io.realm.Case
import io.realm.RealmResults
import io.realm.Sort

import java.math.BigDecimal
import java.util.Calendar
import java.util.Locale

import org.koin.android.ext.android.inject

import unnamed.AndroidUtils
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import unnamed.DeleteConfirmClickListener
import unnamed.DeleteSeriesClickListener
import unnamed.EntityBase
import unnamed.EditRecordAction
import unnamed.SettingsPrefs
import unnamed.Record
import unnamed.RecordListAdapter
import unnamed.Sheet
import unnamed.ImageStorage
import unnamed.ValuedSection
import unnamed.ZeroState

class SearchFragment : FragmentDBBase(), TabLayout.OnTabSelectedListener,
        View.OnClickListener, SearchView.OnQueryTextListener {
    /**
     * Holds the four tabs added in onActivityCreated; tab positions 0 to 3 are the indexes used by
     * needsReload, totalSums, selectedPositions and the cached section lists.
     */
    lateinit var tabsView: TabLayout
    private lateinit var records: RecyclerView
    private lateinit var foundText: TextView
    private lateinit var foundSum: AbbreviationTextView
    /**
     * Read from repository.isHighCurrency for the default currency and passed to foundSum.setText
     * with every total.
     */
    private var sumEnabled = false
    var adapter: RecordListAdapter? = null
    /**
     * Latest matching records, replaced on every refresh; its size is the "found" count shown to
     * the user.
     */
    private lateinit var source: RealmResults<Record>
    private lateinit var sharedPrefHelper: SettingsPrefs

    /**
     * Shared holder for searchString and currentTab; every refresh reads the tab from here, not
     * from tabsView.
     */
    private val searchDataHolder: ZeroState by inject()

    /**
     * Cached sections for tabs 0 to 3, in that order; refreshResults rebuilds a list only when it
     * is empty or its needsReload flag is set.
     */
    private val allItems = ArrayList<ValuedSection>()
    private val descriptionItems = ArrayList<ValuedSection>()
    private val categoryItems = ArrayList<ValuedSection>()
    private val placeItems = ArrayList<ValuedSection>()
    /**
     * One stale flag per tab; setting all four forces each tab to rebuild on its next refresh
     * instead of reusing a cached list.
     */
    private val needsReload = Array(4) { false }
    /**
     * Per-tab sum of section totals after conversion to currencyCode, reset to zero each time that
     * tab rebuilds.
     */
    private val totalSums = Array(4) { BigDecimal.ZERO }
    /**
     * Per-tab section indexes toggled by header clicks in onClick, kept sorted after every change.
     */
    private val selectedPositions =
            Array(4) {
                ArrayList<Int>()
            }
    /**
     * Default currency from SettingsPrefs, set in onActivityCreated; used as the conversion target
     * for totalSums and as the display currency of foundSum.
     */
    private var currencyCode = ""

    /**
     * Sets the record's sheet date to the current time, deletes the record by guid, and marks
     * every tab stale; it does not refresh the list, so callers call refreshResults themselves.
     */
    fun touchRecord(yj: Record) {
        repository.updateSheetDate(Calendar.getInstance().timeInMillis,
                yj.sheetId)
        repository.deleteRecord(yj.guid)
        for (i in needsReload.indices) {
            needsReload[i] = true
        }
    }

    /**
     * selectedTab picks the query, while the cache slot, total and sections come from
     * searchDataHolder.currentTab; each caller in this class passes currentTab, so the two agree.
     */
    fun refreshResults(selectedTab: Int) {
        val s = repository
        val q = searchDataHolder.searchString
        val allRecords = if (q.isEmpty()) {
            // No record has an empty guid, so this yields an empty result
            val r = s.realm.where(Record::class.java)
            r.equalTo("guid", "")
            r.findAll()
        } else {
            // Every branch lowercases the query with the default locale and matches
            // case-insensitively.
            when (selectedTab) {
                0 -> {
                    // Category titles live in EntityBase, so matching ones are turned into an
                    // array of entityIds that records can be matched against by their category
                    // field.
                    val eb = s.realm.where(EntityBase::class.java)
                    eb.contains("titleNormalized", q.lowercase(Locale.getDefault()), Case.INSENSITIVE)
                    val guids = eb.findAll().map {
                        it.entityId
                    }.toTypedArray()
                    val r = s.realm.where(Record::class.java)
                    r.beginGroup()
                    r.contains("descriptionNormalized", q.lowercase(Locale.getDefault()), Case.INSENSITIVE)
                    r.or()
                    // A record matches on any one of description, category, normalized place name
                    // or raw place name.
                    r.`in`("category",
                            guids)
                    r.or()
                    r.contains("geoTag.nameNormalized",
                            q.lowercase(Locale.getDefault()), Case.INSENSITIVE)
                    r.or()
                    r.contains("geoTag.name",
                            q.lowercase(Locale.getDefault()), Case.INSENSITIVE)
                    r.endGroup()
                    // Matches are ordered by sheetId here and re-sorted with createdDate as a
                    // second key once they are grouped.
                    r.findAll().sort("sheetId", Sort.ASCENDING)
                }

                1 -> {
                    val r = s.realm.where(Record::class.java)
                    r.contains("descriptionNormalized", q.lowercase(Locale.getDefault()), Case.INSENSITIVE)
                    r.findAll().sort("sheetId", Sort.ASCENDING)
                }

                2 -> {
                    val eb = s.realm.where(EntityBase::class.java)
                    eb.contains("titleNormalized", q.lowercase(Locale.getDefault()), Case.INSENSITIVE)
                    val guids = eb.findAll().map {
                        it.entityId
                    }.toTypedArray()
                    // When no category title matches, an always-empty query is returned in place
                    // of an in() filter over an empty array.
                    if (guids.isNotEmpty()) {
                        val r = s.realm.where(Record::class.java)
                        r.`in`("category", guids)
                        r.findAll().sort("sheetId", Sort.ASCENDING)
                    } else {
                        val r = s.realm.where(Record::class.java)
                        r.equalTo("guid", "")
                        r.findAll()
                    }
                }

                3 -> {
                    val r = s.realm.where(Record::class.java)
                    r.beginGroup()
                    r.contains("geoTag.nameNormalized", q.lowercase(Locale.getDefault()), Case.INSENSITIVE)
                    r.or()
                    r.contains("geoTag.nameNormalized", q.lowercase(Locale.getDefault()), Case.INSENSITIVE)
                    r.endGroup()
                    r.findAll().sort("sheetId", Sort.ASCENDING)
                }

                else -> {
                    val r = s.realm.where(Record::class.java)
                    r.equalTo("guid", "")
                    r.findAll()
                }
            }
        }
        source = allRecords
        val currentItems: ArrayList<ValuedSection> =
                when (searchDataHolder.currentTab) {
                    0 -> allItems
                    1 -> descriptionItems
                    2 -> categoryItems
                    3 -> placeItems
                    else -> allItems
                }
        // Rebuilds when this tab has no cached sections or is stale; otherwise the cached sections
        // are shown again, while the count still comes from the fresh query.
        if (currentItems.isEmpty() || needsReload[searchDataHolder.currentTab]) {
            val sections = ArrayList<ValuedSection>()
            // With no matches, sections stays empty, the cache and the stale flag are left
            // untouched, and the adapter receives an empty list.
            if (allRecords.isNotEmpty()) {
                // Sorting by sheetId ascending and then createdDate descending gives the record
                // order inside each sheet's section.
                source =
                        source.sort(arrayOf("sheetId", "createdDate"),
                                arrayOf(Sort.ASCENDING, Sort.DESCENDING))
                val itemList: RealmResults<Sheet>
                // costSheetOrder 1 orders the sections by last modification, newest first; any
                // other value orders them by the sheet's order field, then by dateModified.
                itemList = if (sharedPrefHelper.costSheetOrder == 1) {
                    s.realm.where(Sheet::class.java).findAll()
                            .sort("dateModified", Sort.DESCENDING)
                } else {
                    s.realm.where(Sheet::class.java).findAll()
                            .sort(arrayOf("order", "dateModified"),
                                    arrayOf(Sort.ASCENDING, Sort.DESCENDING))
                }
                totalSums[searchDataHolder.currentTab] = BigDecimal.ZERO
                for (item in itemList) {
                    // Each sheet filters the sorted results by its own guid; records whose sheetId
                    // matches no Sheet appear in no section but still count in source.size.
                    val sheetItems = source
                            .where()
                            .equalTo("sheetId", item.guid)
                            .findAll()
                    if (sheetItems.isNotEmpty()) {
                        val sec = ValuedSection()
                        sec.records.addAll(sheetItems)
                        // Each section total comes from repository.calculateBalance in the sheet's
                        // own currency.
                        sec.total = s.calculateBalance(sheetItems, item.guid,
                                item.currency)
                        sec.title = item.title
                        sec.currency = item.currency
                        sections.add(sec)
                        // The section total is converted to the default currency before it is
                        // summed: a sheet total of -5 in a currency whose rate to currencyCode is
                        // 1.1 adds -5.5 to this tab's sum.
                        totalSums[searchDataHolder.currentTab] = totalSums[searchDataHolder.currentTab].add(
                                repository.getExchangeRate(item.currency, currencyCode)
                                        .multiply(sec.total))
                    }
                }
                currentItems.clear()
                currentItems.addAll(sections)
                needsReload[searchDataHolder.currentTab] = false
            }
            adapter?.setSections(sections)
        } else {
            adapter?.setSections(currentItems)
        }
        // An empty result hides the total, so a stale totalSums value left by an earlier search is
        // never displayed.
        if (source.isEmpty()) {
            foundText.text = getString(R.string.record_search_no_data)
            foundSum.visibility = View.GONE
        } else {
            foundText.text = TextUtils.concat(getString(R.string.record_search_found),
                    ": ", source.size.toString())
            foundSum.visibility = View.VISIBLE
            foundSum.setText(totalSums[searchDataHolder.currentTab], currencyCode, sumEnabled)
            // A negative total is drawn in the expense color, and zero or positive totals in the
            // income color.
            foundSum.setTextColor(
                    ContextCompat.getColor(context!!,
                            if (totalSums[searchDataHolder.currentTab] < BigDecimal.ZERO) {
                                R.color.expenseColor
                            } else {
                                R.color.incomeColor
                            }))
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}
    /**
     * Creates the adapter and the four tabs in fixed order; the order must stay in line with the
     * when branches in refreshResults and with the cache arrays.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        records.layoutManager = LinearLayoutManager(activity)
        adapter = RecordListAdapter(context!!, this, repository)
        records.adapter = adapter
        run {
            val tab = tabsView.newTab()
            tab.setText(getString(R.string.filter_all))
            tabsView.addTab(tab)
        }
        run {
            val tab = tabsView.newTab()
            tab.setText(getString(R.string.description))
            tabsView.addTab(tab)
        }
        run {
            val tab = tabsView.newTab()
            tab.setText(getString(R.string.record_tab_category))
            tabsView.addTab(tab)
        }
        run {
            val tab = tabsView.newTab()
            tab.setText(getString(R.string.record_tab_place))
            tabsView.addTab(tab)
        }
        // The listener is registered only after the four tabs exist, and the preferences it
        // depends on are read just after that; refreshResults needs sharedPrefHelper and
        // currencyCode to be set.
        tabsView.addOnTabSelectedListener(this)
        sharedPrefHelper = SettingsPrefs(context!!)
        currencyCode = sharedPrefHelper.defaultCurrency
        sumEnabled = repository.isHighCurrency(currencyCode)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Header tag is mapped to a section index by the adapter, falling back to section 0
            // when there is no adapter.
            R.id.category_root -> {
                val tag = v.tag as Int
                val position =
                        adapter?.getSectionIndex(tag) ?: 0
                val currentTab = tabsView.selectedTabPosition
                if (selectedPositions[currentTab].contains(position)) {
                    selectedPositions[tabsView.selectedTabPosition].remove(position)
                } else {
                    selectedPositions[tabsView.selectedTabPosition].add(position)
                }
                selectedPositions[tabsView.selectedTabPosition].sort()
                // Flips the section's collapsed state and hands the same list back to the adapter
                // so the rows redraw expanded or collapsed.
                adapter?.let {
                    val data = it.sections
                    val x = data[position]
                    x.collapsed = !data[position].collapsed
                    it.setSections(data)
                    it.notifyDataSetChanged()
                }
            }

            R.id.image_thumbnail -> {
                val yj = adapter!!.getRecord(v.tag as Int)
                // An empty picture string means the record has no image, and the tap does nothing.
                if (yj.picture != "") {
                    val path = ImageStorage.getPicturePath(context!!,
                            yj.picture, false)
                    val b = Bundle()
                    // The picture screen receives the storage path under the key "picturePath".
                    b.putString("picturePath", path)
                    requestCode = b.getInt("fragment:requestCode", -1)
                    AndroidUtils.getNavController(this)
                            .navigate(R.id.openPictureAction,
                                    b, null)
                }
            }

            R.id.recordItemRoot -> {
                val yj = adapter!!.getRecord(v.tag as Int)
                // Opens the record editor for this record, then marks all tabs stale and rebuilds
                // the current one.
                navigate(EditRecordAction(yj.guid,
                    yj.sheetId, yj.type,
                    null, RecordAddFragment.Type.GENERAL, 0), -1)
                for (i in needsReload.indices) {
                    needsReload[i] = true
                }
                refreshResults(searchDataHolder.currentTab)
            }
        }
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Menu item 0 deletes the record last long-pressed in the adapter.
            0 -> {
                val recordsAdapter = adapter
                if (recordsAdapter != null) {
                    val yj = recordsAdapter.getRecord(recordsAdapter.lastClickedPosition)
                    // A linked record whose guid is shared by more than one record gets a dialog
                    // instead of direct deletion; both buttons receive this fragment and the
                    // record, and only the series button also gets the dialog.
                    if (repository.isRecordLinked(yj.guid) && repository.countRecordsWithGuid(yj.guid) > 1) {
                        val alertDialog = AlertDialog.Builder(ContextThemeWrapper(requireContext(), R.style.DayNightDialog))
                        val v: View = layoutInflater.inflate(R.layout.dialog_delete_records, null)
                        alertDialog.setView(v).setCancelable(true)
                        val dlg = alertDialog.create()
                        val yesButton = ViewCompat.requireViewById<TextView>(v, R.id.positive_button)
                        yesButton.setOnClickListener(DeleteConfirmClickListener(this, yj))
                        val noButton = ViewCompat.requireViewById<TextView>(v, R.id.negative_button)
                        noButton.setOnClickListener(DeleteSeriesClickListener(this, yj,
                                dlg))
                        dlg.show()
                    } else {
                        // A single record is deleted right away, and the current tab is rebuilt
                        // from the now-stale cache.
                        touchRecord(yj)
                        refreshResults(searchDataHolder.currentTab)
                    }
                }
            }

            // Menu item 1 moves the record to another sheet after three checks, each of which
            // shows its own alert and stops the move.
            1 -> {
                val recordsAdapter = adapter
                if (recordsAdapter != null) {
                    val yj = recordsAdapter.getRecord(recordsAdapter.lastClickedPosition)
                    if (repository.querySheetsByGuid(yj.sheetId).isEmpty()) {
                        (activity as MainActivity).showAlert("",
                                getString(R.string.move_no_sheets_error), null)
                    } else {
                        if (yj.isFlagged) {
                            (activity as MainActivity).showAlert("",
                                    getString(R.string.move_recurrence_error), null)
                        } else {
                            // A category of -1 marks a record that the transfer error message
                            // refers to; such records are not moved.
                            if (yj.category == -1L) {
                                (activity as MainActivity).showAlert("",
                                        getString(R.string.move_transfer_error), null)
                            } else {
                                for (i in needsReload.indices) {
                                    needsReload[i] = true
                                }
                                // Clears the adapter's remembered long-press position before
                                // leaving the screen.
                                adapter?.lastClickedPosition = -1
                                adapter?.notifyDataSetChanged()
                                val recordId = yj.guid
                                val sheetId = yj.sheetId
                                val bundle = Bundle()
                                // The move screen receives the record guid under "recordId" and
                                // its current sheet guid under "sheetId".
                                bundle.putString("recordId", recordId)
                                bundle.putString("sheetId", sheetId)
                                requestCode = bundle.getInt("fragment:requestCode", -1)
                                AndroidUtils.getNavController(this)
                                        .navigate(R.id.moveRecordAction, bundle, null)
                            }
                        }
                    }
                }
            }
        }
        // Every branch falls through to the superclass, and its result is returned.
        return super.onContextItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_menu, menu)
        val searchItem = menu.findItem(R.id.searchActionItem)
        val searchHint = getString(R.string.search_entries)
        setupSearchView(searchItem, searchHint, this)
        val searchView = searchItem.actionView as SearchView
        // A stored query is put back into the expanded search field, so the search survives a
        // rebuilt menu; with no stored query the field stays collapsed.
        if (searchDataHolder.searchString.isNotEmpty()) {
            searchView.setQuery(searchDataHolder.searchString,
                    true)
            searchView.isIconified = false
        } else {
            searchView.isIconified = true
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_search, container, false)

    /**
     * Every text change marks all four tabs stale, stores the text and rebuilds the current tab;
     * empty text yields the always-empty query.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        for (i in needsReload.indices) {
            needsReload[i] = true
        }
        searchDataHolder.searchString = newText
        refreshResults(searchDataHolder.currentTab)
        return true
    }

    /**
     * Returning false lets SearchView handle a submit in its default way, since results already
     * update while the user types.
     */
    override fun onQueryTextSubmit(query: String): Boolean = false
    override fun onResume() {
        super.onResume()
        // Restores the tab stored in the holder; selecting it fires onTabSelected, which refreshes
        // the results for that tab.
        if (tabsView.selectedTabPosition !=
                searchDataHolder.currentTab) {
            tabsView.getTabAt(searchDataHolder.currentTab)?.select()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireViewById throws if an id is missing from fragment_search, so the layout must
        // contain all four views.
        tabsView =
                ViewCompat.requireViewById(view, R.id.tabs)
        records = ViewCompat.requireViewById(view, R.id.records)
        foundText = ViewCompat.requireViewById(view, R.id.found_text)
        foundSum = ViewCompat.requireViewById(view, R.id.total_sum)
        mainActivity.setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbar))
    }

    /**
     * Saves the new tab in the holder before refreshing, because refreshResults takes its cache
     * slot and total from the holder.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        searchDataHolder.currentTab = tab.position
        refreshResults(searchDataHolder.currentTab)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
