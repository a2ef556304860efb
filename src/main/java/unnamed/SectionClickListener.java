/*
 * Built for one header with that header's section; a click passes the section to the adapter's
 * callback, which is read at click time.
 */
package unnamed;

import android.view.View;

/**
 * A click on a group header of the sheets list hands that section to the adapter's onSectionClick.
 */
public final class SectionClickListener implements View.OnClickListener {
    public final SheetListAdapter adapter;
    public final SheetSection section;

    public SectionClickListener(SheetListAdapter adapter, SheetSection section) {
        this.adapter = adapter;
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        // The callback is optional: with none set, clicks do nothing.
        if (adapter.onSectionClick != null) {
            adapter.onSectionClick.invoke(section);
        }
    }
}
