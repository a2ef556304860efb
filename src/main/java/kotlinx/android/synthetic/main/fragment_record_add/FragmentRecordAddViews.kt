// The views of layout fragment_record_add as the Kotlin Android Extensions plugin (not used in
// this Maven build) would offer them to a fragment: each read by its R.id from the fragment's view.
package kotlinx.android.synthetic.main.fragment_record_add

import android.view.View
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.mellabex.costtrack.android.view.views.AutoResizeTextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.mellabex.costtrack.android.R

/**
 * Every property here calls requireView, so it works only between onCreateView and onDestroyView,
 * and it searches the view tree again on each access. A Fragment.balance with the same receiver is
 * also defined for fragment_transfer_add, so a file importing both needs an alias.
 */
val Fragment.balance: AutoResizeTextView get() = ViewCompat.requireViewById(requireView(), R.id.balance)
val Fragment.balance_root: RelativeLayout get() = ViewCompat.requireViewById(requireView(), R.id.balance_root)
val Fragment.budgetIcon: ImageView get() = ViewCompat.requireViewById(requireView(), R.id.budgetIcon)
/**
 * Typed as plain View, so only View members are reachable without a cast.
 */
val Fragment.currImg: View get() = ViewCompat.requireViewById(requireView(), R.id.currImg)
val Fragment.currentCurrencyRoot: RelativeLayout get() = ViewCompat.requireViewById(requireView(), R.id.currentCurrencyRoot)
/**
 * The declared class is cast at the call site, so a layout that put another view class under the
 * id would fail here with a ClassCastException.
 */
val Fragment.edtDescription: EditText get() = ViewCompat.requireViewById(requireView(), R.id.edtDescription)
/**
 * frameType also exists for fragment_transfer_add with the same receiver, like balance.
 */
val Fragment.frameType: LinearLayout get() = ViewCompat.requireViewById(requireView(), R.id.frameType)
val Fragment.imgCategory: ImageView get() = ViewCompat.requireViewById(requireView(), R.id.imgCategory)
val Fragment.imgLocation: ImageView get() = ViewCompat.requireViewById(requireView(), R.id.imgLocation)
val Fragment.imgPicture: ImageView get() = ViewCompat.requireViewById(requireView(), R.id.imgPicture)
val Fragment.imgRecurrence: ImageView get() = ViewCompat.requireViewById(requireView(), R.id.imgRecurrence)
val Fragment.imgRefresh: ImageView get() = ViewCompat.requireViewById(requireView(), R.id.imgRefresh)
val Fragment.layoutSheet: LinearLayout get() = ViewCompat.requireViewById(requireView(), R.id.layoutSheet)
val Fragment.pBarRefresh: ProgressBar get() = ViewCompat.requireViewById(requireView(), R.id.pBarRefresh)
val Fragment.refreshRoot: RelativeLayout get() = ViewCompat.requireViewById(requireView(), R.id.refreshRoot)
val Fragment.scrollSelectDetails: HorizontalScrollView get() = ViewCompat.requireViewById(requireView(), R.id.scrollSelectDetails)
/**
 * Read again on each access; code that sets its text many times can hold it in a local.
 */
val Fragment.tVConverterInput: TextView get() = ViewCompat.requireViewById(requireView(), R.id.tVConverterInput)
val Fragment.tVDate: TextView get() = ViewCompat.requireViewById(requireView(), R.id.tVDate)
val Fragment.tVLocation: TextView get() = ViewCompat.requireViewById(requireView(), R.id.tVLocation)
val Fragment.tVRateValue: TextView get() = ViewCompat.requireViewById(requireView(), R.id.tVRateValue)
/**
 * A View.toolbar for fragment_category_select.view also exists; the receiver, Fragment or View,
 * decides which one a call reaches.
 */
val Fragment.toolbar: Toolbar get() = ViewCompat.requireViewById(requireView(), R.id.toolbar)
val Fragment.tvSheet: TextView get() = ViewCompat.requireViewById(requireView(), R.id.tvSheet)
