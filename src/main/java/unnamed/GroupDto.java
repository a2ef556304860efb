/*
 * An immutable holder of one group's sync data; all four values are set in the constructor and
 * never change.
 */
package unnamed;

/**
 * A sheet group as a sync file holds it: id, name, position in the list and the UTC text of its
 * last change.
 */
public final class GroupDto {
    public final String id;
    public final String name;
    public final int position;
    public final String dateModified;

    public GroupDto(String id, String name, int position, String dateModified) {
        this.id = id;
        this.name = name;
        this.position = position;
        this.dateModified = dateModified;
    }
}
