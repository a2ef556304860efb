/*
 * Serves as one class for several unrelated callbacks, chosen by the integer type. As a Realm
 * transaction it either wipes the ledger tables or deletes a query result, and as a value observer
 * it handles the events of one of several screens. On each call target is cast to the class that
 * the type expects, so a target that does not match its type throws a ClassCastException at run
 * time. The numbers mean different things in the two roles: for example, type 0 is a ledger wipe
 * in execute but a backup failure alert in onChanged.
 */
package unnamed

import androidx.appcompat.view.ContextThemeWrapper
import android.os.Bundle
import android.util.Log
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.view.backup.copy.BackupCopyFragment
import com.mellabex.costtrack.android.view.diagram.DiagramFragment
import com.mellabex.costtrack.android.view.main.MainActivity
import com.mellabex.costtrack.android.view.purchases.PurchasesActivity
import com.mellabex.costtrack.android.view.recordadd.location.FindMorePlacesFragment
import com.mellabex.costtrack.android.view.recordslist.RecordsListFragment
import com.mellabex.costtrack.android.view.settings.SettingsFragment
import io.realm.Realm
import io.realm.RealmResults
import java.util.Locale

class TypedCallback(
    val target: Any,
    val type: Int
): ValueObserver<Any?>, Realm.Transaction {

    /**
     * Type 0 empties the record, sheet, template and deletion tables plus geo tags; any other type
     * deletes the listed objects.
     */
    override fun execute(realm: Realm) {
        when (type) {
            0 -> {
                // After this cast target is used as a LedgerRepository, and these tables are
                // deleted through the repository's Realm rather than through the realm passed to
                // the transaction.
                target as LedgerRepository
                target.getRealm().delete(Record::class.java)
                target.getRealm().delete(Sheet::class.java)
                target.getRealm().delete(RecordTemplate::class.java)
                target.getRealm().delete(DeletedItem::class.java)
                target.getRealm().delete(DeletedCategoryItem::class.java)

                // Geo tags, by contrast, are cleared through the transaction's own realm.
                realm.delete(GeoTag::class.java)
                
                // Recreate the default geo tag after clearing the table
                val defaultTag = GeoTag().apply {
                    // After the wipe the geo tag table holds exactly this one row, with id 1 and
                    // an empty name.
                    id = 1L
                    name = ""
                    nameNormalized = "".lowercase(Locale.getDefault())
                }
                realm.insertOrUpdate(defaultTag)
            }
            else -> {
                // Any type other than 0 expects query results. deleteAllFromRealm needs a write
                // transaction, and execute runs inside one.
                target as RealmResults<*>
                target.deleteAllFromRealm()
            }
        }
    }

    override fun onChanged(o: Any?) {
        when (type) {
            0 -> {
                target as BackupCopyFragment
                o as String

                with(target.mainActivity) {
                    hideProgress()

                    val uiState = target.viewModel.accountSelections.value

                    // A Local destination shows the saving-failure text and a Drive destination
                    // shows the loading-failure text. Any other state gives an empty prefix, and
                    // the error string o follows after a blank line.
                    val type = if (uiState is BackupDestination.Local) {
                        getString(R.string.backup_saving_unsuccessful)
                    } else if (uiState is BackupDestination.Drive) {
                        getString(R.string.backup_loading_unsuccessful)
                    } else {
                        ""
                    }

                    showAlert("", (type + "\n\n" + o).toString(), null)
                }
            }
            1 -> {
                target as DiagramFragment
                o as NavigationEvent

                when (o) {
                    is NavigationEvent.FilterScreenEvent -> {
                        val args = Bundle().apply { putInt("currentFilterType", o.filterId) }
                        // The bundle was just created without this key, so requestCode is always
                        // set to -1.
                        target.requestCode = args.getInt("fragment:requestCode", -1)
                        AndroidUtils.getNavController(target).navigate(R.id.openFilterAction, args, null)
                    }
                    is NavigationEvent.DetailedStatsScreenEvent -> {
                        val directions = OpenDetailedStatsAction(o.currentTab, o.title, o.value, o.nestedItem)
                        target.navigate(directions, -1)
                    }
                    is NavigationEvent.CategoryDiagramScreenEvent -> {
                        // These !! reads throw if currentTab or diagramMode has no value yet.
                        val currentTab = target.statsViewModel.run { currentTab.value!! }.toInt()
                        val diagramMode = target.statsViewModel.run { diagramMode.value!! }.toInt()
                        // The timestamp table is indexed first by diagram mode and then by tab, so
                        // mode 1 with tab 0 reads selectedTimestamps[1][0].
                        val year = target.statsViewModel.run { repository.selectedTimestamps[this.diagramMode.value!!.toInt()][this.currentTab.value!!.toInt()] }
                        val isGrouped = target.statsViewModel.run { repository.isGrouped.value == true }
                        val directions = OpenDiagramAction(diagramMode, o.categoryId, currentTab, year, isGrouped)
                        target.navigate(directions, -1)
                    }
                }
            }
            2 -> {
                target as PurchasesActivity
                // A null value logs nothing.
                o as Boolean?

                o?.let { Log.e(target.TAG, "onCreate, purchases screen is called for full version $o") }
            }
            3 -> {
                target as FindMorePlacesFragment
                o as List<*>

                // The elements are not checked at run time, because the cast only tells the
                // compiler they are string maps. The fragment receives a copy of the list in a new
                // ArrayList.
                @Suppress("UNCHECKED_CAST")
                target.onPlacesLoaded(ArrayList(o as List<HashMap<String, String>>))
            }
            4 -> {
                target as RecordsListFragment
                o as RecordsEvents

                when (o) {
                    is RecordsEvents.EmptySheetsWarning -> {
                        // If the fragment is detached, its null activity fails this non-null cast
                        // and the call throws.
                        val mainActivity = target.activity as MainActivity
                        val title = target.getString(R.string.warning)
                        val message = target.getString(R.string.transfer_picker_help_empty)
                        mainActivity.showAlert(title, message, null)
                    }
                    is RecordsEvents.NoOpEvent -> {
                        val args = Bundle()
                        // The bundle is empty, so requestCode becomes -1 here as well.
                        target.requestCode = args.getInt("fragment:requestCode", -1)

                        AndroidUtils.getNavController(target).navigate(R.id.openPurchasesScreenAction, args, null)
                    }
                    is RecordsEvents.NoSheetsError -> target.showMessage(R.string.move_no_sheets_error)
                    is RecordsEvents.RecurrenceMoveError -> target.showMessage(R.string.move_recurrence_error)
                    is RecordsEvents.TransferMoveError -> target.showMessage(R.string.move_transfer_error)
                    is RecordsEvents.RecurrenceSplitWarning -> target.showMessage(R.string.reccurencies_split_warning)
                    is RecordsEvents.TransferSplitWarning -> target.showMessage(R.string.transfer_split_warning)
                    is RecordsEvents.NotificationDisabled -> target.showMessage(R.string.notification_disabled_label)
                    is RecordsEvents.SheetDeleted -> {
                        val mainActivity = target.mainActivity
                        val title = target.getString(R.string.dropbox_sync)
                        val message = target.getString(R.string.cost_sheet_deleted)
                        // The alert is given a DeletedSheetCallback built with this fragment.
                        mainActivity.showAlert(title, message, DeletedSheetCallback(target))
                    }
                }
            }
            else -> {
                // Every type outside 0 to 4 expects a SettingsFragment and a ReminderSchedule.
                target as SettingsFragment
                o as ReminderSchedule

                // The reminder schedule opens its screen with a dialog-themed context built from
                // the fragment's context.
                val themedContext = ContextThemeWrapper(target.requireContext(), R.style.DayNightDialog)
                o.navigate(themedContext)
            }
        }
    }

    }
