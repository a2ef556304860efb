/*
 * Marker type joining Cloneable and Duplicable, adding no members.
 */
package unnamed;

public interface Copyable extends Cloneable, Duplicable {

}
