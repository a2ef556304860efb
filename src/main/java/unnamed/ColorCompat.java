/*
 * A static helper forwarding to ContextCompat.getColor, which resolves the color the same way on
 * every Android version.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Resolves color resources for the category list (AndroidX ContextCompat). */
public final class ColorCompat {

    private ColorCompat() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
