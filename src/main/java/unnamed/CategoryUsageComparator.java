/*
 * Sorts categories by record count, most first, from a prebuilt map.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Comparator;

/**
 * Puts the categories with the most records first; recordsByCategory holds each category's
 * records under its id.
 */
public final class CategoryUsageComparator<T extends EntityBase> implements Comparator<T> {
    public final Map<Long, List> recordsByCategory;

    public CategoryUsageComparator(Map<Long, List> recordsByCategory) {
        this.recordsByCategory = recordsByCategory;
    }

    @Override
    public int compare(T first, T second) {
        // Comparing second to first reverses the order: counts 3 and 8 put the 8 first.
        return Integer.compare(count(second), count(first));
    }

    private int count(T category) {
        List records = recordsByCategory.get(category.getEntityId());
        // A category with no entry counts as 0, so it sorts last.
        return records == null ? 0 : records.size();
    }
}
