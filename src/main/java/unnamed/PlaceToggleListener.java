/*
 * Subclass that adds nothing to DateToggleListener and passes the adapter on unchanged.
 */
package unnamed;

/**
 * Toggle of a place section header: the same bound RecordsAdapter.toggleSection as DateToggleListener.
 */
public final class PlaceToggleListener extends DateToggleListener {
    public PlaceToggleListener(Object adapter) {
        super(adapter);
    }
}
