/*
 * Marker subtype of BaseSource that declares no members of its own.
 */
package unnamed;

public interface ValueSource<R> extends BaseSource<R> {}
