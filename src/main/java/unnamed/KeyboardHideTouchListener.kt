/*
 * Gets the input method service from the fragment's context and hides the keyboard tied to the
 * fragment's search view window.
 */
package unnamed

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.mellabex.costtrack.android.view.recordadd.location.LocationFragment

// Hides the soft keyboard on any touch without consuming the event
class KeyboardHideTouchListener(private val fragment: LocationFragment) : View.OnTouchListener {
        /**
         * requireContext throws if the fragment is not attached when a touch arrives.
         */
        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            (fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(fragment.searchView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

            return false
        }
    }
