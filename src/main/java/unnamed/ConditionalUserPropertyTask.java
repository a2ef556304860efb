/*
 * Requests conditional user properties for one origin and property name as a task bound to its
 * owner: execute passes both strings and the callback to the owner's service, and fail calls the
 * same callback with null instead.
 */
package unnamed;

public final class ConditionalUserPropertyTask extends TaskOwner.TaskBase {
    public final TaskOwner owner;
    public final String origin;
    public final String propertyName;
    public final CompletionCallback callback;

    public ConditionalUserPropertyTask(TaskOwner taskOwner, String origin, String propertyName, CompletionCallback callback) {
        taskOwner.super(true);
        this.owner = taskOwner;
        this.origin = origin;
        this.propertyName = propertyName;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        this.owner.service.getConditionalUserProperties(this.origin, this.propertyName, this.callback);
    }

    @Override
    public final void fail() {
        this.callback.onResult(null);
    }
}
