/*
 * Each newly selected icon refreshes the preview and the save state, then scrolls the icon grid to
 * the first entry equal to that icon.
 */
package unnamed

import androidx.lifecycle.Observer
import com.mellabex.costtrack.android.view.settings.categories.CategoryAddFragment

/** Shows the selection in the icon grid (reading the custom icons again) and scrolls to the icon. */
class SelectedIconObserver(private val fragment: CategoryAddFragment, private val variant: Int) : Observer<CategoryIcon> {

    override fun onChanged(icon: CategoryIcon?) {
        fragment.updateIconPreview()
        fragment.updateSaveState()
        // -1 when the icon is not in the grid
        fragment.recyclerCategoryIcons.scrollToPosition(fragment.iconsAdapter.items.indexOfFirst { it == icon })
    }
}
