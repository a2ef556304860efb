/*
 * An immutable pair of epoch milliseconds. The constructor takes them as given, with no check of
 * their order.
 */
package unnamed;

/**
 * A period from its first to its last millisecond, both included.
 */
public final class DateRange {
    public final long startDateInMs;
    public final long endDateInMs;

    public DateRange(long startDateInMs, long endDateInMs) {
        this.startDateInMs = startDateInMs;
        this.endDateInMs = endDateInMs;
    }
}
