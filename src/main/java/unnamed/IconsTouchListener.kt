/*
 * As the icon grid's touch listener, it calls the fragment's hideKeyboard at the start of each
 * gesture and never consumes the event.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.mellabex.costtrack.android.view.settings.categories.CategoryAddFragment

/** A touch on the icon grid hides the keyboard of the name field; the touch goes on to the grid. */
class IconsTouchListener(private val fragment: CategoryAddFragment) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Only ACTION_DOWN acts, so a drag hides the keyboard once rather than on every move
        // event.
        if (event.action == MotionEvent.ACTION_DOWN) {
            fragment.hideKeyboard()
        }
        return false
    }
}
