/*
 * Row click callback written as a Kotlin function type: each tap posts an open-record event built
 * from the row's type and id and the view model's sheetId, which is read anew on every tap.
 */
package unnamed

import android.view.View
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragment

/**
 * A tap on a record row of the records screen: asks it to open the record for editing.
 */
class RecordItemClickListener(private val fragment: RecordsListFragment) : (View, RecordItem) -> Unit {
    override fun invoke(view: View, item: RecordItem) {
        val viewModel = fragment.viewModel
        viewModel.sectionsClickEvents.value = TabEvents.OpenRecordScreen(item.type, viewModel.sheetId, item.id)
    }
}
