/*
 * Orders place tags by how many records refer to each place, most first, querying the count for
 * both tags on every comparison.
 */
package unnamed;

import java.util.Comparator;

public final class TimestampComparator implements Comparator {

    public final EntryRepository owner;

    public TimestampComparator(EntryRepository rep) {
        owner = rep;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        GeoTag t1 = (GeoTag) o1;
        GeoTag t2 = (GeoTag) o2;
        long timestamp = t1.getTimestamp();
        CategoryRepository recordDao = this.owner.recordDao;
        int order1 = recordDao.countByPlace(t1.getId());
        // Example: counts 5 and 2 give 1 before the negation below, so -1 sorts the first tag
        // ahead.
        int order2 = recordDao.countByPlace(t2.getId());
        // Descending order
        return (order1 < order2 ? -1 : order1 == order2 ? 0 : 1) * -1;
    }
}
