/*
 * A function reference to RecordsAdapter.getSectionRecords, bound to one adapter instance.
 * Invoking it with a Section returns the rows from RecordsAdapter.collectRows on the bound
 * adapter.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SectionRecordsFunction2 extends FunctionReferenceImpl implements Function1 {
    public SectionRecordsFunction2(Object receiver) {
        super(1, receiver, RecordsAdapter.class, "getSectionRecords", "getSectionRecords(Lcom/mellabex/costtrack/android/view/recordslist/adapter/Section;)Ljava/util/List;", 0);
    }

    @Override
    public Object invoke(Object p1) {
        Section section = (Section) p1;
        // A null section fails here, reported with the parameter name p0.
        Intrinsics.checkNotNullParameter(section, "p0");
        return RecordsAdapter.collectRows((RecordsAdapter) this.receiver, section);
    }
}
