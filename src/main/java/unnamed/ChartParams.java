/*
 * An immutable parameter object of six values handed over as one; it does no work of its own.
 */
package unnamed;

/**
 * What a diagram screen asks Koin for: its interactor is built from the diagram mode (filter, 0 for
 * grouped), the chosen category (grouping) and whether subcategories are shown; its view model
 * also gets the category and the period bounds.
 */
public final class ChartParams {
    public final int filter;
    public final long grouping;
    public final boolean showSubcategories;
    public final long category;
    public final long periodStart;
    public final long periodEnd;

    public ChartParams(int filter, long grouping, boolean showSubcategories, long category, long periodStart,
                       long periodEnd) {
        this.filter = filter;
        this.grouping = grouping;
        this.showSubcategories = showSubcategories;
        this.category = category;
        this.periodStart = periodStart;
        this.periodEnd = periodEnd;
    }
}
