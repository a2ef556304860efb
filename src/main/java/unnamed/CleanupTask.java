/*
 * Back-stack entry that clears the model of the DeferredFragment it was given when it is executed,
 * and reports a fixed order of 5.
 */
package unnamed;

public final class CleanupTask implements BackStackEntry {
    public final DeferredFragment owner;

    public CleanupTask(DeferredFragment deferredFragment) {
        this.owner = deferredFragment;
    }

    public final void execute() {
        this.owner.model.clear();
    }

    public final int getOrder() {
        return 5;
    }
}
