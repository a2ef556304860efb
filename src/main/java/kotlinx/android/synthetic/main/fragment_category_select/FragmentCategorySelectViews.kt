// The views of layout fragment_category_select as the Kotlin Android Extensions plugin (not used in
// this Maven build) would offer them to a fragment: each read by its R.id from the fragment's view.
package kotlinx.android.synthetic.main.fragment_category_select

import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.mellabex.costtrack.android.R

/**
 * requireView throws an IllegalStateException while the fragment has no view, and requireViewById
 * throws an IllegalArgumentException when the id is missing.
 */
val Fragment.tabLayout: TabLayout get() = ViewCompat.requireViewById(requireView(), R.id.tabLayout)
/**
 * Found anew on every access, so code that uses it repeatedly can keep it in a local.
 */
val Fragment.selectNoParentLayout: LinearLayout get() = ViewCompat.requireViewById(requireView(), R.id.selectNoParentLayout)
