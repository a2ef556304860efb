/*
 * Thin static wrappers over three Android framework setters: an icon's tint list, a StaticLayout
 * builder's maximum line count, and a view group's scroll indicators.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Icon;
import android.text.StaticLayout;
import android.view.ViewGroup;

public final class ViewHelper {
    public static void applyIconTint(Icon icon, ColorStateList color) {
        icon.setTintList(color);
    }

    public static void setBuilderMaxLines(StaticLayout.Builder builder, int maxLines) {
        builder.setMaxLines(maxLines);
    }

    public static void applyScrollIndicators(ViewGroup viewGroup, int flags) {
        // Mask 3 is SCROLL_INDICATOR_TOP | SCROLL_INDICATOR_BOTTOM, so only those two indicators
        // take the new flags and the rest keep their state.
        viewGroup.setScrollIndicators(flags, 3);
    }
}
