package unnamed;

import androidx.lifecycle.Observer;

/**
 * Told each new value of the LiveData it observes; the dispatchers (UiCallback, TypedCallback)
 * implement it so one instance can be handed to observe().
 */
public interface ValueObserver<T> extends Observer<T> {
}
