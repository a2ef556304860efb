// The views of layout fragment_transfer_add as the Kotlin Android Extensions plugin (not used in
// this Maven build) would offer them to a fragment: each read by its R.id from the fragment's view.
package kotlinx.android.synthetic.main.fragment_transfer_add

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.views.AutoResizeTextView

/**
 * Each access requires the fragment's view and throws without it or without the id.
 */
val Fragment.sendTitle: TextView get() = ViewCompat.requireViewById(requireView(), R.id.sendTitle)
/**
 * RecordMoveFragment reads the same id from its fragment_sheet_info layout, since R.id values are
 * shared across layouts.
 */
val Fragment.sheetList: RecyclerView get() = ViewCompat.requireViewById(requireView(), R.id.sheetList)
/**
 * frameType and balance repeat names from fragment_record_add with the same receiver, so importing
 * both in one file needs an alias.
 */
val Fragment.frameType: LinearLayout get() = ViewCompat.requireViewById(requireView(), R.id.frameType)
val Fragment.balance: AutoResizeTextView get() = ViewCompat.requireViewById(requireView(), R.id.balance)
