/*
 * Click handler for one section row: on click it passes its ValuedSection to the owning view
 * holder's toggleAction.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {

    public ItemClickListener(DetailedStatsAdapter.SectionViewHolder sectionViewHolder, ValuedSection valuedSection) {
        this.owner = sectionViewHolder;
        this.item = valuedSection;
    }


    @Override
    public final void onClick(View view) {

        DetailedStatsAdapter.SectionViewHolder owner = this.owner;
        // Both captured references are null-checked first, so a null one throws before
        // toggleAction runs.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        ValuedSection item = this.item;
        Intrinsics.checkNotNullParameter(item, "$item");
        owner.toggleAction.invoke(item);
    }

    public final DetailedStatsAdapter.SectionViewHolder owner;

    public final ValuedSection item;
}
