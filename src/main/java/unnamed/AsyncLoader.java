/*
 * Holds a loader's id, listener and lifecycle flags, and cancels a pending background task by
 * working on the BackgroundTaskLoader fields of this same object.
 */
package unnamed;

import android.content.Context;

public class AsyncLoader<D> {
    public int id;
    public OnLoadCompleteListener<D> listener;
    public boolean started = false;
    public boolean abandoned = false;
    public boolean reset = true;
    public boolean contentChanged = false;

    public AsyncLoader(Context context) {
        context.getApplicationContext();
    }

    public final void cancelLoad() {
        // The cast requires this object to be a BackgroundTaskLoader, or a ClassCastException is
        // thrown.
        BackgroundTaskLoader impl = (BackgroundTaskLoader) this;
        if (impl.task != null) {
            if (!impl.started) {
                impl.contentChanged = true;
            }

            if (impl.cancellingTask != null) {
                impl.task = null;
            } else {
                LoadTask task = impl.task;
                task.cancelled.set(true);
                // Only a cancel call that reports success records the task as cancellingTask; in
                // both branches the current task is then cleared.
                if (task.future.cancel(false)) {
                    impl.cancellingTask = impl.task;
                }

                impl.task = null;
            }
        }

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(64);
        ListUtils.appendObjectTag(this, sb);
        sb.append(" id=");
        sb.append(this.id);
        sb.append("}");
        return sb.toString();
    }

    public interface OnLoadCompleteListener<D> {
    }
}
