/*
 * getItemOffsets reserves the divider's height below each matching row, and onDraw paints the
 * divider into that gap.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The theme's list divider under each row whose view type is one of [viewTypes]. */
class CategoryDividerItemDecoration(context: Context, private val viewTypes: Array<Int>) : RecyclerView.ItemDecoration() {

    /**
     * Read once from the theme and the typed array recycled at once; a theme without the attribute
     * leaves this null, and then no row gets space or a divider.
     */
    private val divider: Drawable? = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
        val drawable = getDrawable(0)
        recycle()
        drawable
    }

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        val holder = parent.getChildViewHolder(view) ?: return false
        // viewTypes is searched linearly on every call.
        return divider != null && holder.itemViewType in viewTypes
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasDivider(view, parent)) {
            outRect.set(0, 0, 0, divider!!.intrinsicHeight)
        } else {
            outRect.setEmpty()
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            // Adding translationY keeps the divider under its row while an item animation moves
            // it.
            val top = child.bottom + Math.round(child.translationY)
            drawable.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + drawable.intrinsicHeight)
            drawable.draw(canvas)
        }
    }
}
