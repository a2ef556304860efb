/*
 * An interface with a single method that returns a value of type V.
 */
package unnamed;

public interface Supplier2<V> {
    V get();
}
