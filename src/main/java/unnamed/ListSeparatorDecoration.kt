/*
 * Draws a one-pixel divider from the item_separator drawable below each attached child of a
 * RecyclerView, inset by the list paddings.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mellabex.costtrack.android.R

class ListSeparatorDecoration(context: Context) : RecyclerView.ItemDecoration() {
    val divider = ContextCompat.getDrawable(context, R.drawable.item_separator)
    val startPadding: Int = context.resources.getDimension(R.dimen.list_start_padding).toInt()
    val endPadding: Int = context.resources.getDimension(R.dimen.list_end_padding).toInt()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        // Example: a width of 1080 with no parent padding, a start padding of 48 and an end
        // padding of 16 give a line from 48 to 1064.
        val left = parent.paddingLeft + startPadding
        val right = parent.width - parent.paddingRight - endPadding
        // With no children the range is empty. The last child also gets a line.
        for (i in 0..parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val layoutParams = child.layoutParams as RecyclerView.LayoutParams
            // One pixel line right below each child
            val top = child.bottom + layoutParams.bottomMargin
            val bottom = top + 1
            // If the drawable could not be loaded, no line is drawn.
            divider?.run {
                setBounds(left, top, right, bottom)
                draw(canvas)
            }
        }
        canvas.restore()
    }
}
