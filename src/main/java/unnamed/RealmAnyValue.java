/*
 * Holds a Realm object as a RealmAny value of type OBJECT. It can be built from an object directly
 * or loaded through a realm by the row key in a native value. It converts back to a native value
 * only for RealmObjectModel instances. Equality, hash and text all come from the held object.
 */
package unnamed;

import io.realm.internal.core.NativeRealmAny;

import java.util.Collections;

public class RealmAnyValue extends RealmAnyBase {

    public final Class<? extends RealmModel> objectType;
    public final RealmModel managedObject;

    public RealmAnyValue(RealmModel managedObject) {
        super(RealmAnyHolder.Type.OBJECT);
        this.managedObject = managedObject;
        //noinspection unchecked
        this.objectType = (Class<? extends RealmModel>) managedObject.getClass();
    }

    /**
     * The object is fetched from the realm by the native value's row key, with an empty list of
     * excluded fields.
     */
    public <T extends RealmModel> RealmAnyValue(io.realm.a realm, NativeRealmAny nativeRealmAny, Class<T> clazz) {
        super(RealmAnyHolder.Type.OBJECT, nativeRealmAny);
        this.objectType = clazz;
        this.managedObject = realm.i(
            clazz,
            nativeRealmAny.getRealmModelRowKey(),
            Collections.<String>emptyList()
        );
    }

    @Override
    public final NativeRealmAny toNativeRealmAny() {
        // Objects that are not RealmObjectModel cannot become a native value, so this throws
        // IllegalStateException.
        if(managedObject instanceof RealmObjectModel) {
            return new NativeRealmAny((RealmObjectModel) RealmObjectModel.class.cast(managedObject));
        } else {
            throw new IllegalStateException("Native RealmAny instances only allow managed Realm objects or primitives");
        }
    }

    @Override
    public Class<?> getModelClass() {
        // For a RealmObjectModel subtype the superclass is reported instead of the runtime class
        // itself.
        return RealmObjectModel.class.isAssignableFrom(objectType)
            ? objectType.getSuperclass()
            : objectType;
    }

    @Override
    public final <T> T getObject(Class<T> clazz) {
        // Throws ClassCastException when the held object is not of the requested class.
        return clazz.cast(managedObject);
    }

    @Override
    public final boolean equals(Object obj) {
        // Two values are equal only when they are of exactly the same class and their held objects
        // are equal, or both null.
        return (
            obj != null &&
            getClass().equals(obj.getClass()) &&
            ((managedObject == null) ? ((RealmAnyValue) obj).managedObject == null : managedObject.equals(((RealmAnyValue) obj).managedObject))
        );
    }

    @Override
    public final int hashCode() {
        return managedObject.hashCode();
    }

    @Override
    public final String toString() {
        return managedObject.toString();
    }

}
