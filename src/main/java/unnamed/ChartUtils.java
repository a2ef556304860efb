/*
 * Static helpers for chart drawing: converting dp to pixels, measuring and anchoring text, placing
 * points on a circle, sizing boxes and rounding numbers. Several methods write into shared static
 * Rect and FontMetrics buffers instead of allocating new ones, so a value read from those buffers
 * holds only until the next call that uses them. convertDpToPixel depends on displayMetrics having
 * been assigned beforehand.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;

public abstract class ChartUtils {

    /**
     * Stays null until assigned elsewhere; while it is null, convertDpToPixel logs an error and
     * returns its input unchanged.
     */
    public static DisplayMetrics displayMetrics = null;

    public static int defaultInitialCount = 50;

    public static int maxTextureSize = 8000;

    public static final Rect textBounds = new Rect();

    public static final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    public static final Rect rectBuffer = new Rect();

    public static final Event pointPool =
            new Event(1);

    public static final Rect rectBufferTwo = new Rect();

    public static final Paint.FontMetrics fontMetricsBuffer = new Paint.FontMetrics();

    /**
     * Bit pattern 1 gives the smallest positive float, the same value as Float.MIN_VALUE.
     */
    public static final float FLOAT_EPSILON = Float.intBitsToFloat(1);

    public static int textHeight(Paint paint, String demoText) {
        Rect r = textBounds;
        // Clears the shared buffer first so nothing from a previous call leaks into the
        // measurement.
        r.set(0, 0, 0, 0);
        paint.getTextBounds(demoText, 0, demoText.length(), r);
        return r.height();
    }

    public static float convertDpToPixel(float dp) {
        if (displayMetrics == null) {
            Log.e("MPChartLib-Utils",
                    "Utils NOT INITIALIZED. You need to call Utils.init(...) at least once before"
                            + " calling Utils.convertDpToPixel(...). Otherwise conversion does not"
                            + " take place.");
            return dp;
        }
        return dp * displayMetrics.density;
    }

    public static void drawText(Canvas canvas, String text, float x, float y, Paint paint, Style anchor) {
        Paint.FontMetrics fontMetricsBuffer = ChartUtils.fontMetricsBuffer;
        // The return value is the font's recommended line spacing, which is used below to shift
        // the text vertically.
        float lineHeight = paint.getFontMetrics(fontMetricsBuffer);

        float drawOffsetX = 0f;
        // Adding the ascent's magnitude moves the baseline down, so y marks the top of the text
        // instead of its baseline.
        float drawOffsetY = -fontMetricsBuffer.ascent + 0f;

        Paint.Align originalTextAlign = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);

        Rect rectBufferTwo = ChartUtils.rectBufferTwo;
        paint.getTextBounds(text, 0, text.length(), rectBufferTwo);

        // Removes the left side bearing so the visible glyphs start exactly at x.
        drawOffsetX -= rectBufferTwo.left;

        if (anchor.x != 0f || anchor.y != 0f) {

            // anchor.x and anchor.y are fractions of the text size; for example, anchor.x of 0.5
            // on text 80 px wide shifts it 40 px left, centring it on x.
            drawOffsetX -= rectBufferTwo.width() * anchor.x;

            drawOffsetY -= lineHeight * anchor.y;
        }

        canvas.drawText(text, drawOffsetX + x, drawOffsetY + y, paint);
        // Restores the caller's alignment, which was forced to LEFT so that the offsets above
        // apply.
        paint.setTextAlign(originalTextAlign);
    }

    /**
     * Converts polar to Cartesian coordinates around c with angle in degrees; for example, dist 10
     * at 90 degrees gives about (c.x, c.y + 10), which on a canvas whose y axis points down is
     * below the centre.
     */
    public static void calculatePosition(Style c, float dist, float angle, Style outputPoint) {

        outputPoint.x = (float) (c.x + dist * Math.cos(Math.toRadians(angle)));
        outputPoint.y = (float) (c.y + dist * Math.sin(Math.toRadians(angle)));
    }

    public static FSize getRotatedSize(float width, float height) {
        // The angle is fixed at 0, so the result equals the input; for example, 30 by 12 gives 30
        // by 12.
        double angle = 0.0;

        float unrotatedWidth = width;
        float unrotatedHeight = height;

        float rotatedWidth = Math.abs((float) Math.cos(angle) * unrotatedWidth)
                + Math.abs((float) Math.sin(angle) * unrotatedHeight);
        float rotatedHeight = Math.abs( unrotatedWidth * (float) Math.sin(angle))
                + Math.abs( unrotatedHeight * (float)Math.cos(angle));

        return FSize.of(rotatedWidth, rotatedHeight);
    }

    public static double nextUp(double d) {
        if (d == Double.POSITIVE_INFINITY) {
            return d;
        } else {
            // Adding 0.0 turns -0.0 into +0.0, so zero steps up to the smallest positive double
            // instead of moving away from zero.
            d += 0.0;
            // Changing the raw bits by one moves to the adjacent double; positive values step up
            // and negative values step down in magnitude, so both move toward positive infinity.
            return Double.longBitsToDouble(Double.doubleToRawLongBits(d) + (d >= 0.0 ? +1 : -1));
        }
    }

    public static float roundToSignificant(double number) {
      if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) {
        return 0.0f;
      } else {
        // precision is how many significant (non-zero) digits we need
        // we want at least one digit
        int precision = 1;

        // For 1234, log10 is about 3.09, its ceiling is 4 and digitsAfterZero is -3, giving scale
        // 0.001, so round(1.234) = 1 and the result is 1000. For 0.0456, the ceiling is -1 and the
        // scale is 100, giving 0.05.
        int digitsAfterZero = precision - (int) (float) Math.ceil((float) Math.log10(number < 0 ? -number : number));
        float scale = (float) Math.pow(10, digitsAfterZero);
        float rounded = Math.round(number * scale) / scale;
        return rounded;
      }
    }

}
