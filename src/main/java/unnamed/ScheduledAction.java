package unnamed;

/**
 * A task that hands itself to its owner when executed.
 */
public final class ScheduledAction extends ScheduledTask {

    public final ActionCallback owner;

    public ScheduledAction(ActionCallback owner, boolean quiet) {
        super(quiet);
        this.owner = owner;
    }

    /**
     * Hands this task to the owner instead of doing work itself.
     */
    @Override
    public void execute() {
        owner.invoke(this);
    }
}
