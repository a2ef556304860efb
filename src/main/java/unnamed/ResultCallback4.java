/*
 * Declares an empty generic marker interface with two type parameters.
 */
package unnamed;

public interface ResultCallback4<R, S> {
}
