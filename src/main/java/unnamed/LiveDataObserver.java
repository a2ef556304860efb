/*
 * Forwards each received result to a LiveData by casting it to ResultValue and passing it to that
 * LiveData's i method.
 */
package unnamed;

import androidx.lifecycle.LiveData;

public final class LiveDataObserver implements ResultCallback5 {

    public final LiveDataSource liveData;

    public LiveDataObserver(LiveDataSource liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onResult(Object it) {
        // A result of any other type fails here with ClassCastException.
        ResultValue value = (ResultValue) it;
        LiveData target = this.liveData;
        target.i(value);
    }

}
