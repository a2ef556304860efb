/*
 * Plain mutable node tied to one owning LayoutWidget at a fixed level. It holds links to
 * neighbouring widgets, several flags, a weight, a depth and an index.
 */
package unnamed;

import java.util.ArrayList;

public final class TreeNode {
    public LayoutWidget bottom;
    public boolean dirty;
    public LayoutWidget end;
    public boolean enabled;
    public boolean expanded;
    /**
     * Starts null, since nothing in this class creates the list.
     */
    public ArrayList<LayoutWidget> children;
    public int depth;
    public LayoutWidget next;
    public LayoutWidget prev;
    public LayoutWidget start;
    public boolean selected;
    public LayoutWidget top;
    public int index;
    public float weight = 0.0F;
    public final int level;
    public final LayoutWidget owner;
    public boolean visible;

    public TreeNode(LayoutWidget owner, int level, boolean dirty) {
        // Immediately overwritten by the dirty argument below.
        this.dirty = false;
        this.owner = owner;
        this.level = level;
        this.dirty = dirty;
    }
}
