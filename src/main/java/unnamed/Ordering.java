/*
 * Abstract comparison state with a shared pending instance and settled instances holding -1 and 1;
 * compare maps two values to the next state.
 */
package unnamed;

public abstract class Ordering {
    public static final PendingComparison NATURAL = new PendingComparison();
    public static final SettledComparison LESS = new SettledComparison(-1);
    public static final SettledComparison GREATER = new SettledComparison(1);

    public abstract int compareSign();

    public abstract Ordering compare(ComparableValue right, ComparableValue left);
}
