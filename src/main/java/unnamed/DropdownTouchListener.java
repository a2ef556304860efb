/*
 * Touch listener for a dropdown text field that acts only when a touch ends. It clears the
 * layout's flag g unless the layout's time i lies 0 to 300 ms in the past, then hands both views
 * to b.d and fires the view's click.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.b;

public final class DropdownTouchListener implements View.OnTouchListener {
    public final b dropdownLayout;
    public final AutoCompleteTextView dropdownText;

    public DropdownTouchListener(b dropdownLayout, AutoCompleteTextView dropdownText) {
        this.dropdownLayout = dropdownLayout;
        this.dropdownText = dropdownText;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Action 1 is MotionEvent.ACTION_UP, so the check runs once per gesture, on release.
        if (event.getAction() == 1) {
            boolean outsideWindow = true;
            b layout = this.dropdownLayout;
            long elapsed = System.currentTimeMillis() - layout.i;
            // Within 300 ms of the last popup change the dirty flag is kept
            if (elapsed >= 0) {
                // Example: 150 ms since i keeps g. A gap of 400 ms, or a negative gap when i lies
                // ahead of the clock, clears it.
                if (elapsed <= 300) {
                    outsideWindow = false;
                }
            }
            if (outsideWindow) {
                layout.g = false;
            }
            b.d(layout, this.dropdownText);
            view.performClick();
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
