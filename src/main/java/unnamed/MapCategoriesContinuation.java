/*
 * Coroutine body that builds the category-mapping list for an import and publishes it to
 * categoriesLiveData. It loads categories through realmProvider, reduces the import records to one
 * record per distinct category name, and then chooses one of two outcomes. If the category field
 * is the default column, it publishes a single not-selected placeholder. Otherwise it matches each
 * name to a category by exact title, falls back to a do-not-import entry, and drops blank names.
 * importRecords must be set before this runs, or it throws.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import com.mellabex.costtrack.android.view.csvimport.step1.ImportField;
import com.mellabex.costtrack.android.view.csvimport.step3.ImportCategory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.mellabex.costtrack.android.tools.csv.ImportRepository$mapCategoriesFromFile$2", f = "ImportRepository.kt", l = {}, m = "invokeSuspend")
public final class MapCategoriesContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CsvImportRepository repository;

    public MapCategoriesContinuation(CsvImportRepository csvImportRepository, Continuation<? super MapCategoriesContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.repository = csvImportRepository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance through create and runs it at once with Unit; nothing
        // suspends inside, so the result is always Unit.
        return ((MapCategoriesContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MapCategoriesContinuation(this.repository, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z;
        // Rethrows a failure the coroutine machinery passed in before any work starts.
        ResultKt.throwOnFailure(obj);
        CsvImportRepository csvImportRepository = this.repository;
        List<Category> mapCategoriesFromFile = (List<Category>) csvImportRepository.realmProvider.useRealm(new TitleListMapper(csvImportRepository));
        MutableLiveData<List<ImportCategory>> liveData2 = csvImportRepository.categoriesLiveData;
        List<CsvRecord> list = csvImportRepository.importRecords;
        if (list != null) {
            Iterable<CsvRecord> iterable = list;
            Collection arrayList = new ArrayList();
            HashSet hashSet = new HashSet();
            // HashSet.add returns false for a name already seen, so the first record per name is
            // kept in file order. For example, Food, Food and Rent reduce to Food and Rent.
            for (Object next : iterable) {
                if (hashSet.add(((CsvRecord) next).categoryName)) {
                    arrayList.add(next);
                }
            }
            List<CsvRecord> list2 = (List) arrayList;
            ImportFieldsState fieldsState = csvImportRepository.fieldsLiveData.getValue();
            boolean z2 = false;
            if (fieldsState != null) {
                ImportField importField = fieldsState.category;
                if (importField != null) {
                    z2 = importField.isDefaultColumn();
                }
            }
            // The placeholder has an empty name and DO_NOT_IMPORT_FIRST, and replaces the whole
            // list however many names the file has. A missing fields state or category field
            // counts as not default.
            if (z2) {
                ImportCategory importCategory = new ImportCategory("", Category.DO_NOT_IMPORT_FIRST, false);
                importCategory.notSelected = true;
                arrayList = CollectionsKt.listOf(importCategory);
            } else {
                Iterable<CsvRecord> iterable2 = list2;
                Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
                for (CsvRecord csvRecord : iterable2) {
                    String str = csvRecord.categoryName;
                    // Linear search in which the first category whose title equals the name
                    // exactly wins; the comparison is case-sensitive.
                    Iterator it = mapCategoriesFromFile.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            obj = null;
                            break;
                        }
                        obj = it.next();
                        if (Intrinsics.areEqual(((Category) obj).title, csvRecord.categoryName)) {
                            break;
                        }
                    }
                    Category category = (Category) obj;
                    // With no match, a record with a non-blank transfer gets the transfer entry,
                    // otherwise do-not-import.
                    if (category == null) {
                        Category category2 = Category.DO_NOT_IMPORT_SECOND;
                        Category category3 = Category.DO_NOT_IMPORT_FIRST;
                        String str2 = csvRecord.transferTarget;
                        if (StringsKt.isBlank(str2)) {
                            category2 = null;
                        }
                        category = category2 == null ? category3 : category2;
                    }
                    arrayList2.add(new ImportCategory(str, category, false));
                }
                arrayList = new ArrayList();
                for (Object next2 : (List) arrayList2) {
                    // A blank name is kept only when the file has exactly one distinct name. For
                    // example, names "" and Food give just Food, while a file whose only name is
                    // "" still shows one row.
                    if (list2.size() == 1 || !StringsKt.isBlank(((ImportCategory) next2).name)) {
                        z = true;
                    } else {
                        z = false;
                    }
                    if (z) {
                        arrayList.add(next2);
                    }
                }
            }
            // LiveData's setValue notifies observers synchronously and is meant for the main
            // thread, so this body must run there.
            liveData2.setValue((List) arrayList);
            return Unit.INSTANCE;
        }
        // Reached only when importRecords was never assigned; it throws
        // UninitializedPropertyAccessException.
        Intrinsics.throwUninitializedPropertyAccessException("importRecords");
        throw null;
    }
}
