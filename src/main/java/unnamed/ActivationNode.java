/*
 * A node with an active flag (state 1) and an unordered set of children. activate sets the flag
 * and runs each child's overridable onActivate hook, while deactivate clears the flag and recurses
 * through every descendant.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;

public class ActivationNode {
    public final HashSet<ActivationNode> children = new HashSet<>(2);
    public int state = 0;

    public final void addChild(ActivationNode activationNode) {
        this.children.add(activationNode);
    }

    /**
     * Children are not marked active here; only their onActivate hook runs, so their isActive
     * stays unchanged unless the hook changes it.
     */
    public final void activate() {
        this.state = 1;
        Iterator<ActivationNode> it = this.children.iterator();
        while (it.hasNext()) {
            it.next().onActivate();
        }
    }

    /**
     * Unlike activate, this clears state down the whole subtree.
     */
    public final void deactivate() {
        this.state = 0;
        Iterator<ActivationNode> it = this.children.iterator();
        while (it.hasNext()) {
            it.next().deactivate();
        }
    }

    public final boolean isActive() {
        return this.state == 1;
    }

    public void onActivate() {
    }
}
