/*
 * Helpers for packed ARGB integer colors: replacing the alpha byte, and compositing a foreground
 * color over a background with standard source-over blending.
 */
package unnamed;

import android.graphics.Color;

public final class ColorUtils {
    static {
        new ThreadLocal<>();
    }

    public static int setAlphaComponent(int color, int alpha) {
        if (alpha >= 0 && alpha <= 255) {
            // Keeps the low 24 RGB bits and places alpha in the top byte; for example, 0x80112233
            // with alpha 255 becomes 0xFF112233.
            return (color & 0xffffff) | (alpha << 24);
        }
        throw new IllegalArgumentException("alpha must be between 0 and 255.");
    }

    public static int compositeComponent(int foregroundComponent, int foregroundAlpha, int backgroundComponent, int backgroundAlpha, int alpha) {
        // A combined alpha of 0 means the result is fully transparent, so the channel is 0 and the
        // division below never divides by zero.
        if (alpha == 0) {
            return 0;
        }
        // Blends one channel, weighting the background by its own alpha times the foreground's
        // transparency, then divides by the combined alpha times 255.
        return (((255 - foregroundAlpha) * (backgroundComponent * backgroundAlpha)) + ((foregroundComponent * 255) * foregroundAlpha)) / (alpha * 255);
    }

    public static int compositeColors(int foreground, int background) {
        int backgroundAlpha = Color.alpha(background);
        int foregroundAlpha = Color.alpha(foreground);
        // The combined alpha is 255 minus the product of both transparencies; for example, a
        // foreground of 128 over a background of 255 gives 255 - (127*0)/255 = 255.
        int alpha = 255 - (((255 - foregroundAlpha) * (255 - backgroundAlpha)) / 255);
        return Color.argb(alpha, compositeComponent(Color.red(foreground), foregroundAlpha, Color.red(background), backgroundAlpha, alpha), compositeComponent(Color.green(foreground), foregroundAlpha, Color.green(background), backgroundAlpha, alpha), compositeComponent(Color.blue(foreground), foregroundAlpha, Color.blue(background), backgroundAlpha, alpha));
    }
}
