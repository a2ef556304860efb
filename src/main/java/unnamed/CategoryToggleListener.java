/*
 * Adds nothing to DateToggleListener; it is the same listener under another name.
 */
package unnamed;

/**
 * Toggle of a category section header: the same bound RecordsAdapter.toggleSection as DateToggleListener.
 */
public final class CategoryToggleListener extends DateToggleListener {
    public CategoryToggleListener(Object adapter) {
        super(adapter);
    }
}
