/*
 * Lists every sheet except the one the record is in through a TransferAdapter, and a tap calls
 * move with the chosen sheet's guid. move saves the record again under the new sheet with all its
 * other fields as they were, stamps both sheets with the current time and goes back. The arguments
 * give the record's id and the id of its current sheet.
 */
package com.mellabex.costtrack.android.view.recordslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.base.FragmentDBBase
import unnamed.DateTimeUtils
import unnamed.LedgerRepository
import unnamed.RecordMoveFragmentArgs
import unnamed.TransferAdapter

/**
 * Moves a record to another sheet (the row menu's Move, in the records list and in search): the
 * other sheets are listed as the transfer screen lists them, and a tap moves the record there.
 */
class RecordMoveFragment : FragmentDBBase() {

    /**
     * Lazy, so the arguments are parsed on first use, after the fragment has them.
     */
    private val args by lazy { RecordMoveFragmentArgs.fromBundle(requireArguments()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_sheet_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = TransferAdapter(requireContext()) { sheet -> move(sheet.guid) }
        // The current sheet is left out by guid, so the target always differs from the source.
        adapter.items = repository.queryAllSheets().filter { it.guid != args.sheetId }
        ViewCompat.requireViewById<RecyclerView>(view, R.id.sheetList).adapter = adapter
    }

    private fun move(sheetId: String) {
        // When no record has that id, nothing is saved and no sheet date changes, but the screen
        // still closes. The amount is passed as an array of integerPart then fractionalPart.
        repository.findRecord(args.recordId)?.let { record ->
            LedgerRepository.saveRecordModifiedNow(repository, record.guid, sheetId,
                arrayOf(record.integerPart, record.fractionalPart), record.createdDate, record.geoTag,
                record.category, record.isFlagged, record.type, record.description, record.picture, record.audio)
            // both sheets changed
            repository.updateSheetDate(DateTimeUtils.nowMillis(), args.sheetId)
            repository.updateSheetDate(DateTimeUtils.nowMillis(), sheetId)
        }
        navigateUp()
    }
}
