/*
 * Ties one place to its row's click, so the adapter's onItemClick callback gets the place captured
 * when this listener was made.
 */
package unnamed;

import android.view.View;

/**
 * A place row's click: hands the row's place to the adapter's click callback.
 */
public final class LocationClickListener implements View.OnClickListener {
    private final LocationListAdapter adapter;
    private final GeoTag place;

    public LocationClickListener(LocationListAdapter adapter, GeoTag place) {
        this.adapter = adapter;
        this.place = place;
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClick.invoke(place);
    }
}
