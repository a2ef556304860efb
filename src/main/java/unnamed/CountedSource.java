/*
 * Exposes a count, an emptiness check and a Transferable state.
 */
package unnamed;

public interface CountedSource {

    int getCount();

    boolean isEmpty();

    Transferable getState();
}
