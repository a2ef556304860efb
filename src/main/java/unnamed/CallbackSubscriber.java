package unnamed;

/**
 * Calls the callback on each non-null value after the stored value is updated.
 */
public final class CallbackSubscriber
extends LiveData2<Object> {
    public final ActionCallback<Object, Unit> onValue;

    public CallbackSubscriber(Object object, ActionCallback<Object, Unit> actionCallback) {
        this.onValue = actionCallback;
        super(object);
    }

    @Override
    public final void setValue(Object value) {
        super.setValue(value);
        // Null values are stored but are not passed on to the callback.
        if (value != null) {
            ActionCallback<Object, Unit> actionCallback = this.onValue;
            actionCallback.invoke(value);
        }
    }
}
