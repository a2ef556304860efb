/*
 * Handles a toolbar click by passing a menu item, built once, to the window callback as a
 * selection in feature panel 0, the options panel.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.ToolbarWidgetWrapper;

public final class OverflowClickListener implements View.OnClickListener {
    public final ToolbarWidgetWrapper toolbar;
    public final NavigationMenuItem menuPopupHelper;

    public OverflowClickListener(ToolbarWidgetWrapper wrapper) {
        this.toolbar = wrapper;
        this.menuPopupHelper = new NavigationMenuItem(wrapper.mToolbar.getContext(), wrapper.mTitle);
    }

    @Override
    public final void onClick(View view) {
        ToolbarWidgetWrapper wrapper = this.toolbar;
        Window.Callback callback = wrapper.mWindowCallback;
        // Does nothing until a window callback is set and the menu has been prepared, so early
        // clicks are dropped.
        if (callback == null || !wrapper.mMenuPrepared) {
            return;
        }
        callback.onMenuItemSelected(0, this.menuPopupHelper);
    }
}
