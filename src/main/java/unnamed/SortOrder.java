/*
 * Names the two sort directions, ascending and descending, in that ordinal order.
 */
package unnamed;

public enum SortOrder {
    ASCENDING,
    DESCENDING,
}
