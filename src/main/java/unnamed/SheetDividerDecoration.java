/*
 * Draws the standard divider between rows of a list laid out top to bottom.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * A thin line between the rows of the sheets list.
 */
public final class SheetDividerDecoration extends DividerItemDecoration {
    public SheetDividerDecoration(Context context) {
        super(context, VERTICAL);
    }
}
