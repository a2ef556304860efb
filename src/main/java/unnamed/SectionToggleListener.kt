/*
 * Invoked with a record row, it posts an OpenImage event with that row's image path. Setting value
 * directly requires the main thread.
 */
package unnamed

import com.mellabex.costtrack.android.view.recordslist.RecordsListFragment

/**
 * A tap on a record row's picture thumbnail: asks the records screen to open the picture.
 */
class SectionToggleListener(private val fragment: RecordsListFragment) : (RecordItem) -> Unit {
    override fun invoke(item: RecordItem) {
        fragment.viewModel.sectionsClickEvents.value = TabEvents.OpenImage(item.imagePath)
    }
}
