/*
 * MutableLiveData whose setValue stores any value, then passes non-null ones to the optional
 * onChange.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import java.io.Serializable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Live value that may hold nulls but never hands them out: getValue fails on null.
 */
public final class NullCheckedProperty<T> extends MutableLiveData<T> {
    public final Function1<T, Unit> onChange;

    public NullCheckedProperty(Serializable initial, Function1 onChange) {
        // The superclass stores the initial value before onChange is assigned and without calling
        // setValue, so onChange never sees it.
        super((T) initial);
        this.onChange = onChange;
    }

    @Override
    public final T getValue() {
        T object = super.getValue();
        Intrinsics.checkNotNull(object);
        return object;
    }

    @Override
    public final void setValue(T object) {
        super.setValue(object);
        if (object != null) {
            Function1<T, Unit> onChange = this.onChange;
            if (onChange != null) {
                onChange.invoke(object);
            }
        }
    }
}
