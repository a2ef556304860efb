/*
 * Static one-line wrappers for a View tooltip, BitmapFactory.Options.outColorSpace and a MenuItem
 * icon tint; each of these platform members exists only from API level 26.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.view.MenuItem;
import android.view.View;

public final class CompatHelpers {
	public static void applyTooltip(CharSequence text, View v) {
		v.setTooltipText(text);
	}

	public static void clearOutColorSpace(BitmapFactory.Options options) {
		options.outColorSpace = null;
	}

	public static void setIconTint(MenuItem mi, ColorStateList csl) {
		mi.setIconTintList(csl);
	}
}
