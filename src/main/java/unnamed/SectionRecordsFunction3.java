/*
 * Callable reference bound to a RecordsAdapter; super receives arity 1, the receiver, and the name
 * and signature used for reflection. invoke rejects a null argument, casts it to Section and
 * returns what RecordsAdapter.collectRows builds for it with the bound adapter.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SectionRecordsFunction3 extends FunctionReferenceImpl implements Function1 {
    public SectionRecordsFunction3(Object obj) {
        super(1, obj, RecordsAdapter.class, "getSectionRecords", "getSectionRecords(Lcom/mellabex/costtrack/android/view/recordslist/adapter/Section;)Ljava/util/List;", 0);
    }

    public final Object invoke(Object obj) {
        Section section = (Section) obj;
        Intrinsics.checkNotNullParameter(section, "p0");
        return RecordsAdapter.collectRows((RecordsAdapter) this.receiver, section);
    }
}
