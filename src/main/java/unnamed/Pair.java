/*
 * Immutable two-value tuple with null-tolerant equality and a hash built from both parts.
 */
package unnamed;

public final class Pair<F, S> {

    public final F first;

    public final S second;

    /**
     * The arguments are unchecked casts to F and S, so a value of the wrong type only fails later,
     * when it is used as that type.
     */
    public Pair(Object first, Object second) {
        this.first = (F) first;
        this.second = (S) second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) obj;
        // The identity check covers the case where both values are null. Otherwise equals is
        // called on the other pair's value, and a null there against a non-null value here counts
        // as unequal.
        if (pair.first != this.first) {
            Object otherFirst = pair.first;
            F ownFirst = this.first;
            if (otherFirst == null || !otherFirst.equals(ownFirst)) {
                return false;
            }
        }
        if (pair.second == this.second) {
            return true;
        }
        Object otherSecond = pair.second;
        S ownSecond = this.second;
        if (otherSecond == null || !otherSecond.equals(ownSecond)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int firstHash;
        F first = this.first;
        if (first == null) {
            firstHash = 0;
        } else {
            firstHash = first.hashCode();
        }
        S second = this.second;
        // XOR makes the hash symmetric: Pair(a, b) and Pair(b, a) hash alike, and Pair(null, null)
        // hashes to 0.
        return (second != null ? second.hashCode() : 0) ^ firstHash;
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
