/*
 * Empty abstract generic base that carries only a type parameter T.
 */
package unnamed;

public abstract class TypedHolder<T> {
}
