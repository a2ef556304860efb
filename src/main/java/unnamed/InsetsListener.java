/*
 * Sets a view's bottom padding to the navigation bar's bottom inset on every dispatch, leaving the
 * other sides as they are.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window insets listener of the screens (each fragment's root view, the line chart's window):
 * keeps the content above the navigation bar by padding the view's bottom by that inset.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets navigationBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        // The bottom padding is replaced, not added to, so any bottom padding from the layout is
        // lost.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), navigationBar.bottom);
        return insets;
    }
}
