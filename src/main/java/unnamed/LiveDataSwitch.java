/*
 * The source field holds the LiveData that is currently attached. On a change of source, onChanged
 * removes the old entry from mediator.sources, stops observing it, and adds the new source with an
 * observer that copies its values into the mediator.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/** Re-subscribes the mediator to the LiveData that the mapper returns for each new value. */
public final class LiveDataSwitch implements Observer<Object> {
    public final FlowProperty mediator;
    public final Function3 mapper;
    public LiveData<Object> source;

    public LiveDataSwitch(Function3 mapper, FlowProperty mediator) {
        this.mapper = mapper;
        this.mediator = mediator;
    }

    @Override
    public final void onChanged(Object value) {
        LiveData liveDataSource = (LiveData) this.mapper.apply(value);
        LiveData<Object> liveData = this.source;
        // The comparison is by identity: if the mapper returns the same instance again, nothing is
        // re-registered, so no duplicate observer is added.
        if (liveData != liveDataSource) {
            FlowProperty flowProperty = this.mediator;
            if (liveData != null) {
                // Only the old source is unregistered and detached; the mediator keeps its last value.
                FlowProperty.Source oldSource = (FlowProperty.Source) flowProperty.sources.remove(liveData);
                if (oldSource != null) {
                    oldSource.liveData.removeObserver(oldSource);
                }
            }
            this.source = liveDataSource;
            // A null mapper result leaves the mediator with no source until a later value maps to
            // a non-null LiveData.
            if (liveDataSource != null) {
                flowProperty.addSource(liveDataSource, new Observer<Object>() {
                    @Override
                    public final void onChanged(Object newValue) {
                        LiveDataSwitch.this.mediator.setValue(newValue);
                    }
                });
            }
        }
    }
}
