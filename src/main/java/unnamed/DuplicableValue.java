/*
 * Requires Transferable, Cloneable values to return a DuplicableValue copy through copy().
 */
package unnamed;

public interface DuplicableValue extends Transferable, Cloneable {

    DuplicableValue copy();

}
