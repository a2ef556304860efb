/*
 * Kotlin bound function reference that takes one Section and returns that section's rows.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function reference to getSectionRecords on the RecordsAdapter it was created with.
 */
public final class SectionRecordsFunction extends FunctionReferenceImpl implements Function1 {
    public SectionRecordsFunction(Object obj) {
        // Passes an arity of 1, the bound receiver, and the name and JVM signature the reference
        // reports for reflection and equality checks.
        super(1, obj, RecordsAdapter.class, "getSectionRecords", "getSectionRecords(Lcom/mellabex/costtrack/android/view/recordslist/adapter/Section;)Ljava/util/List;", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        Section section = (Section) obj;
        Intrinsics.checkNotNullParameter(section, "p0");
        // Although the reference reports getSectionRecords, the call itself goes through the
        // static RecordsAdapter.collectRows with the bound adapter.
        return RecordsAdapter.collectRows((RecordsAdapter) this.receiver, section);
    }
}
