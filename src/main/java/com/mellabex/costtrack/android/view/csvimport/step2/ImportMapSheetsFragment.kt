/*
 * Each sheet of the file is listed with its local target. A row tap opens the sheet choice with
 * that ImportSheet as its argument, and the forward menu item starts mapCategories. The view model
 * drives the rest through LiveData: loadingState toggles the activity's progress indicator and
 * blocks a second forward tap, navigation opens the category step, and errors raise a dialog.
 */
package com.mellabex.costtrack.android.view.csvimport.step2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.base.NavigationFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActionSelectSheet
import unnamed.ImportSelectViewModel

/**
 * Second step of the CSV import: each sheet name of the file with the local sheet its records go
 * to; a tap opens the sheet choice, forward maps the categories and opens the category step.
 */
class ImportMapSheetsFragment : NavigationFragment() {

    private val viewModel by viewModel<ImportSelectViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the forward item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        // the plain list layout of the sheet step serves here too
        inflater.inflate(R.layout.fragment_import_select_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = SheetsAdapter()
        view.findViewById<RecyclerView>(R.id.localColumnsView)!!.adapter = adapter
        viewModel.sheets.observe(viewLifecycleOwner) {
            adapter.sheets = it
            // Every row is redrawn on each new sheets value.
            adapter.notifyDataSetChanged()
        }
        viewModel.navigation.observe(viewLifecycleOwner) {
            // The emitted value is ignored, and each emission opens the category step again, so
            // the view model must emit it only when the mapping is done.
            findNavController().navigate(R.id.importMapCategoriesFragment)
        }
        viewModel.loadingState.observe(viewLifecycleOwner) {
            // True shows and false hides the main activity's progress indicator. The same value
            // blocks the forward tap below.
            if (it) mainActivity.showProgress() else mainActivity.hideProgress()
        }
        viewModel.errors.observe(viewLifecycleOwner) {
            // Every error gets the same generic message, and what failed is not shown.
            AlertDialog.Builder(ContextThemeWrapper(view.context, R.style.DayNightDialog))
                .setMessage(R.string.csv_import_error)
                .setPositiveButton(R.string.ok, null)
                .show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.import_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // Home goes back and returns whatever navigateUp reports.
        android.R.id.home -> navigateUp()
        R.id.forward -> {
            // a second tap while the categories are being mapped is ignored
            if (viewModel.loadingState.value != true) viewModel.mapCategories()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private inner class SheetsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The sheets observer replaces this list wholesale, and rows read it by position.
         */
        var sheets: List<ImportSheet> = emptyList()

        override fun getItemCount() = sheets.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_import_sheet, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val sheet = sheets[position]
            val row = holder.itemView
            // the row's text views carry the data-binding slot tags: the file's name, the local sheet
            row.findViewWithTag<TextView>("binding_1").text = sheet.name
            // The local sheet's title is resolved through the row's context.
            row.findViewWithTag<TextView>("binding_2").text = sheet.local.getDisplayTitle(row.context)
            row.setOnClickListener { navigate(ActionSelectSheet(sheet), -1) }
        }
    }
}
