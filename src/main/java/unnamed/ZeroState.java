/*
 * A plain mutable holder: the search screen reads and writes both fields directly.
 */
package unnamed;

/**
 * State of the search screen, kept as a Koin single so the query and the selected tab (0 all,
 * 1 description, 2 category, 3 place) survive leaving the screen.
 */
public final class ZeroState {
    /**
     * A fresh state starts with an empty query.
     */
    public String searchString = "";
    public int currentTab;

    public ZeroState(int currentTab) {
        this.currentTab = currentTab;
    }
}
