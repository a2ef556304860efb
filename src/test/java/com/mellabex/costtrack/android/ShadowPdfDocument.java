/*
 * Replaces PdfDocument's methods in Robolectric tests with plain Java. startPage opens a page
 * backed by a bitmap, and finishPage moves the page's info and bitmap onto two lists. writeTo
 * builds a PDF in memory from those lists. Only one page may be open at a time, and after close
 * only getPages and close itself still work.
 */
package com.mellabex.costtrack.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Host stand-in for the platform's PDF engine (android.graphics.pdf.PdfDocument), a part of the
 * device rather than of the app: Robolectric implements none of its native methods. Each page is
 * drawn on a bitmap of its own size; finishing a page keeps it, and writeTo writes the finished
 * pages as a plain PDF file, each page at its size holding its bitmap as an image. Registered for
 * every run in robolectric.properties.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /**
     * Parallel lists: index i holds the info and the bitmap of the i-th finished page.
     */
    private final List<PdfDocument.PageInfo> pages = new ArrayList<>();
    private final List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Null while no page is open; startPage sets it and finishPage clears it.
     */
    private PdfDocument.Page currentPage;
    private Bitmap currentBitmap;
    private boolean closed;

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
        throwIfClosed();
        if (currentPage != null) {
            throw new IllegalStateException("Previous page not finished!");
        }
        // Pixels left transparent on this bitmap come out white, because rgb lays every pixel over
        // white.
        currentBitmap = Bitmap.createBitmap(pageInfo.getPageWidth(), pageInfo.getPageHeight(), Bitmap.Config.ARGB_8888);
        // Page has no public constructor, so it is built by reflection around a Canvas that draws
        // into the bitmap; whatever the test draws lands in currentBitmap.
        currentPage = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(currentBitmap)),
                ClassParameter.from(PdfDocument.PageInfo.class, pageInfo));
        return currentPage;
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        throwIfClosed();
        // Only the page returned by the last startPage can be finished.
        if (page == null || page != currentPage) {
            throw new IllegalStateException("invalid page");
        }
        pages.add(page.getInfo());
        bitmaps.add(currentBitmap);
        currentPage = null;
        // Lets the page run its own finish step once its bitmap has been kept.
        ReflectionHelpers.callInstanceMethod(page, "finish");
    }

    @Implementation
    protected List<PdfDocument.PageInfo> getPages() {
        // A read-only view of the live list, so pages finished later show up in it.
        return Collections.unmodifiableList(pages);
    }

    /** Catalog, page tree, then for each page its dictionary, its content (draw the image) and its image. */
    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        throwIfClosed();
        throwIfCurrentPageNotFinished();
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(pdf, "%PDF-1.4\n");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            // Objects are numbered in writing order: 1 is the catalog, 2 the page tree, and page i
            // has its page object at 3 + 3i, its content at 4 + 3i and its image at 5 + 3i. Two
            // pages give kids 3 and 6, so the object calls below must keep this order.
            kids.append(3 + 3 * i).append(" 0 R ");
        }
        object(pdf, offsets, "<< /Type /Catalog /Pages 2 0 R >>", null);
        object(pdf, offsets, "<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>", null);
        for (int i = 0; i < pages.size(); i++) {
            int width = pages.get(i).getPageWidth();
            int height = pages.get(i).getPageHeight();
            int number = 3 + 3 * i;
            object(pdf, offsets, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height + "] /Resources << /XObject << /Im "
                    + (number + 2) + " 0 R >> >> /Contents " + (number + 1) + " 0 R >>", null);
            // cm scales the image's unit square to width by height at the origin, Do paints it,
            // and q and Q keep that change local to this content.
            byte[] content = ("q " + width + " 0 0 " + height + " 0 0 cm /Im Do Q").getBytes(StandardCharsets.US_ASCII);
            object(pdf, offsets, "<< /Length " + content.length + " >>", content);
            byte[] image = rgb(bitmaps.get(i));
            object(pdf, offsets, "<< /Type /XObject /Subtype /Image /Width " + width + " /Height " + height
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length " + image.length + " >>", image);
        }
        // The cross-reference table starts at this byte offset, which is written after startxref.
        int xref = pdf.size();
        // Entry 0 is the head of the free list; Size counts it plus one entry per object, so one
        // page gives 5 objects and a Size of 6.
        StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            // Each entry is exactly 20 bytes: a 10-digit offset, a space, a 5-digit generation, a
            // space, n, a space and a newline, as the xref format requires.
            table.append(String.format("%010d 00000 n \n", offset));
        }
        table.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(pdf, table.toString());
        // The file is built in memory first so that offsets count from its first byte; out
        // receives nothing if building fails.
        pdf.writeTo(out);
    }

    @Implementation
    protected void close() {
        throwIfCurrentPageNotFinished();
        // Allowed only while no page is open; afterwards startPage, finishPage and writeTo throw.
        closed = true;
    }

    private void throwIfClosed() {
        if (closed) {
            throw new IllegalStateException("document is closed!");
        }
    }

    private void throwIfCurrentPageNotFinished() {
        if (currentPage != null) {
            throw new IllegalStateException("Current page not finished!");
        }
    }

    private static void object(ByteArrayOutputStream pdf, List<Integer> offsets, String dictionary, byte[] stream) throws IOException {
        offsets.add(pdf.size());
        // The object number is the list size after adding, so numbers run from 1 in call order.
        write(pdf, (offsets.size()) + " 0 obj\n" + dictionary + "\n");
        if (stream != null) {
            write(pdf, "stream\n");
            pdf.write(stream);
            // Length counts only the stream bytes; the newline before endstream is not part of it.
            write(pdf, "\nendstream\n");
        }
        write(pdf, "endobj\n");
    }

    private static void write(ByteArrayOutputStream pdf, String text) throws IOException {
        pdf.write(text.getBytes(StandardCharsets.US_ASCII));
    }

    /** The bitmap's pixels, top row first, laid over a white page, compressed. */
    private static byte[] rgb(Bitmap bitmap) throws IOException {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        // Closing the deflater finishes the zlib stream before its bytes are taken, and zlib data
        // is what FlateDecode reads.
        try (DeflaterOutputStream out = new DeflaterOutputStream(compressed)) {
            for (int pixel : pixels) {
                // The unsigned shift yields the alpha as 0 to 255.
                int alpha = pixel >>> 24;
                for (int shift = 16; shift >= 0; shift -= 8) {
                    // Blends each channel, red then green then blue, over white: alpha 255 keeps
                    // the color, alpha 0 gives 255, and a black pixel at alpha 128 gives (0 + 255
                    // * 127) / 255 = 127.
                    out.write(((pixel >> shift & 0xff) * alpha + 255 * (255 - alpha)) / 255);
                }
            }
        }
        return compressed.toByteArray();
    }
}
