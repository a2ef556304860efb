/*
 * Constructing with no arguments always throws a NullPointerException; only the int constructor
 * completes.
 */
package unnamed;

public final class Placeholder extends BaseHolder {
    public Placeholder() {
        throw null;
    }

    public Placeholder(int dummy) {
    }
}
