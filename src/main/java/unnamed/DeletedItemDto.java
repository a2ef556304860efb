/*
 * An immutable pair of strings. dateDeleted stays text and is neither parsed nor checked here.
 */
package unnamed;

/**
 * A deletion as a sync file holds it: the guid of the deleted record or template and the UTC text
 * of when it was deleted.
 */
public final class DeletedItemDto {
    public final String guid;
    public final String dateDeleted;

    public DeletedItemDto(String guid, String dateDeleted) {
        this.guid = guid;
        this.dateDeleted = dateDeleted;
    }
}
