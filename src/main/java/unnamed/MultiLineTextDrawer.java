package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;

import kotlin.text.StringsKt;

public final class MultiLineTextDrawer extends MarkerDrawer {
    public final Dimensions lineMetrics = new Dimensions(0);
    public final TextPaint textPaint = new TextPaint(paint);

    public MultiLineTextDrawer(ChartViewport viewport, AxisConfig axis, ValueTransformer transformer) {
        super(viewport, axis, transformer);
    }

    // Draws each non-blank line of the text below the previous one
    @Override
    public final void draw(Canvas canvas, String text, float x, float y, Style mode) {
        float currentY = y;
        // A null text draws nothing.
        if (text != null) {
            for (String sub : StringsKt.split(text, new char[]{'\n'}, false, 0)) {
                // Blank lines are skipped and take no vertical space.
                if (!StringsKt.isBlank(sub)) {
                    DensityUtils.drawText(canvas, sub, x, currentY, paint, mode);
                    TextPaint textPaint = this.textPaint;
                    Rect rect = DensityUtils.bounds;
                    // The shared bounds are reset before each measure so no earlier result
                    // remains.
                    rect.set(0, 0, 0, 0);
                    textPaint.getTextBounds(sub, 0, sub.length(), rect);
                    this.lineMetrics.width = (float) rect.width();
                    Dimensions dimensions = this.lineMetrics;
                    float lineHeight = dimensions.height = (float) rect.height();
                    // Advances by this line's measured height plus a 2 dp gap; the height comes
                    // from the glyphs, so short lines sit closer together.
                    currentY += DensityUtils.dp(2.0f) + lineHeight;
                }
            }
        }
    }
}
