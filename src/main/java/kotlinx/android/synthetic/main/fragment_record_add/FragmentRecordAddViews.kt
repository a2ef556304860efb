// The views of layout fragment_record_add as the Kotlin Android Extensions plugin (not used in
// this Maven build) would offer them to a fragment: each read by its R.id from the fragment's view.
package kotlinx.android.synthetic.main.fragment_record_add

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.mellabex.costtrack.android.view.views.AutoResizeTextView
import androidx.fragment.app.Fragment
import com.mellabex.costtrack.android.R

val Fragment.balance: AutoResizeTextView get() = requireView().findViewById(R.id.balance)
val Fragment.balance_root: RelativeLayout get() = requireView().findViewById(R.id.balance_root)
val Fragment.budgetIcon: ImageView get() = requireView().findViewById(R.id.budgetIcon)
val Fragment.currImg: View get() = requireView().findViewById(R.id.currImg)
val Fragment.currentCurrencyRoot: RelativeLayout get() = requireView().findViewById(R.id.currentCurrencyRoot)
val Fragment.frameType: LinearLayout get() = requireView().findViewById(R.id.frameType)
val Fragment.imgCategory: ImageView get() = requireView().findViewById(R.id.imgCategory)
val Fragment.imgLocation: ImageView get() = requireView().findViewById(R.id.imgLocation)
val Fragment.imgPicture: ImageView get() = requireView().findViewById(R.id.imgPicture)
val Fragment.imgRecurrence: ImageView get() = requireView().findViewById(R.id.imgRecurrence)
val Fragment.imgRefresh: ImageView get() = requireView().findViewById(R.id.imgRefresh)
val Fragment.layoutSheet: LinearLayout get() = requireView().findViewById(R.id.layoutSheet)
val Fragment.pBarRefresh: ProgressBar get() = requireView().findViewById(R.id.pBarRefresh)
val Fragment.refreshRoot: RelativeLayout get() = requireView().findViewById(R.id.refreshRoot)
val Fragment.scrollSelectDetails: HorizontalScrollView get() = requireView().findViewById(R.id.scrollSelectDetails)
val Fragment.tVConverterInput: TextView get() = requireView().findViewById(R.id.tVConverterInput)
val Fragment.tVDate: TextView get() = requireView().findViewById(R.id.tVDate)
val Fragment.tVLocation: TextView get() = requireView().findViewById(R.id.tVLocation)
val Fragment.tVRateValue: TextView get() = requireView().findViewById(R.id.tVRateValue)
val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
val Fragment.tvSheet: TextView get() = requireView().findViewById(R.id.tvSheet)
