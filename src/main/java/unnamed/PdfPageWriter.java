/*
 * Computes the page size from a content width and a margin, then draws caller-supplied blocks from
 * top to bottom. cursorY tracks the used height, and the page canvas is translated after each
 * block so that the next block's origin is its top. Pages are numbered from 0 in startPage.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Writes a PDF document block by block, starting a new page whenever the
 * next block does not fit on the current one.
 */
public final class PdfPageWriter {

    public final int maxY;
    public final int marginTop;
    public final int pageWidth;
    public final int pageHeight;
    public final int marginLeft;
    public final PdfDocument document;

    public PdfDocument.Page currentPage;
    public int cursorY;
    public int pageNumber;

    public PdfPageWriter(int width, int margin) {
        // The side margin adds one eighth of the width, since (1/0.8 - 1)/2 = 0.125. Example:
        // width 400 and margin 20 give marginLeft 70, pageWidth 540, pageHeight 763 and maxY 723.
        marginLeft = (int) (margin + (1 / 0.8F - 1) * width / 2);
        marginTop = margin;

        pageWidth = marginLeft * 2 + width;
        pageHeight = (int) (pageWidth * 1.414F); // A4 ratio

        maxY = pageHeight - margin * 2;
        document = new PdfDocument();
        cursorY = margin;
        currentPage = startPage();
    }

    public final void drawBlock(int blockHeight, Function1<? super Canvas, Unit> block) {
        // A block that would pass maxY closes the current page and starts a new one, even when the
        // current page is still empty. A block taller than a fresh page's free space is then drawn
        // without further checks.
        if (cursorY + blockHeight > maxY) {
            cursorY = marginTop;
            document.finishPage(currentPage);
            currentPage = startPage();
        }
        Canvas canvas = currentPage.getCanvas();
        block.invoke(canvas);
        cursorY += blockHeight;
        currentPage.getCanvas().translate(0.0F, blockHeight);
    }

    public final PdfDocument.Page startPage() {

        // Post-increment gives the number 0 to the first page.
        int number = pageNumber ++;
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, number).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        page.getCanvas().translate(marginLeft, marginTop);
        return page;
    }

}
