/*
 * Stores one value with the RealmAny type passed to the base class, optionally with a
 * NativeRealmAny. valueAs casts with Class.cast, so a mismatched type throws ClassCastException
 * while null passes. Equality needs the exact same runtime class and equal values, with null
 * matching null; hashCode gives 0 for null to agree with it.
 */
package unnamed;

import io.realm.internal.core.NativeRealmAny;

import java.io.Serializable;

/**
 * Base Wrapper API representing a wrapped value.
 */
public abstract class ValueWrapper extends RealmAnyBase {

    public final Object value;

    public ValueWrapper(Serializable value, AnyValue.RealmAnyType type, NativeRealmAny objectValue) {
        super(type, objectValue);
        this.value = value;
    }

    public ValueWrapper(Object value, AnyValue.RealmAnyType type) {
        super(type);
        this.value = value;
    }

    @Override
    public final <T> T valueAs(Class<T> clazz) {
        return clazz.cast(value);
    }

    @Override
    public boolean equals(Object object) {
        if (object == null || !this.getClass().equals(object.getClass())) {
            return false;
        }
        ValueWrapper wrapper = (ValueWrapper) object;
        if (value == null) {
            return wrapper.value == null;
        }
        return value.equals(wrapper.value);
    }

    @Override
    public final int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
