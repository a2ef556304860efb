package unnamed;

import java.io.Serializable;

/**
 * Live value that may hold nulls but never hands them out: currentValue fails on null.
 */
public final class NullCheckedProperty<T> extends LiveData2<T> {
    public final ActionCallback<T, UnitValue> onChange;

    public NullCheckedProperty(Serializable initial, ActionCallback onChange) {
        super(initial);
        this.onChange = onChange;
    }

    @Override
    public final T currentValue() {
        T object = super.currentValue();
        Checks.checkNotNull(object);
        return object;
    }

    @Override
    public final void updateValue(T object) {
        // The stored value is updated first; the change callback then runs only for non-null
        // values.
        super.updateValue(object);
        if (object != null) {
            ActionCallback<T, UnitValue> onChange = this.onChange;
            if (onChange != null) {
                onChange.invoke(object);
            }
        }
    }
}
