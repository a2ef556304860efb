/*
 * Each addPage call finishes the open page and starts the next page number, sized to the content
 * plus margins. It then shifts the canvas by the margin and lets the caller draw.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.pdf.PdfDocument

/**
 * Builds a PDF document one page per captured view: each page is the view's height (plus margin
 * on every side) by the given width. Adding a page finishes the one before it; the last page stays
 * open as pageInfo until the document's user finishes it.
 */
class PageRenderer(private val width: Int, private val margin: Int) {
    val document = PdfDocument()
    lateinit var pageInfo: PdfDocument.Page

    fun addPage(height: Int, draw: (Canvas) -> Unit) {
        // PdfDocument allows one open page at a time, so the previous page must be finished before
        // startPage.
        if (::pageInfo.isInitialized) document.finishPage(pageInfo)
        // The sizes are kept at least 1, since PageInfo rejects a size of 0. A width of 500 with a
        // margin of 20 gives a page 540 wide.
        val info = PdfDocument.PageInfo.Builder(
            (width + 2 * margin).coerceAtLeast(1),
            (height + 2 * margin).coerceAtLeast(1),
            document.pages.size + 1
        ).create()
        pageInfo = document.startPage(info)
        pageInfo.canvas.translate(margin.toFloat(), margin.toFloat())
        draw(pageInfo.canvas)
    }
}
