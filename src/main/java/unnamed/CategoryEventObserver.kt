/*
 * Cursor helper for the name field of the category editor.
 */
package unnamed

import android.widget.EditText
import androidx.lifecycle.Observer
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.settings.categories.CategoryAddFragment

/** When the edited category is loaded, the cursor of the name field goes to the end of its name. */
class CategoryEventObserver(private val fragment: CategoryAddFragment, private val variant: Int) : Observer<EntityBase> {

    override fun onChanged(category: EntityBase?) {
        val name = fragment.getCachedView(R.id.edtNewName) as EditText
        // Only the arrival matters: the category itself isn't read, and the cursor lands after the
        // name's last character.
        name.setSelection(name.text.length)
    }
}
