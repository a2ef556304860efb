/*
 * Generic marker interface with no members; R only gives implementers a type.
 */
package unnamed;

public interface TypedMarker<R> {}
