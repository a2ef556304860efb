/*
 * Singly linked node pairing a runnable with the executor to run it on; next is the only field
 * that can change.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskNode {

    /**
     * Shared sentinel whose runnable and executor are both null.
     */
    public static final TaskNode EMPTY = new TaskNode();

    public final Runnable runnable;

    public final Executor executor;
    public TaskNode next;

    public TaskNode() {
        this.runnable = null;
        this.executor = null;
    }

    public TaskNode(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }
}
