/*
 * A NumberPicker that shows a string list in reverse order without wrapping and stores a callback
 * for chosen values.
 */
package com.mellabex.costtrack.android.view.views

import android.content.Context
import android.util.AttributeSet
import com.shawnlin.numberpicker.NumberPicker
import unnamed.ScrollState
import unnamed.ValueChangedListener

class WheelView : NumberPicker {
    var valueChosenListener: ((Int) -> Unit)? = null

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setItems(value: Int, items: Collection<String>) {
        // Cleared before the range changes so the new range is never paired with the old item
        // array.
        displayedValues = null
        minValue = 1
        maxValue = items.size
        wrapSelectorWheel = false
        // Items are shown in reverse order, so the value is mirrored as well
        displayedValues = if (items.size <= 1) {
            items.toTypedArray()
        } else items.toList().asReversed().toTypedArray()
        // value is a zero-based index into items. With 5 items, index 0 becomes picker value 5,
        // the last reversed slot, which shows the first entry of items.
        this.value = maxValue - value
    }

    fun setOnValueChosenListener(listener: (Int) -> Unit) {
        this.valueChosenListener = listener

        // Shared by the value and scroll listeners
        val scrollState = ScrollState()
        setOnValueChangedListener(ValueChangedListener(scrollState, this))
        setOnScrollListener(ValueChangedListener(scrollState, this))
    }
}
