/*
 * Asks the input method manager to show the soft keyboard for the fragment's edtNewName field as
 * an implicit request.
 */
package unnamed

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.settings.categories.CategoryAddFragment

class ShowKeyboardRunnable(private val fragment: CategoryAddFragment) : Runnable {

  override fun run() {
    // requireView throws if the fragment has no view, so this must run while that view exists.
    val inputMethodManager =
      fragment.requireView().findViewById<EditText>(R.id.edtNewName).context.getSystemService(
        Context.INPUT_METHOD_SERVICE
      ) as InputMethodManager
    inputMethodManager.showSoftInput(
      fragment.requireView().findViewById(R.id.edtNewName),
      InputMethodManager.SHOW_IMPLICIT
    )
  }
}
