/*
 * The pane reads its starting state from the arguments and builds one radio button per
 * RecurrenceHelper interval. On every later change of interval or switch, it posts a new
 * Recurrence to SheetState. SheetState is scoped to the record_interaction_component_graph back
 * stack entry, so the record screen and the other panes of that graph share one instance.
 */
package com.mellabex.costtrack.android.view.recordadd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController
import com.mellabex.costtrack.android.R
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.Recurrence
import unnamed.RecurrenceHelper
import unnamed.SheetState
import java.util.Calendar

/**
 * The record screen's repeat pane: how often the record repeats (RecurrenceHelper's intervals, 0
 * never) and whether a notification tells of each added record. Each change is posted to
 * SheetState.recurrence; the week day is the one the record's date falls on.
 */
class RecurrenceFragment : InteractionComponentFragment() {

    private val viewModel: SheetState by viewModel(owner = {
        ViewModelOwner.from(findNavController().getBackStackEntry(R.id.record_interaction_component_graph))
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_recurrence, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val helper = RecurrenceHelper(requireContext())
        // a series' single record and a transfer keep their repeat as it is
        val editable = args.getBoolean("recurrence_editable") && !args.getBoolean("recurrence_transfer")
        val date = Calendar.getInstance().apply { timeInMillis = args.getLong("date_value") }
        val weekday = args.getInt("weekday_ref_value").takeIf { it != 0 }
            ?: helper.weekDaysToMask(RecurrenceHelper.getDayOfWeekFlags(date))
        val notify = ViewCompat.requireViewById<SwitchCompat>(view, R.id.notifySwitch)
        notify.isChecked = args.getBoolean("notify_enabled")
        notify.isEnabled = editable
        val intervals = ViewCompat.requireViewById<RadioGroup>(view, R.id.intervals)
        for (interval in helper.intervalItems) {
            intervals.addView(RadioButton(requireContext()).apply {
                // RadioGroup tracks its checked button by id, so each generated button needs a
                // unique one.
                id = View.generateViewId()
                text = helper.intervalToString(interval)
                // The interval is kept on the button and read back when posting.
                tag = interval
                isEnabled = editable
                // If no interval equals recurrence_value, no button starts checked.
                isChecked = interval == args.getInt("recurrence_value")
            })
        }
        val post = {
            val checked = intervals.findViewById<RadioButton>(intervals.checkedRadioButtonId)
            viewModel.recurrence.value = Recurrence(checked?.tag as Int? ?: 0, weekday, notify.isChecked)
        }
        // The listeners are set after the initial state, so building the pane posts nothing; only
        // later changes do.
        intervals.setOnCheckedChangeListener { _, _ -> post() }
        notify.setOnCheckedChangeListener { _, _ -> post() }
    }
}
