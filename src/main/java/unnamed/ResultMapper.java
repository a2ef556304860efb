/*
 * Single-method contract that maps a Transferable to a result object.
 */
package unnamed;

public interface ResultMapper {
    Object map(Transferable transferable);
}
