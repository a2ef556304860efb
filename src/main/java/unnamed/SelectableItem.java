/*
 * An item reports two flags: whether it can expand and whether it is selected.
 */
package unnamed;

public interface SelectableItem {
    boolean isExpandable();

    boolean isSelected();
}
