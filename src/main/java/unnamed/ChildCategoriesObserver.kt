/*
 * Watches the edited category's subcategories and warns through the activity's alert as soon as
 * any exist.
 */
package unnamed

import androidx.lifecycle.Observer
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.main.MainActivity
import com.mellabex.costtrack.android.view.settings.categories.CategoryAddFragment
import io.realm.RealmResults

/** A category with subcategories cannot get a parent: an alert names its subcategories. */
class ChildCategoriesObserver(private val fragment: CategoryAddFragment, private val variant: Int) :
    Observer<RealmResults<EntityBase>> {

    override fun onChanged(children: RealmResults<EntityBase>?) {
        // Null or empty results mean the category may get a parent, so nothing is shown.
        if (children == null || children.isEmpty()) return
        (fragment.requireActivity() as MainActivity).showAlert(
            fragment.getString(R.string.warning),
            fragment.getString(R.string.category_has_children_alert, children.joinToString { it.getName() }),
            null
        )
    }
}
