/*
 * Item decoration that draws the theme's list divider under matching rows in onDraw, so the line
 * sits beneath the row content.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the list divider under the rows of the given view types, from startInset (in pixels) to
 * the right edge. By default the divider starts at the rows' text, 72dp in.
 */
class RecordsItemDecoration(
    context: Context,
    private val viewTypes: Array<Int>,
    private val startInset: Int = (72 * context.resources.displayMetrics.density).toInt()
) : RecyclerView.ItemDecoration() {

    /**
     * Read once from the theme's listDivider attribute and the typed array is recycled at once; a
     * theme without one leaves this null, and onDraw then draws nothing.
     */
    private val divider: Drawable? = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
        val drawable = getDrawable(0)
        recycle()
        drawable
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        val adapter = parent.adapter ?: return
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(child)
            // Children without an adapter position are skipped, as are rows whose view type is not
            // in viewTypes.
            if (position == RecyclerView.NO_POSITION || adapter.getItemViewType(position) !in viewTypes) continue
            // translationY is added so the divider follows a row while it slides.
            val top = child.bottom + (child.translationY).toInt()
            divider.setBounds(parent.paddingLeft + startInset, top, parent.width - parent.paddingRight, top + divider.intrinsicHeight)
            divider.draw(canvas)
        }
    }
}
