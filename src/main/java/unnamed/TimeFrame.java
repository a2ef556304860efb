/*
 * A two-value switch for how the pie chart groups categories.
 */
package unnamed;

/**
 * How the pie chart groups records: GROUPED counts a subcategory's records under its parent
 * category, UNGROUPED shows every category on its own.
 */
public enum TimeFrame {
    GROUPED,
    UNGROUPED
}
