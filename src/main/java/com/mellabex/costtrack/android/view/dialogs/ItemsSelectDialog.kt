/*
 * Shows a titled list dialog in single-choice or multi-choice mode, built only from the arguments
 * Bundle that the companion factories fill. onCreateDialog copies those arguments into fields. The
 * row click handlers update the selected index or the checked array as the user taps.
 * confirmSelection then sends the result to the target fragment, read as a SelectionListener, and
 * dismisses. Cancel dismisses without notifying anyone, and the OK button's behaviour is left to
 * the show listener, which receives the dialog and this fragment.
 */
package com.mellabex.costtrack.android.view.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.DialogFragment
import com.mellabex.costtrack.android.R
import unnamed.ItemsSelectShowListener
import androidx.appcompat.view.ContextThemeWrapper

class ItemsSelectDialog : androidx.fragment.app.DialogFragment(), AdapterView.OnItemSelectedListener {

    private var selectedIndex = 0
    private var multiSelect = false
    private var selectClick = false
    private lateinit var multiCheckedItems: BooleanArray
    private var listener: SelectionListener? = null
    private var title: String = ""
    private var items: Array<String> = arrayOf()
    private val cachedViews = mutableMapOf<Int, View>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast yields null when there is no target fragment or it is not a
        // SelectionListener; results are then dropped without error.
        try {
            listener = targetFragment as? SelectionListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement ${SelectionListener::class.java.name}")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cachedViews.clear()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no arguments every field keeps its default: an untitled, empty, single-choice list
        // at index 0. multiCheckedItems stays unset, which works because only the multi-select
        // path reads it.
        arguments?.let {
            title = it.getString(DIALOG_TITLE).orEmpty()
            items = it.getStringArray(DIALOG_ITEMS) ?: arrayOf()
            multiSelect = it.getBoolean(IS_MULTISELECT, false)
            selectedIndex = it.getInt(SELECTED_ITEM)
            // Tapping row which writes multiCheckedItems[which], so this array needs at least as
            // many entries as items, or the tap throws.
            multiCheckedItems = it.getBooleanArray(CHECKED_ITEMS) ?: BooleanArray(0)
            selectClick = it.getBoolean(SELECT_CLICK)
        }

        val itemArray = Array<CharSequence>(items.size) {
            items[it]
        }

        val ctx = ContextThemeWrapper(activity, R.style.DayNightDialog)

        val dialogBuilder = AlertDialog.Builder(ctx)
                .setTitle(title)
                .setCancelable(true)

        dialogBuilder.setNegativeButton(getString(R.string.cancel)) { _, _ ->
            this.dismiss()
        }.setPositiveButton(getString(R.string.ok), null)

        if (multiSelect) {
            // Checks are recorded as they change and reported only when confirmSelection runs.
            dialogBuilder.setMultiChoiceItems(itemArray, multiCheckedItems) { _, which, isChecked ->
                multiCheckedItems[which] = isChecked
            }
        } else {
            // Tapping a row only records the index; it is reported later by confirmSelection or
            // onItemSelected.
            dialogBuilder.setSingleChoiceItems(itemArray, selectedIndex) { dialog, which ->
                this.selectedIndex = which
            }
        }

        val dialog = dialogBuilder.create()

        dialog.setOnShowListener(ItemsSelectShowListener(dialog, this))

        return dialog
    }

    /**
     * Immediate pick: in single-choice mode with selectClick set, this reports the position at
     * once and cancels the dialog without waiting for OK.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (selectClick && !multiSelect) {
            selectedIndex = position
            listener?.onSingleItemChosen(position)
            dialog?.cancel()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit

    // The OK button: reports the checked items (multi-select) or the chosen index, then closes.
    fun confirmSelection() {
        if (multiSelect) listener?.onMultiItemsChanged(multiCheckedItems) else listener?.onSingleItemChosen(selectedIndex)
        dismiss()
    }

    interface SelectionListener {
        fun onMultiItemsChanged(checked: BooleanArray)
        fun onSingleItemChosen(position: Int)
    }

    companion object Factory {

        const val NO_VALUE = 0

        private const val DIALOG_TITLE = "dialog_title"
        private const val DIALOG_ITEMS = "dialog_items"
        private const val IS_MULTISELECT = "is_multiselect"
        private const val SELECTED_ITEM = "selected_item"
        private const val CHECKED_ITEMS = "checked_items"
        private const val SELECT_CLICK = "select_click"

        /**
         * Single-choice shortcut that passes an all-false checked array sized to the list. For
         * example, three items give [false, false, false].
         */
        fun newSingleChoiceInstance(title: String?, items: List<String>, selectClick: Boolean,
                                    selectedIndex: Int): ItemsSelectDialog {
            val checkedItems = BooleanArray(items.size) { false }
            return newInstance(title, items, false, selectClick, selectedIndex, checkedItems)
        }

        /**
         * Values go into the fragment's arguments Bundle rather than fields, so they survive the
         * fragment being recreated and are read back in onCreateDialog.
         */
        fun newInstance(title: String?, items: List<String>, multiSelect: Boolean, selectClick: Boolean,
                        selectedIndex: Int, multiChecked: BooleanArray): ItemsSelectDialog {
            val dialogFragment = ItemsSelectDialog()
            val args = Bundle()

            args.putString(DIALOG_TITLE, title)
            args.putStringArray(DIALOG_ITEMS, items.toTypedArray())
            args.putBoolean(IS_MULTISELECT, multiSelect)
            args.putInt(SELECTED_ITEM, selectedIndex)
            args.putBoolean(SELECT_CLICK, selectClick)
            args.putBooleanArray(CHECKED_ITEMS, multiChecked)

            dialogFragment.arguments = args

            return dialogFragment
        }
    }
}
