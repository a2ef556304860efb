/*
 * Lists sheets in a RecyclerView, one item_sheet_info row per sheet showing its title and
 * currency, and calls onSheetClick with the row's sheet on a tap. Setting items replaces the whole
 * list.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.mellabex.costtrack.android.R

/**
 * The sheets a transfer can go to (item_sheet_info: name and currency); a tap picks the sheet.
 */
class TransferAdapter(private val context: Context, private val onSheetClick: (Sheet) -> Unit) :
    RecyclerView.Adapter<TransferAdapter.SheetHolder>() {

    var items: List<Sheet> = emptyList()
        set(value) {
            field = value
            // Any assignment redraws every row; there is no diffing, so even an equal list rebinds
            // all rows.
            notifyDataSetChanged()
        }

    class SheetHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws if the inflated layout lacks the id, so a layout missing a view
         * fails when the holder is created.
         */
        val name: TextView = ViewCompat.requireViewById(view, R.id.tvSheetName)
        val currency: TextView = ViewCompat.requireViewById(view, R.id.tvCurrency)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SheetHolder =
        SheetHolder(LayoutInflater.from(context).inflate(R.layout.item_sheet_info, parent, false))

    override fun onBindViewHolder(holder: SheetHolder, position: Int) {
        val sheet = items[position]
        holder.name.text = sheet.title
        holder.currency.text = sheet.currency
        // The listener is set again on each bind, so a recycled row reports the sheet it shows
        // now.
        holder.itemView.setOnClickListener { onSheetClick(sheet) }
    }
}
