/*
 * Immutable row model. isSpecial is passed in by whoever builds the row rather than derived here
 * from the id, and sortOrder gives the row's place among the groups.
 */
package unnamed;

/**
 * One row of the sheet groups screen, made from a stored GroupEntity. The special row is the default
 * group (id "0"), shown as "not set", which cannot be renamed or deleted.
 */
public final class SheetGroup {
    public final String id;
    public final String title;
    public final int sortOrder;
    public final boolean isSpecial;

    public SheetGroup(String id, String title, int sortOrder, boolean isSpecial) {
        this.id = id;
        this.title = title;
        this.sortOrder = sortOrder;
        this.isSpecial = isSpecial;
    }
}
