package unnamed;

/**
 * The enum Category filter.
 *
 */
@SuppressWarnings("unused")
public enum CategoryFilter {
	/**
	 * All category filter.
	 */
	ALL,
	/**
	 * Budget category filter.
	 */
	BUDGET,
	/**
	 * Archived category filter.
	 */
	ARCHIVED;
}
