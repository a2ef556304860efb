/*
 * Reference to the adapter's toggleItem: it flips a section's collapsed flag in place, then
 * rebuilds the adapter's flat list from its stored top-level sections.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ToggleItemFunction extends FunctionReferenceImpl implements Function1 {
    public ToggleItemFunction(Object adapter) {
        super(1, adapter, DetailedStatsAdapter.class, "toggleItem",
                "toggleItem(Lcom/mellabex/costtrack/android/data/valuedsection/ValuedSection;)V", 0);
    }

    @Override
    public final Object invoke(Object p1) {
        ValuedSection section = (ValuedSection) p1;
        DetailedStatsAdapter adapter = (DetailedStatsAdapter) this.receiver;
        // XOR with true negates the flag, expanding a collapsed section or collapsing an expanded
        // one.
        section.collapsed = section.collapsed ^ true;
        // The section is changed in place, so flattening the same sectionData again picks up the
        // new state and refreshes every row.
        adapter.setData(adapter.sectionData);
        return Unit.INSTANCE;
    }
}
