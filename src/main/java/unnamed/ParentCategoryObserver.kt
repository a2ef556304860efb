/*
 * Observes the edited category's parent. On each change it sets the row's title and shows the
 * parent's name in the primary color, or the no-parent text in the empty color. It also replaces
 * the row's click listener with one carrying the new parent id.
 */
package unnamed

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.settings.categories.CategoryAddFragment

/**
 * Shows the parent of the edited category (or "no parent") and opens the category chooser on a
 * tap; -2 is handed to the chooser when there is no parent.
 */
class ParentCategoryObserver(private val fragment: CategoryAddFragment, private val variant: Int) : Observer<EntityBase> {

    override fun onChanged(category: EntityBase?) {
        (fragment.getCachedView(R.id.subcategoryTitle) as TextView).text = fragment.getString(R.string.category_parent_title)
        val name = fragment.getCachedView(R.id.subcategoryName) as TextView
        name.text = category?.getName() ?: fragment.getString(R.string.category_no_parent_value)
        // A null parent gives both the no-parent text and the dimmer color, so the row reads as
        // unset.
        val color = if (category != null) R.color.textColorPrimary else R.color.emptyTextColor
        name.setTextColor(ContextCompat.getColor(name.context, color))
        (fragment.getCachedView(R.id.subcategoryContainer) as RelativeLayout)
            .setOnClickListener(ParentClickListener(fragment, category?.getEntityId() ?: -2L))
    }
}
