/*
 * The fragment's touchRecord does the deletion. refreshResults then reruns the search for
 * whichever tab is selected, so the screen stays on the same tab.
 */
package unnamed

import android.view.View
import com.mellabex.costtrack.android.view.search.SearchFragment

/**
 * "Only this record" in the search screen's delete dialog for a record of a series: deletes just
 * this record and shows the results again.
 */
class DeleteConfirmClickListener(private val fragment: SearchFragment, private val record: Record) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.touchRecord(record)
        fragment.refreshResults(fragment.tabsView.selectedTabPosition)
    }
}
