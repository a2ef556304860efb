/*
 * Sets or clears a view's tooltip: API 26 and up hand off to CompatHelpers, while older versions
 * go through TooltipHandler.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

public final class TooltipHelper {
    public static void setTooltipText(CharSequence text, View view) {
        if (Build.VERSION.SDK_INT >= 26) {
            CompatHelpers.applyTooltip(text, view);
        } else {
            TooltipHandler pending = TooltipHandler.pendingHandler;
            // A pending handler for this same view is cleared before the new text takes effect.
            if (pending != null && pending.anchor == view) {
                TooltipHandler.setPendingHandler(null);
            }

            // Empty or null text hides this view's active tooltip, removes its long-click and
            // hover listeners and makes it not long-clickable.
            if (TextUtils.isEmpty(text)) {
                TooltipHandler active = TooltipHandler.activeHandler;
                if (active != null && active.anchor == view) {
                    active.hide();
                }

                view.setOnLongClickListener(null);
                view.setLongClickable(false);
                view.setOnHoverListener(null);
            } else {
                // The new handler is not stored here.
                new TooltipHandler(text, view);
            }

        }
    }
}
