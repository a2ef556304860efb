/*
 * One class with two modes, chosen by the constructor and recorded in variant. In the no-argument
 * form, primary is a weak set of the tracked requests and secondary is a list of requests held
 * back while paused; removeRequest, cancelAll, resumeAll and toString use these. The other form
 * stores a TaskRepository and a TaskPayload for then, and uses paused as a flag. Calling a method
 * from one mode on an instance of the other fails with ClassCastException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class RequestTracker implements TaskContinuation {
    public boolean paused;
    public final int variant;
    public final Object primary;
    public final Object secondary;

    /**
     * A null request counts as removed. Both collections are always searched, the request is
     * cleared only if one of them held it, and the return value says whether it was found.
     */
    public final boolean removeRequest(TrackedRequest request) {
        boolean z2;
        if (request == null) {
            return true;
        }
        boolean remove = ((Set) this.primary).remove(request);
        if (((List) this.secondary).remove(request) || remove) {
            z2 = true;
        } else {
            z2 = false;
        }
        if (z2) {
            request.clear();
        }
        return z2;
    }

    public final void cancelAll() {
        // Iterates over a snapshot because clear and begin may change the set. Each unfinished,
        // uncleared request is cleared, then restarted at once when not paused, or parked in the
        // pending list until resumeAll.
        for (TrackedRequest request : (ArrayList<TrackedRequest>) CollectionUtils.getSnapshot((Set) this.primary)) {
            if (!request.isComplete() && !request.isCleared()) {
                request.clear();
                if (!this.paused) {
                    request.begin();
                } else {
                    ((List) this.secondary).add(request);
                }
            }
        }
    }

    public final void resumeAll() {
        this.paused = false;
        // Restarts every tracked request that is neither complete nor running, then drops the
        // pending list.
        for (TrackedRequest request : (ArrayList<TrackedRequest>) CollectionUtils.getSnapshot((Set) this.primary)) {
            if (!request.isComplete() && !request.isRunning()) {
                request.begin();
            }
        }
        ((List) this.secondary).clear();
    }

    public final PlacesTask then(Object obj) {
        TaskRepository taskRepository = (TaskRepository) this.primary;
        TaskPayload payload = (TaskPayload) this.secondary;
        // When the flag is set, the repository's cached task is replaced while holding the
        // repository's monitor; either way a fresh task for the payload is returned.
        if (this.paused) {
            synchronized (taskRepository) {
                taskRepository.cachedTask = TaskUtils.forResult(payload);
            }
        }
        return TaskUtils.forResult(payload);
    }

    public final String toString() {
        switch (this.variant) {
            case 0:
                return super.toString() + "{numRequests=" + ((Set) this.primary).size() + ", isPaused=" + this.paused + "}";
            default:
                return super.toString();
        }
    }

    public RequestTracker() {
        this.variant = 0;
        // WeakHashMap keys let requests that are no longer referenced elsewhere drop out of the
        // set, while the pending list keeps strong references.
        this.primary = Collections.newSetFromMap(new WeakHashMap());
        this.secondary = new ArrayList();
    }

    public RequestTracker(TaskRepository taskRepository, boolean z, TaskPayload payload) {
        this.variant = 1;
        this.primary = taskRepository;
        this.paused = z;
        this.secondary = payload;
    }
}
