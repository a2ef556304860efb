/*
 * A one-argument function run against a Realm. It reads every EntityBase record sorted by title
 * and converts each into a Category. It publishes that list with Category.DO_NOT_IMPORT_FIRST
 * appended to the repository's live data, and returns the list without the extra entry.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TitleListMapper extends Lambda implements Function1 {
    public final CsvImportRepository repository;

    @Override
    public final Object invoke(final Object o) {
        final Realm realm = (Realm) o;
        Intrinsics.checkNotNullParameter((Object)realm, "realm");
        RealmResults results = realm.where(EntityBase.class).findAll().sort("title", Sort.ASCENDING);
        // Presized to the result count, falling back to 10 when that size is unknown.
        final ArrayList list = new ArrayList<Category>(CollectionsKt.collectionSizeOrDefault(results, 10));
        final Iterator iterator = results.iterator();
        while (iterator.hasNext()) {
            final EntityBase next = (EntityBase)iterator.next();
            final Category.LocalCategoryCreator creator = Category.CREATOR;
            Intrinsics.checkNotNullExpressionValue((Object)next, "it");
            creator.getClass();
            list.add(Category.LocalCategoryCreator.fromRecord(next));
        }
        final MutableLiveData dataLiveData = this.repository.dataLiveData;
        Category.CREATOR.getClass();
        // LiveData.setValue must run on the main thread, so this function has to be invoked there.
        dataLiveData.setValue((Object)CollectionsKt.plus((Collection<?>)list, (Collection<?>)CollectionsKt.listOf(Category.DO_NOT_IMPORT_FIRST)));
        return list;
    }

    public TitleListMapper(final CsvImportRepository repository) {
        // Arity 1, as required by the Kotlin Lambda base.
        super(1);
        this.repository = repository;
    }
}
