/*
 * Sorts by ascending position; Long.compare avoids the overflow a subtraction of two longs could
 * cause.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders categories as the user arranged them (their stored position).
 */
public final class CategoryOrderComparator<T extends EntityBase> implements Comparator<T> {
    @Override
    public int compare(T first, T second) {
        return Long.compare(first.getPosition(), second.getPosition());
    }
}
