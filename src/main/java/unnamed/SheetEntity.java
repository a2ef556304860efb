/*
 * Immutable value holder for one folder entry. The shorter constructors chain down to the
 * four-argument one and fill in depth 0 and isActive false, so a folder can be marked only by
 * calling that constructor directly.
 */
package unnamed;

/**
 * A Dropbox folder as the folder picker and sync list it: its name, its path, its depth in the
 * picker's tree, and isActive, set for a folder the listing reports deleted (a sheet folder under
 * DB removed on another device).
 */
public final class SheetEntity {
    public final String name;
    public final String path;
    public final int depth;
    public final boolean isActive;

    public SheetEntity(String name, String path) {
        this(name, path, 0);
    }

    public SheetEntity(String name, String path, int depth) {
        this(depth, name, path, false);
    }

    /**
     * Takes depth first, unlike the two shorter constructors.
     */
    public SheetEntity(int depth, String name, String path, boolean isActive) {
        this.name = name;
        this.path = path;
        this.depth = depth;
        this.isActive = isActive;
    }
}
