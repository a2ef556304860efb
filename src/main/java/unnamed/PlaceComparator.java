/*
 * Comparator over GeoTag, used to sort places.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders places by their lower-cased name.
 */
public final class PlaceComparator implements Comparator<GeoTag> {
    @Override
    public int compare(GeoTag first, GeoTag second) {
        // String.compareTo compares UTF-16 code units rather than using locale collation, so "é"
        // sorts after "z".
        return first.nameNormalized.compareTo(second.nameNormalized);
    }
}
