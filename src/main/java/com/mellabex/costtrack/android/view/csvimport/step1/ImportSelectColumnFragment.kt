/*
 * The field's view model, built for the import field in the navigation arguments, publishes the
 * file's columns and a selection event. Each new columns value replaces the adapter's whole list.
 * A row tap hands its column to selectColumn, and any columnSelected emission closes the screen.
 * The adapter also reads args.field to mark the field's current column, so the arguments and the
 * view model must describe the same field.
 */
package com.mellabex.costtrack.android.view.csvimport.step1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.base.NavigationFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.ImportColumn
import unnamed.ImportFieldViewModel
import unnamed.ImportSelectColumnFragmentArgs

/**
 * Picks the file column of one import field (the navigation argument): the file's columns with a
 * few sample values each; a column another field already uses cannot be picked. Goes back once
 * a column is chosen.
 */
class ImportSelectColumnFragment : NavigationFragment() {

    private val args by navArgs<ImportSelectColumnFragmentArgs>()
    /**
     * The field is a creation parameter, so this view model serves this one field. args is read
     * lazily, only once the arguments are attached.
     */
    private val viewModel by viewModel<ImportFieldViewModel> { parametersOf(args.field) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        // the plain list layout of the sheet step serves for the columns too
        inflater.inflate(R.layout.fragment_import_select_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ColumnsAdapter()
        view.findViewById<RecyclerView>(R.id.localColumnsView)!!.adapter = adapter
        viewModel.columns.observe(viewLifecycleOwner) {
            adapter.columns = it
            // Every row is redrawn, since the new list may differ anywhere.
            adapter.notifyDataSetChanged()
        }
        // The emitted value is not read, so any selection goes back, even one of the column
        // already set.
        viewModel.columnSelected.observe(viewLifecycleOwner) { navigateUp() }
    }

    private inner class ColumnsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var columns: List<ImportColumn> = emptyList()

        override fun getItemCount() = columns.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_import_column, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val column = columns[position]
            val row = holder.itemView
            // the row's text views carry the data-binding slot tags
            row.findViewWithTag<TextView>("binding_1").text = column.name
            row.findViewWithTag<TextView>("binding_2").text = column.examplesText
            // the field's own column stays pickable; columns of other fields do not
            val ownColumn = column.index == args.field.column.index
            row.isActivated = ownColumn
            // Example: with the field on column 2, row 2 is activated and enabled even if flagged
            // disabled, while a flagged row 4 is disabled. A disabled row performs no click, so it
            // never reaches selectColumn.
            row.isEnabled = ownColumn || !column.disabled
            row.setOnClickListener { viewModel.selectColumn(column) }
        }
    }
}
