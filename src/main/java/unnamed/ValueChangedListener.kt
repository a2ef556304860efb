/*
 * Listens to a WheelView's NumberPicker for both value changes and scroll state. It keeps its
 * scrolling flag in the passed ScrollState and reports each final choice through the wheel's
 * valueChosenListener.
 */
package unnamed

import com.mellabex.costtrack.android.view.views.WheelView
import com.shawnlin.numberpicker.NumberPicker

/**
 * Reports the item chosen on a WheelView (as a 0-based index into the items it was given): once a
 * scroll comes to rest, or at once when the value changes without scrolling (a tap).
 */
class ValueChangedListener(private val scrollState: ScrollState, private val wheel: WheelView) :
    NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener {

    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        // Values that pass by during a scroll are skipped; onScrollStateChange reports the one the
        // scroll stops on.
        if (!scrollState.scrolling) chosen(newVal)
    }

    override fun onScrollStateChange(view: NumberPicker, scrollState: Int) {
        this.scrollState.scrolling = scrollState != NumberPicker.OnScrollListener.SCROLL_STATE_IDLE
        if (!this.scrollState.scrolling) chosen(wheel.value)
    }

    // The items are shown in reverse order, so picker value v stands for item maxValue - v.
    private fun chosen(value: Int) {
        // For example, with maxValue 4 a picker value of 1 reports item 3; with no listener set,
        // nothing is reported.
        wheel.valueChosenListener?.invoke(wheel.maxValue - value)
    }
}
