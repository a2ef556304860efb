package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a triad.
 */
public final class Triple<A, B, C> implements Serializable {
    /**
     * Returns first value.
     */
    public final A first;

    /**
     * Returns second value.
     */
    public final B second;

    /**
     * Returns third value.
     */
    public final C third;

    /**
     * Constructs a triad.
     *
     * @param first  first value.
     * @param second second value.
     * @param third  third value.
     */
    public Triple(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Tests the triads for equality.
     *
     * @param other an object for comparison.
     * @return true if the triads are equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // A Triple with other type arguments can still be equal if the components match.
        if (!(other instanceof Triple)) return false;

        Triple otherTriple = (Triple) other;

        // Components are compared null-safely, so two null components count as equal.
        return (Intrinsics.areEqual(first, otherTriple.first) &&
                Intrinsics.areEqual(second, otherTriple.second) &&
                Intrinsics.areEqual(third, otherTriple.third));
    }

    /**
     * Returns a hash code value for the triad.
     */
    @Override
    public final int hashCode() {
        // Combines the hashes with factor 31 in order; a null component adds 0, so equal triads
        // hash alike.
        int result = 0;

        result = result * 31 + ((first != null) ? first.hashCode() : 0);
        result = result * 31 + ((second != null) ? second.hashCode() : 0);
        result = result * 31 + ((third != null) ? third.hashCode() : 0);

        return result;
    }

    /**
     * Returns a string representation of the triad.
     */
    @Override
    public final String toString() {
        // Prints as "(first, second, third)", for example "(1, a, null)".
        StringBuilder sb = new StringBuilder();

        sb.append('(');
        sb.append(first);
        sb.append(',').append(' ');
        sb.append(second);
        sb.append(',').append(' ');
        sb.append(third);
        sb.append(')');

        return sb.toString();
    }
}
