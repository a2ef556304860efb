/*
 * A LiveData that delivers each value set on it at most once, so one-shot events such as
 * navigation are not replayed when an observer becomes active again. setValue raises a pending
 * flag, and the wrapping observer clears it atomically before forwarding. When several observers
 * are registered, only the first to run after a set receives the value, which is why a warning is
 * logged.
 */
package unnamed;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Intrinsics;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    public static final int INITIAL_COUNT = 0;
    /**
     * Shared by every observer registered on this instance. It is true between a setValue and the
     * first delivery.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void observe(LifecycleOwner lifecycleOwner, Observer<? super T> observer) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");
        // Registration still proceeds; only the log entry marks the conflict.
        if (hasObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(lifecycleOwner, value -> {
            // Only the first delivery after a setValue reaches the observer.
            if (this.pending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        });
    }

    @Override
    public final void setValue(T t) {
        // The flag is raised before dispatch so the wrapped observer sees it. postValue also ends
        // in setValue on the main thread, so posted values are covered too.
        this.pending.set(true);
        super.setValue(t);
    }
}
