// Stand-in for Realm Java's Kotlin extensions (io.realm.kotlin): isValid() on any model object.
package io.realm.kotlin

import io.realm.RealmModel
import io.realm.RealmObject

fun RealmModel.isValid(): Boolean = RealmObject.isValid(this)
