/*
 * Reads the GeoTag whose id came in the arguments from the interaction component's Realm, and
 * shows its name and address in two text views.
 */
package com.mellabex.costtrack.android.view.recordadd.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.recordadd.InteractionComponentFragment
import unnamed.GeoTag

/**
 * The record screen's place pane once a place is chosen (ARG_PLACE_ID): its name and address.
 */
class LocationExistFragment : InteractionComponentFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_location_exist, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findFirst gives null when no GeoTag has that id, and getLong gives 0 when the argument
        // is missing; either way both texts are set to null, which a TextView shows as empty.
        val place = interactionComponent.getRealm().where(GeoTag::class.java)
            .equalTo("id", requireArguments().getLong("ARG_PLACE_ID")).findFirst()
        ViewCompat.requireViewById<TextView>(view, R.id.placeName).text = place?.name
        ViewCompat.requireViewById<TextView>(view, R.id.placeAddress).text = place?.address
    }
}
