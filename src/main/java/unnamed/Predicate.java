package unnamed;

/**
 * A predicate: Used to match things.
 */
public interface Predicate {
    /**
     * Check if this predicate matches what we're looking for.
     *
     * @return Whether it matches.
     */
    boolean test();
}
