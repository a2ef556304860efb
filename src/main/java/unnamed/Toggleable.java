/*
 * Contract for an item that flips and reports its own selection.
 */
package unnamed;

public interface Toggleable {
    void toggle();

    boolean isSelected();
}
