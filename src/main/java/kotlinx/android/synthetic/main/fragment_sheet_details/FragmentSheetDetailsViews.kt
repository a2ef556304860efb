// The views of layout fragment_sheet_details as the Kotlin Android Extensions plugin (not used in
// this Maven build) would offer them to a fragment: each read by its R.id from the fragment's view,
// null while the fragment has no view (the plugin's fragment properties are nullable too).
package kotlinx.android.synthetic.main.fragment_sheet_details

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.mellabex.costtrack.android.R

/**
 * Uses view and findViewById without requireView, so it gives null both when there is no view and
 * when the id is missing.
 */
val Fragment.sheet_groups_name: TextView? get() = view?.findViewById(R.id.sheet_groups_name)
/**
 * Unlike the property above, this one throws: an IllegalStateException without a view, and a
 * NullPointerException at !! when the id is missing.
 */
val Fragment.sheet_groups_root: RelativeLayout get() = requireView().findViewById<RelativeLayout>(R.id.sheet_groups_root)!!
