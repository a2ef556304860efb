/*
 * Renders the statistics screen into a PdfDocument with one page per view, queuing each page as a
 * height and draw call on a PageRenderer in order. The balance block comes first and the chart
 * second. After them come either the empty-state block with divider lines or one page per item.
 * All pages are queued during construction, so read document only after construction.
 */
package unnamed

import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.views.PieChartView
import com.mellabex.costtrack.android.view.views.WheelView

class DiagramBinder(
  view: View, private val items: List<StatisticsItem>
) {
  private val pageRenderer = PageRenderer(
    view.width,
    view.context.resources.getDimensionPixelSize(R.dimen.size_30)
  )
  /**
   * Lazy so finishPage runs only once, on the first read of document, after init has queued every
   * page.
   */
  private val lazyDocument = lazy {
    with(pageRenderer) { document.apply { finishPage(pageInfo) } }
  }
  private val dividerPaint = Paint().apply { color = view.resources.getColor(R.color.dividerColor) }
  /**
   * WheelView values are read 1-based: a value of 3 picks displayedValues[2].
   */
  val selectedValue =
    with(view.findViewById<WheelView>(R.id.wheelView)) { displayedValues[value - 1] }
  /**
   * Declared above init so it is set when init reads it; if it were declared below, init would
   * still see 0f.
   */
  private val pieRatio = 0.7f

  init {
    view.findViewById<PieChartView>(R.id.diagram).apply {
      animator.end()
      sweepLimit = 270f
    }

    val balanceContainer = view.findViewById<FrameLayout>(R.id.balanceContainer)
    pageRenderer.addPage(balanceContainer.height, balanceContainer::draw)

    val diagramRoot = view.findViewById<ConstraintLayout>(R.id.diagram_root)
    // Only the upper 70% of the chart root goes on the page, so a 1000 px tall root gives a 700 px
    // page.
    pageRenderer.addPage((diagramRoot.height * pieRatio).toInt()) { canvas ->
      diagramRoot.draw(canvas)
    }

    if (items.isEmpty()) {
      val layoutEmpty = view.findViewById<LinearLayout>(R.id.layoutEmpty)
      pageRenderer.addPage(layoutEmpty.height) { canvas ->
        layoutEmpty.draw(canvas)

        // right
        canvas.drawLine(
          layoutEmpty.width.toFloat(), 0F, layoutEmpty.width.toFloat(), layoutEmpty.height.toFloat(),
          dividerPaint
        )
        // top
        canvas.drawLine(0F, 0F, layoutEmpty.width.toFloat(), 0F, dividerPaint)
        // left
        canvas.drawLine(0F, 0F, 0F, layoutEmpty.height.toFloat(), dividerPaint)
      }
    } else {
      val rvStats = view.findViewById<RecyclerView>(R.id.rvStats)
      val layoutManager = view.findViewById<RecyclerView>(R.id.rvStats)!!.layoutManager!!
      // Throws unless the row at position 0 is laid out; its one holder is rebound to draw every
      // item.
      val firstChild = layoutManager.findViewByPosition(0)!!
      val holder = rvStats.getChildViewHolder(firstChild) as DiagramAdapter.ItemViewHolder

      items.forEach { item ->
        holder.bind(item)
        val holderView = holder.itemView
        pageRenderer.addPage(holderView.height) { canvas -> holderView.draw(canvas) }
      }
      // bind the first item again
      holder.bind(items[0])
    }
  }

  val document: PdfDocument by lazyDocument
}
