/*
 * Filter built on the status tracker from TrackerRegistry's shared instance: a value passes when
 * it is false, and an item matches when its constraints are required.
 */
package unnamed;

import android.content.Context;

public final class InvertedBooleanFilter extends BaseFilter {

    public InvertedBooleanFilter(Context context, BackgroundExecutor sorting) {
        super(TrackerRegistry.getInstance(context, sorting).statusTracker);
    }

    @Override
    public final boolean evaluate(Object value) {
        // Unboxing throws on null or on a non-Boolean value.
        return !(Boolean) value;
    }

    @Override
    public final boolean matchesItem(TaskSpec item) {
        return item.constraints.required;
    }
}
