/*
 * Keeps a typed reference to the ListView it also passes to ScrollHelperBase.
 */
package unnamed;

import android.widget.ListView;

public final class ListViewHolder extends ScrollHelperBase {
    public final ListView listView;

    public ListViewHolder(ListView listView) {
        super(listView);
        this.listView = listView;
    }
}
