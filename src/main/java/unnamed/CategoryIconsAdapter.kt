/*
 * Shows one flat items list of three kinds in a grid: SectionItem rows span every column, while
 * icons and the add button take one cell each. Selection lives in the view model's selectedIcon,
 * not here; each bind compares against it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mellabex.costtrack.android.R

/**
 * The icon grid of the add/edit category screen: section titles over the whole row, the button that
 * adds a custom icon, and the icons. Tapping an icon selects it in the view model; a long tap on a
 * custom icon asks the listener to delete it.
 */
class CategoryIconsAdapter(
    layoutManager: GridLayoutManager,
    private val viewModel: TrackerRangeViewModel,
    private val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onDeleteCustomIcon(iconFile: CategoryIcon.CategoryIconResource)

        fun onAddCustomIcon()
    }

    class SectionItem(val title: String)

    class AddItem

    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Replacing this list does not notify the grid by itself; the caller has to trigger the
     * refresh.
     */
    @JvmField
    var items: List<Any> = emptyList()

    init {
        /**
         * Section titles take the whole span so each starts a new grid row; the lookup reads items
         * directly, so it must match what the adapter last reported.
         */
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                if (items[position] is SectionItem) layoutManager.spanCount else 1
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The add button shares TYPE_ICON and its layout with the icons; only the bind tells them
     * apart.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is SectionItem) TYPE_SECTION else TYPE_ICON

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == TYPE_SECTION) R.layout.item_category_section else R.layout.item_category_icon
        return Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        if (item is SectionItem) {
            view.findViewById<TextView>(R.id.sectionTitle)!!.text = item.title
            return
        }
        val image = view.findViewById<ImageView>(R.id.categoryIconImage)!!
        // Views are reused, so the long tap is cleared first; otherwise an asset icon bound into a
        // view that showed a custom icon would still offer deletion.
        view.setOnLongClickListener(null)
        if (item is CategoryIcon) {
            // Data-class equality: an icon is selected when its values equal the selected one's,
            // even as a different object.
            val selected = item == viewModel.selectedIcon.value
            view.setBackgroundResource(if (selected) R.drawable.item_selected else R.drawable.item_unselected)
            item.showIn(image)
            // Setting the selection doesn't rebind anything here, so the highlight moves only when
            // rows are bound again.
            view.setOnClickListener { viewModel.selectedIcon.value = item }
            if (item is CategoryIcon.CategoryIconResource) {
                view.setOnLongClickListener {
                    listener.onDeleteCustomIcon(item)
                    true
                }
            }
        } else {
            // Whatever is neither a section nor an icon, the AddItem, becomes the add button.
            view.setBackgroundResource(R.drawable.item_unselected)
            image.setImageResource(R.drawable.ic_category_add)
            view.setOnClickListener { listener.onAddCustomIcon() }
        }
    }

    companion object {
        const val TYPE_SECTION = 0
        const val TYPE_ICON = 1
    }
}
