package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Stand-in for MPAndroidChart's Utils (com.github.PhilJay:MPAndroidChart), which no registry
 * serves: dp to pixels and drawing an axis label.
 */
public final class Utils {
    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        // This works with no Utils.init call, unlike MPAndroidChart, which returns dp unchanged
        // until Utils.init has given it display metrics.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Draws text so that the anchor point (fractions of its width and height, 0.5/0 = top centre)
     * sits at x, y, turned by angleDegrees about that point.
     */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor,
            float angleDegrees) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float width = paint.measureText(text);
        float height = metrics.descent - metrics.ascent;
        Paint.Align align = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        int save = c.save();
        c.rotate(angleDegrees, x, y);
        c.drawText(text, x - width * anchor.x, y - height * anchor.y - metrics.ascent, paint);
        c.restoreToCount(save);
        paint.setTextAlign(align);
    }
}
