/*
 * Marker interface typed by six parameter types and a result type, declaring no methods.
 */
package unnamed;

public interface SixArgFunction<P1, P2, P3, P4, P5, P6, R> {
}
