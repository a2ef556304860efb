package unnamed;

import androidx.lifecycle.MutableLiveData;
import java.io.Serializable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Live value that may hold nulls but never hands them out: currentValue fails on null.
 */
public final class NullCheckedProperty<T> extends MutableLiveData<T> {
    public final Function1<T, Unit> onChange;

    public NullCheckedProperty(Serializable initial, Function1 onChange) {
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
            Function1<T, Unit> onChange = this.onChange;
            if (onChange != null) {
                onChange.invoke(object);
            }
        }
    }
}
