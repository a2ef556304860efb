// Stand-in for Realm Java's io.realm.DynamicRealmObject: a stored object read and written by field
// name, as a migration step sees it. The stand-in stores plain model objects, so the fields are
// the model class's own.
package io.realm;

import java.lang.reflect.Field;

public class DynamicRealmObject {
    private final RealmModel object;

    /**
     * This stub accepts any model object, managed or not. Realm Java's constructor rejects an
     * unmanaged object with IllegalArgumentException.
     */
    public DynamicRealmObject(RealmModel object) {
        this.object = object;
    }

    public String getString(String fieldName) {
        try {
            return (String) field(fieldName).get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setString(String fieldName, String value) {
        try {
            field(fieldName).set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Field field(String fieldName) {
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // the field may be declared by a superclass
            }
        }
        throw new IllegalArgumentException("Field not found: " + fieldName);
    }
}
