/*
 * Adds the system window bottom inset to the saved bottom padding, applies the result as relative
 * padding, and passes the insets on unchanged.
 */
package unnamed;

import android.view.View;

public final class ViewPaddingListener implements InsetsUtils.OnApplyListener {
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, InsetsUtils.PaddingState paddingState) {
        InsetsUtils.PaddingState paddingState2 = paddingState;
        // Adds into the given PaddingState itself, so the caller's object changes; e.g. bottom 16
        // with an inset of 48 becomes 64.
        paddingState2.bottom += windowInsetsCompat.getSystemWindowInsetBottom();
        view.setPaddingRelative(
            paddingState2.start, paddingState2.top, paddingState2.end,
            paddingState2.bottom
        );
        return windowInsetsCompat;
    }
}
