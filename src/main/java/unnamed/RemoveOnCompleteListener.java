/*
 * Removes its request from the registry's request collection once the task completes, without
 * looking at the task's result.
 */
package unnamed;

public final class RemoveOnCompleteListener implements OnCompleteListener {
    public final TaskRegistry owner;
    public final TaskRequest request;

    public RemoveOnCompleteListener(TaskRegistry registry, TaskRequest request) {
        this.owner = registry;
        this.request = request;
    }

    @Override // unnamed.OnCompleteListener
    public final void onComplete(PlacesTask task) {
        this.owner.requests.remove(this.request);
    }
}
