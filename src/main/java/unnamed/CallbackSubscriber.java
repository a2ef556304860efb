/*
 * LiveData holder that also passes each non-null value given to setValue on to a callback.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackSubscriber
extends MutableLiveData<Object> {
    public final Function1<Object, Unit> onValue;

    public CallbackSubscriber(Object object, Function1<Object, Unit> actionCallback) {
        // LiveData's value constructor stores the initial value without going through setValue, so
        // the callback is not run for it.
        super(object);
        this.onValue = actionCallback;
    }

    @Override
    public final void setValue(Object value) {
        super.setValue(value);
        // A null value is still stored and sent to observers but skips the callback. The callback
        // runs only after super.setValue has updated the stored value.
        if (value != null) {
            Function1<Object, Unit> actionCallback = this.onValue;
            actionCallback.invoke(value);
        }
    }
}
