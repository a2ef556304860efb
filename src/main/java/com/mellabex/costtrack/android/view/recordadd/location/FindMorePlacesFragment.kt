/*
 * Lists places near a point that a background search returns, and hands the tapped one back to the
 * previous screen. onCreateView binds a SimpleAdapter to the places list. onViewCreated starts
 * NearbyPlacesLoader's NearbySearchTask with this fragment as its listener, and onPlacesLoaded
 * fills that same list and refreshes the adapter. The search only starts once the view exists, so
 * the adapter is set by the time results arrive. A tap reads the row at its position in places, so
 * the list and the adapter must stay in step.
 */
package com.mellabex.costtrack.android.view.recordadd.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.SimpleAdapter
import androidx.appcompat.widget.Toolbar
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.base.NavigationFragment
import com.phelat.navigationresult.navigateUpWithResult
import unnamed.NearbyPlacesLoader
import unnamed.PlacesResultListener

/**
 * Searches places near the point of the place list (arguments latitude, longitude, placeName as the
 * keyword, currentInputLocale as the language); the place chosen goes back under request code 107
 * as place_name and place_address, which LocationFragment saves.
 */
class FindMorePlacesFragment : NavigationFragment(), PlacesResultListener {
    /**
     * Backing list of the adapter, with one map per place holding the keys "place_name" and
     * "vicinity"; the adapter holds this very object, so it is changed in place and never
     * replaced.
     */
    private val places = ArrayList<HashMap<String, String>>()
    private lateinit var adapter: SimpleAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_find_more_places, container, false)
        val list = root.findViewById<ListView>(R.id.found_places)!!
        // Binds "place_name" to the first line and "vicinity" to the second line of the built-in
        // two-line row.
        adapter = SimpleAdapter(requireContext(), places, android.R.layout.simple_list_item_2,
            arrayOf("place_name", "vicinity"), intArrayOf(android.R.id.text1, android.R.id.text2))
        list.adapter = adapter
        // The position indexes places directly; "vicinity" goes back under the name place_address.
        list.setOnItemClickListener { _, _, position, _ ->
            navigateUpWithResult(107, Bundle().apply {
                putString("place_name", places[position]["place_name"])
                putString("place_address", places[position]["vicinity"])
            })
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity.setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbar))
        val args = requireArguments()
        // the task reads its arguments as an array of strings (a spread arrayOf(...) would pass Object[])
        val keywordAndLanguage = arrayOf(args.getString("placeName"), args.getString("currentInputLocale"))
        NearbyPlacesLoader(requireContext(), args.getString("latitude")!!.toDouble(),
            args.getString("longitude")!!.toDouble(), this)
            .NearbySearchTask().execute(*keywordAndLanguage)
    }

    override fun onPlacesLoaded(results: ArrayList<HashMap<String, String>>) {
        // Cleared and refilled rather than reassigned, so the adapter sees the new rows; a second
        // result set replaces the first instead of adding to it.
        places.clear()
        places.addAll(results)
        adapter.notifyDataSetChanged()
    }
}
