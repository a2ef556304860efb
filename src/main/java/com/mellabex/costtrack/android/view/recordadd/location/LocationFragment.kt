/*
 * Shows a list of places to choose from for a record, with two tabs, a search field and
 * pull-to-refresh, and sends either the chosen place or a cancel back to the previous destination.
 * User input is forwarded to a PlacesViewModel that Koin creates on first use from the navigation
 * arguments. This input covers tab changes, query text, refresh, sort dialog choices and results
 * under code 107. The fragment observes the view model's LiveData to fill the list and tab titles,
 * drive the progress indicator, show error dialogs, request location permission and navigate up
 * with request code 104. Views are found through a cache that onDestroyView empties.
 */
package com.mellabex.costtrack.android.view.recordadd.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.SearchView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.base.NavigationFragment
import com.mellabex.costtrack.android.view.dialogs.ItemsSelectDialog
import com.mellabex.costtrack.android.view.main.MainActivity
import com.mellabex.costtrack.android.view.views.CustomRecyclerView
import com.google.android.material.tabs.TabLayout
import java.util.LinkedHashMap
import java.util.Locale
import unnamed.AndroidUtils
import unnamed.ListBinding
import unnamed.GeoTag
import unnamed.LocationFragmentArgs
import unnamed.LocationListAdapter
import androidx.navigation.NavArgsLazy
import unnamed.ListSeparatorDecoration
import unnamed.KeyboardHideTouchListener
import unnamed.PlacesViewModel
import unnamed.StateCollector

class LocationFragment : NavigationFragment(), TabLayout.OnTabSelectedListener, SwipeRefreshLayout.OnRefreshListener,
    SearchView.OnQueryTextListener, ItemsSelectDialog.SelectionListener {
    /**
     * Maps view ids to views of the current layout; it must be emptied when the view is destroyed,
     * or lookups would return views from the old layout.
     */
    private val viewCache = LinkedHashMap<Int, View>()
    /**
     * Matched in onRequestPermissionsResult; results under any other code go only to super.
     */
    private val locationPermissionRequestCode = 789
    /**
     * Parsed on first access; LocationArgumentsProvider throws if the fragment has no arguments.
     */
    val navArgs: LocationFragmentArgs by NavArgsLazy(LocationFragmentArgs::class, LocationArgumentsProvider(this))
    /**
     * Created on first access, and LocationArgsListProvider reads navArgs at that moment, so the
     * arguments must already be readable.
     */
    private val locationViewModel: PlacesViewModel by lazy(
        LocationViewModelProvider(
            this,
            LocationArgsListProvider(this)
        )
    )
    /**
     * Looked up on first use in onQueryTextChange; requireActivity throws if the fragment is not
     * attached by then.
     */
    private val inputMethodManager: InputMethodManager by lazy {
        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }
    private val closeIconResId: Int? = R.drawable.ic_close_black_24dp
    override fun getNavigationIcon(): Int? = closeIconResId
    lateinit var placesListAdapter: LocationListAdapter
    lateinit var searchView: SearchView
    /**
     * Overwritten on each query change from the keyboard subtype or, failing that, the
     * configuration locale.
     */
    var currentLanguageTag = "en_US"
    /**
     * Handed to the list adapter so that tapping a row reaches placeSelected.
     */
    private val placeSelectedListener: (GeoTag) -> Unit = { place: GeoTag ->
        this.placeSelected(place)
    }

    override fun clearCaches() {
        viewCache.clear()
    }

    /**
     * Find a view of the fragment's layout, caching it until the cache is cleared
     *
     * @param id as view id
     * @return the view or null when there is no such view
     */
    fun findCachedView(id: Int): View? {
        // A miss looks the view up in the current layout. If the view is null or the id is absent,
        // null is returned and nothing is cached, so a later call tries again.
        var cachedView = viewCache[id]
        if (cachedView == null) {
            cachedView = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cachedView
        }
        return cachedView
    }

    /**
     * Show error dialog
     *
     * @param status
     */
    fun showErrorDialog(status: Int) {
        @StringRes val errorTextRes: Int
        // The status picks the message: 0 means no venues, 7 a connection error, and -10 a
        // disabled service (also sent when permission is denied); any other value, such as 3,
        // gives the generic request-failed text.
        errorTextRes = when (status) {
            0 -> R.string.location_no_venues_found
            7 -> R.string.connection_error_msg
            -10 -> R.string.location_vc_service_disabled
            else -> R.string.location_vc_request_failed
        }
        mainActivity.showAlert(getString(R.string.warning), getString(errorTextRes), null)
    }

    /**
     * Place selected listener
     *
     * @param place
     */
    private fun placeSelected(place: GeoTag) {
        // Takes the same path as a place returned under request code 107 in onFragmentResult.
        locationViewModel.setPlaceSaved(place.name, place.address)
    }

    /**
     * Swipe to refresh places
     */
    override fun onRefresh() {
        // Refresh restarts tracking, and the pull spinner is turned off at once instead of waiting
        // for the results.
        locationViewModel.updateLocationTracking(true)
        (findCachedView(R.id.swipeContainer) as SwipeRefreshLayout).isRefreshing = false
    }

    /**
     * Handle tab selection
     *
     * @param tab as [TabLayout.Tab]
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Tab positions follow the order they were added in onViewCreated: 0 is latest and 1 is
        // nearby.
        locationViewModel.setSortMode(tab.position)
    }

    /**
     * Handle tab unselection
     *
     * @param tab as [TabLayout.Tab]
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // No code to unselect tab
    }

    /**
     * Handle tab reselection
     *
     * @param tab as [TabLayout.Tab]
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
        // Reselecting calls the same method as selecting, so tapping the current tab applies its
        // sort mode again.
        locationViewModel.setSortMode(tab.position)
    }

    /**
     * Runs after onCreateView, so findCachedView can find the list. The adapter must be set here
     * before the placesListAdapter observer from onViewCreated fires; LiveData only delivers
     * values once the view lifecycle is started, which comes later.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        placesListAdapter = LocationListAdapter(
            placeSelectedListener, null
        )
        (findCachedView(R.id.places) as CustomRecyclerView).layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        (findCachedView(R.id.places) as CustomRecyclerView).addItemDecoration(
            ListSeparatorDecoration(
                requireActivity().applicationContext
            )
        )
        (findCachedView(R.id.places) as CustomRecyclerView).adapter = placesListAdapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle. A back press returns the status
        // LOCATION_CANCELED under request code 104, the same code used for a chosen place.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val data = Bundle().apply {
                        putString(
                            "selectedStatus",
                            "LOCATION_CANCELED"
                        )
                    }
                    AndroidUtils.navigateUpWithResult(
                        this@LocationFragment,
                        104,
                        data
                    )
                }
            })
    }

    /**
     * Reading navArgs here makes a missing argument bundle fail when the fragment is created,
     * before the view model's lazy setup depends on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolves the navigation arguments
        navArgs
        navArgs
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_menu, menu)
        val item = menu.findItem(R.id.searchActionItem)
        // setupSearchView is called with this fragment as the listener, so query changes arrive in
        // onQueryTextChange.
        setupSearchView(item, getString(R.string.location_search_hint), this)
        searchView = item.actionView as SearchView

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View
    {
        // The binding gets the view model and this fragment as variables before its root is
        // returned.
        val binding = ListBinding.inflate(inflater,
            container, false)
        with(binding) {
            viewModel = locationViewModel
            fragment = this@LocationFragment
        }
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache here makes the next layout look up its own views.
        clearCaches()
    }

    /**
     * Handle text change with search view
     *
     * @param newText as search text
     * @return
     */
    override fun onQueryTextChange(newText: String): Boolean {
        // retrieve current language
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the subtype's language tag is used, and before that its locale string; a
            // null subtype leaves the previous value.
            inputMethodManager.currentInputMethodSubtype?.let {
                currentLanguageTag = it.languageTag
            }
        } else {
            inputMethodManager.currentInputMethodSubtype?.let {
                currentLanguageTag = it.locale
            }
        }
        // An empty tag falls back to the first configuration locale, written in the form
        // Locale.toString gives, such as en_US.
        if (currentLanguageTag.isEmpty()) {
            val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                resources.configuration.locales.get(0)
            } else {
                resources.configuration.locale
            }
            currentLanguageTag = locale.toString()
        }
        locationViewModel.apply {
            // Setting filter also triggers its observer in onViewCreated, which reloads places.
            this.filterText = newText
            filter.value = newText
            // The title keeps the query only when permissionState is 1; otherwise it is cleared,
            // as setSortMode does.
            title.value = if (newText.isNotEmpty() &&
                permissionState.value == 1)
            {
                newText
            }
            else ""
            refreshEvents.value = null
        }
        // Returning true marks the text change as handled.
        return true
    }

    /**
     * Query submission is not handled
     *
     * @param query as search text
     * @return false
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves submission to the SearchView's default behaviour.
        return false
    }

    /**
     * Make decision when permission is granted
     *
     * @param requestCode  as Int
     * @param grantResults as Int[]
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray)
    {
        if (requestCode == locationPermissionRequestCode) {
            // all() is true for an empty array, so an empty result also takes the granted branch.
            val isAllPermissionsGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            if (isAllPermissionsGranted) {
                locationViewModel.updateLocationTracking(false)
            } else {
                // -10 shows the location service disabled message.
                showErrorDialog(-10)
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStop() {
        // Hides any progress indicator left on the MainActivity host when the screen stops; other
        // hosts are skipped.
        super.onStop()
        (this.requireActivity() as? MainActivity)?.hideProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findCachedView(R.id.tabs) as TabLayout).addTab((findCachedView(R.id.tabs) as TabLayout).newTab().setText(
            getString(R.string.location_tab_latest)
        ))
        (findCachedView(R.id.tabs) as TabLayout).addTab((findCachedView(R.id.tabs) as TabLayout).newTab().setText(
            getString(R.string.location_tab_nearby)
        ))
        (findCachedView(R.id.tabs) as TabLayout).addOnTabSelectedListener(this)
        (findCachedView(R.id.places) as CustomRecyclerView).setOnTouchListener(KeyboardHideTouchListener(
            this))
        (findCachedView(R.id.swipeContainer) as SwipeRefreshLayout).setOnRefreshListener(this)

        // Makes this layout's toolbar the action bar, where the search menu from
        // onCreateOptionsMenu is shown.
        mainActivity.setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbar))

        // Each new list replaces the adapter items, refreshes every row and scrolls back to the
        // top.
        locationViewModel.placesLiveData.observe(viewLifecycleOwner,
            Observer { locations ->
                placesListAdapter.apply { items = locations; notifyDataSetChanged() }
                (findCachedView(R.id.places) as CustomRecyclerView).smoothScrollToPosition(0)
            })
        // Every emitted status goes through the mapping in showErrorDialog.
        locationViewModel.errorState.observe(viewLifecycleOwner, Observer { errorState: Int ->
            showErrorDialog(errorState)
        })
        // true shows the host's progress indicator and false hides it; hosts other than
        // MainActivity are left alone.
        locationViewModel.loading.observe(viewLifecycleOwner, Observer { loading: Boolean? ->
            (requireActivity() as? MainActivity)?.let { activity ->
                if (loading!!) activity.showProgress()
                else activity.hideProgress()
            }
        })


        // 0 is treated like null, meaning no place has been chosen yet.
        locationViewModel.lastSelectedId.observe(viewLifecycleOwner, Observer { id: Long? ->
            if (id != null && id != 0L) {
                // The chosen place goes back as a new choice (empty status) under the request code.
                AndroidUtils.navigateUpWithResult(this, 104, Bundle().apply { putLong("selectedPlace", id); putString("selectedStatus", "") })
            }
        })
        // The first count goes into tab 0's title and the second into tab 1's; for example, (3, 5)
        // formats 3 into latest and 5 into nearby.
        locationViewModel.tabCounts.observe(viewLifecycleOwner, Observer<Pair<Int, Int>> { (first, second) ->
            (findCachedView(R.id.tabs) as TabLayout).getTabAt(0)!!
                .setText(getString(R.string.location_tab_latest, first.toString()))
            (findCachedView(R.id.tabs) as TabLayout).getTabAt(1)!!
                .setText(getString(R.string.location_tab_nearby, second.toString()))
        })
        // Mode 1 shows the nearby tab, whose places are looked up once location may be used.
        locationViewModel.sortEvent.observe(viewLifecycleOwner, Observer {
            // If nearby is not selected, selecting it runs onTabSelected and so setSortMode(1). If
            // it is already selected, fine location permission is requested, and the answer comes
            // back under code 789.
            val tabs = findCachedView(R.id.tabs) as TabLayout
            if (tabs.selectedTabPosition != 1) tabs.selectTab(tabs.getTabAt(1))
            else requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), locationPermissionRequestCode)
        })

        // The query value itself is not used here; any change to filter reloads places.
        locationViewModel.filter.observe(viewLifecycleOwner, Observer { query: String? ->
            locationViewModel.loadPlaces()
        })
        locationViewModel.placeLocations.observe(viewLifecycleOwner, StateCollector(this, 1))
        // 0 shows progress and 1 hides it; any other value leaves the indicator as it is.
        locationViewModel.permissionState.observe(viewLifecycleOwner, Observer { permissionState: Int? ->
            when (permissionState) {
                0 -> (requireActivity() as? MainActivity)?.showProgress()
                1 -> (requireActivity() as? MainActivity)?.hideProgress()
                else -> {
                }
            }
        })
        // A change of sort order also reloads places, including changes made in
        // onSingleItemChosen.
        locationViewModel.selectedTab.observe(viewLifecycleOwner, Observer { tab: Int? ->
            locationViewModel.loadPlaces()
        })
    }

    override fun onSingleItemChosen(selectedValue: Int) {
        with(locationViewModel) {
            // With permission state 0 the choice only reloads places; with 1 tracking restarts too.
            // Any other state ignores the choice.
            when (permissionState.value) {
                0 -> {
                    // The chosen index is turned into a sort order by sortOrderRepository before
                    // it is stored in selectedTab.
                    selectedTab.value = sortOrderRepository.selectSortOrder(selectedValue)
                    loadPlaces()
                }
                1 -> {
                    selectedTab.value = sortOrderRepository.selectSortOrder(selectedValue)
                    updateLocationTracking(false)
                }
            }
        }
    }

    /**
     * Multi-select changes from the dialog are ignored.
     */
    override fun onMultiItemsChanged(changes: BooleanArray) {}

    /**
     * Process the result of finding more places
     *
     * @param requestCode as Int
     * @param data as Bundle
     */
    override fun onFragmentResult(requestCode: Int, data: Bundle) {
        // Only code 107 is handled. Missing keys default to empty strings, so setPlaceSaved never
        // receives null from here.
        when (requestCode) {
            107 -> {
                val name = data.getString("place_name", "")
                val address = data.getString("place_address", "")
                locationViewModel.setPlaceSaved(name, address)
            }
            else -> {
            }
        }
    }

}
