// Stand-in for Realm Java's io.realm.annotations.PrimaryKey: the field that identifies an object,
// so insertOrUpdate and copyToRealmOrUpdate update the stored object with the same key.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
