/*
 * A MutableLiveData built with an initial value, so observers receive that value before any write.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * An editable value of a view model that its screen's binding observes and writes back.
 */
public class Property<T> extends MutableLiveData<T> {
    public Property(T initial) {
        super(initial);
    }
}
