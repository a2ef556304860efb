// The views of layout fragment_category_select as the Kotlin Android Extensions plugin (not used in
// this Maven build) would offer them on a view of that layout: each read by its R.id.
package kotlinx.android.synthetic.main.fragment_category_select.view

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import com.mellabex.costtrack.android.R

/**
 * Searches this view and its descendants on every access, and throws an IllegalArgumentException
 * when none has the id.
 */
val View.toolbar: Toolbar get() = ViewCompat.requireViewById(this, R.id.toolbar)
