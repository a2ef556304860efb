/*
 * Marker interface with four type parameters and no methods.
 */
package unnamed;

public interface QuadFunction<P1, P2, P3, R> {
}
