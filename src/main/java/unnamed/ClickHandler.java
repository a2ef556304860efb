/*
 * Lets one callback serve many views: each view gets its own handler with a distinct sourceId.
 */
package unnamed;

import android.view.View;

/**
 * Click listener of a data binding: hands the click to the binding with the number that tells
 * the binding which view was clicked.
 */
public final class ClickHandler implements View.OnClickListener {

    public interface ClickCallback {
        void onClick(int sourceId);
    }

    public final ClickCallback callback;
    public final int sourceId;

    public ClickHandler(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is not passed on; sourceId alone identifies it.
        callback.onClick(sourceId);
    }
}
