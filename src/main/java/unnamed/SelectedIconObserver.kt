package unnamed

import androidx.lifecycle.Observer
import com.mellabex.costtrack.android.view.settings.categories.CategoryAddFragment

/** Shows the selection in the icon grid (reading the custom icons again) and scrolls to the icon. */
class SelectedIconObserver(private val fragment: CategoryAddFragment, private val variant: Int) : Observer<CategoryIcon> {

    override fun onChanged(icon: CategoryIcon?) {
        fragment.refreshIcons()
        val position = fragment.iconsAdapter.items.indexOf(icon)
        if (position >= 0) {
            fragment.recyclerCategoryIcons.scrollToPosition(position)
        }
    }
}
