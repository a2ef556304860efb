/*
 * Generic type with four parameter types and a result type; it declares no methods.
 */
package unnamed;

public interface Function4<P1, P2, P3, P4, R> {
}
