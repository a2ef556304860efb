/*
 * Ties one place to its row's long press, so the adapter's optional context-menu callback gets the
 * place captured at construction.
 */
package unnamed;

import android.view.ContextMenu;
import android.view.View;

/**
 * A place row's long press: hands the row's place to the adapter's context-menu callback, when the
 * adapter has one.
 */
public final class LocationContextMenuListener implements View.OnCreateContextMenuListener {
    private final LocationListAdapter adapter;
    private final GeoTag place;

    public LocationContextMenuListener(LocationListAdapter adapter, GeoTag place) {
        this.adapter = adapter;
        this.place = place;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        // The callback may be null. Without it the long press does nothing here, and the menu
        // passed in is never touched.
        if (adapter.onItemContextMenu != null) {
            adapter.onItemContextMenu.invoke(place);
        }
    }
}
