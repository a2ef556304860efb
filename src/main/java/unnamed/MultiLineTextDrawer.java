/*
 * Chart x-axis renderer that draws labels over several lines. Each label is split at newline
 * characters, and every non-blank line is drawn at the same x, one below the other. Line spacing
 * comes from measuring each line's text bounds with a copy of the axis label paint. The fields
 * used for measuring are reused on every call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.FSize;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import kotlin.text.StringsKt;

public final class MultiLineTextDrawer extends XAxisRenderer {
    public final FSize lineMetrics = new FSize(0, 0);
    public final TextPaint textPaint = new TextPaint(mAxisLabelPaint);
    public final Rect bounds = new Rect();

    public MultiLineTextDrawer(ViewPortHandler viewport, XAxis axis, Transformer transformer) {
        super(viewport, axis, transformer);
    }

    // Draws each non-blank line of the text below the previous one
    @Override
    public final void drawLabel(Canvas canvas, String text, float x, float y, MPPointF mode, float angleDegrees) {
        float currentY = y;
        // measured with the label paint as the axis has set it up
        textPaint.set(mAxisLabelPaint);
        if (text != null) {
            // Limit 0 keeps every piece. For "a\n\nb" the empty middle piece is skipped, so blank
            // lines leave no gap.
            for (String sub : StringsKt.split(text, new char[]{'\n'}, false, 0)) {
                if (!StringsKt.isBlank(sub)) {
                    Utils.drawXAxisValue(canvas, sub, x, currentY, mAxisLabelPaint, mode, angleDegrees);
                    TextPaint textPaint = this.textPaint;
                    Rect rect = this.bounds;
                    rect.set(0, 0, 0, 0);
                    textPaint.getTextBounds(sub, 0, sub.length(), rect);
                    this.lineMetrics.width = (float) rect.width();
                    FSize dimensions = this.lineMetrics;
                    // The bounds fit the actual glyphs, so a line without tall letters or
                    // descenders measures shorter and the next line sits closer.
                    float lineHeight = dimensions.height = (float) rect.height();
                    // Example: a 30 px line moves the next line down by 30 px plus 2 dp converted
                    // to pixels.
                    currentY += Utils.convertDpToPixel(2.0f) + lineHeight;
                }
            }
        }
    }
}
