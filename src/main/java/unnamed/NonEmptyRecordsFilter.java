/*
 * Maps a Realm result to true when it holds at least one element and false when it is empty.
 */
package unnamed;

import io.realm.RealmResults;

import java.util.AbstractCollection;
import kotlin.jvm.internal.Intrinsics;

public final class NonEmptyRecordsFilter<I, O> implements androidx.arch.core.util.Function {
    @Override
    public final Object apply(Object o) {
        AbstractCollection collection = (RealmResults) o;
        Intrinsics.checkNotNullExpressionValue(collection, "it");
        return !collection.isEmpty();
    }
}
