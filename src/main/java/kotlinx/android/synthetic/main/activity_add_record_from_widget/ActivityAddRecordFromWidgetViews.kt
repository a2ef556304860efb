// The views of layout activity_add_record_from_widget as the Kotlin Android Extensions plugin (not
// used in this Maven build) would offer them to an activity: each read by its R.id.
package kotlinx.android.synthetic.main.activity_add_record_from_widget

import android.app.Activity
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.mellabex.costtrack.android.R

/**
 * Each access searches the activity's current content again; !! throws a NullPointerException when
 * that content has no such id, for example before setContentView.
 */
val Activity.widgetRoot: RelativeLayout get() = findViewById<RelativeLayout>(R.id.widgetRoot)!!
/**
 * Typed as FrameLayout, so a view of another class under that id fails with a ClassCastException.
 */
val Activity.mainContainer: FrameLayout get() = findViewById<FrameLayout>(R.id.mainContainer)!!
val Activity.progressRoot: RelativeLayout get() = findViewById<RelativeLayout>(R.id.progressRoot)!!
