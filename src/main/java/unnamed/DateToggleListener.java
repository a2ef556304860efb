/*
 * invoke casts its argument to Section and calls RecordsAdapter.toggleSection, with the held
 * adapter as receiver. Any other argument type throws ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Bound reference to RecordsAdapter.toggleSection: a tap on a section header expands or collapses
 * it. The place and category headers use the same toggle (PlaceToggleListener,
 * CategoryToggleListener).
 */
public class DateToggleListener extends FunctionReferenceImpl implements Function1 {
    public DateToggleListener(Object adapter) {
        // The name and signature serve the reference's reflection and equality; the call itself
        // goes through invoke.
        super(1, adapter, RecordsAdapter.class, "toggleSection", "toggleSection(Lcom/mellabex/costtrack/android/view/recordslist/adapter/Section;)V", 0);
    }

    @Override
    public final Object invoke(Object section) {
        RecordsAdapter.toggleSection((RecordsAdapter) this.receiver, (Section) section);
        return Unit.INSTANCE;
    }
}
