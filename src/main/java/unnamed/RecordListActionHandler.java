/*
 * Handles actions on the records list as a two-argument function, called with an action index and
 * the record item. It gets the fragment's view model and acts on the item's id. Index 0 deletes
 * the record or asks to confirm a series. Index 1 opens the move screen, 2 the copy screen and 3
 * the split screen, unless a check first posts an error or warning. Warnings and errors go to
 * sectionsOpenEvents, and navigation and dialogs go to sectionsClickEvents. Any other index does
 * nothing, and the result is always TRUE.
 */
package unnamed;

import com.mellabex.costtrack.android.view.recordslist.RecordsListFragment;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import java.util.Iterator;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RecordListActionHandler extends Lambda implements Function2 {
    public final RecordsListFragment fragment;

    public RecordListActionHandler(RecordsListFragment recordsListFragment) {
        // The 2 is the function's arity, matching the two parameters of invoke.
        super(2);
        this.fragment = recordsListFragment;
    }

    @Override
    public final Object invoke(Object number, Object item) {
        // The first argument must be a Number. Anything else fails the cast.
        int intValue = ((Number) number).intValue();
        RecordItem recordDescriptor = (RecordItem) item;
        Intrinsics.checkNotNullParameter(recordDescriptor, "item");
        String recordId = recordDescriptor.id;
        int i = 0;
        Object obj = null;
        RecordsListFragment recordsListFragment = this.fragment;
        // Only indexes 0 to 3 do anything. Any other value goes straight to the return.
        if (intValue != 0) {
            if (intValue != 1) {
                if (intValue != 2) {
                    if (intValue == 3) {
                        SheetRecordsViewModel viewModel = recordsListFragment.getViewModel();
                        viewModel.getClass();
                        // Split checks run in order. A record with a template gets the recurrence
                        // warning first. Otherwise an item id of -1 gets the transfer warning.
                        boolean hasTemplate = viewModel.sheetRepository.hasTemplate(recordId);
                        SingleLiveEvent singleLiveEvent = viewModel.sectionsOpenEvents;
                        if (hasTemplate) {
                            singleLiveEvent.setValue(RecordsEvents.RecurrenceSplitWarning.INSTANCE);
                        } else {
                            if (viewModel.sheetRepository.recordsRepository.findRecordById(recordId).getItemId() == -1) {
                                i = 1;
                            }
                            if (i != 0) {
                                singleLiveEvent.setValue(RecordsEvents.TransferSplitWarning.INSTANCE);
                            } else {
                                // The record is looked up in the results already loaded into the
                                // live data by matching guid. If nothing is loaded or no guid
                                // matches, no event is posted.
                                RealmResults realmRecordList = (RealmResults) viewModel.recordsLiveData.getValue();
                                if (realmRecordList != null) {
                                    Iterator it = realmRecordList.iterator();
                                    while (it.hasNext()) {
                                        Object next = it.next();
                                        if (Intrinsics.areEqual(((Record) next).getGuid(), recordId)) {
                                            obj = next;
                                            break;
                                        }
                                    }
                                }
                                Record record = (Record) obj;
                                if (record != null) {
                                    String id = record.getGuid();
                                    int type = record.getType();
                                    String sheetId = record.getSheetId();
                                    // The split screen event takes its type, guid and sheet id
                                    // from the found record.
                                    TabEvents.OpenSplitRecordScreen openSplitRecordScreen = new TabEvents.OpenSplitRecordScreen(type, id, sheetId);
                                    viewModel.sectionsClickEvents.setValue(openSplitRecordScreen);
                                }
                            }
                        }
                    }
                } else {
                    SheetRecordsViewModel viewModel2 = recordsListFragment.getViewModel();
                    viewModel2.getClass();
                    // Copy makes no template or item-id check. It needs only that the record is
                    // present in the loaded results.
                    RealmResults realmRecordList2 = (RealmResults) viewModel2.recordsLiveData.getValue();
                    if (realmRecordList2 != null) {
                        Iterator it2 = realmRecordList2.iterator();
                        while (it2.hasNext()) {
                            Object next2 = it2.next();
                            if (Intrinsics.areEqual(((Record) next2).getGuid(), recordId)) {
                                obj = next2;
                                break;
                            }
                        }
                    }
                    Record record2 = (Record) obj;
                    if (record2 != null) {
                        String id2 = record2.getGuid();
                        int type2 = record2.getType();
                        String sheetId2 = record2.getSheetId();
                        TabEvents.OpenCopyRecordScreen openCopyRecordScreen = new TabEvents.OpenCopyRecordScreen(type2, id2, sheetId2);
                        viewModel2.sectionsClickEvents.setValue(openCopyRecordScreen);
                    }
                }
            } else {
                SheetRecordsViewModel viewModel3 = recordsListFragment.getViewModel();
                viewModel3.getClass();
                // The checks run in order. A sheet other than the current one must exist, then
                // template records are refused, then position -1 is refused.
                String sheetId = viewModel3.sheetId;
                Intrinsics.checkNotNullParameter(sheetId, "currentSheetId");
                // Counts the sheets whose guid is not the current sheet's. A count of zero means
                // there is nowhere to move the record.
                RealmQuery query = viewModel3.sheetRepository.sheetDao.getRealm().where(Sheet.class);
                query.notEqualTo("guid", sheetId);
                long sheetCount = query.count();
                SingleLiveEvent openEvents = viewModel3.sectionsOpenEvents;
                if (sheetCount == 0) {
                    openEvents.setValue(RecordsEvents.NoSheetsError.INSTANCE);
                } else if (viewModel3.sheetRepository.hasTemplate(recordId)) {
                    openEvents.setValue(RecordsEvents.RecurrenceMoveError.INSTANCE);
                } else {
                    // i is reused as a flag, set to 1 when the record's item id is -1.
                    if (viewModel3.sheetRepository.recordsRepository.findRecordById(recordId).getItemId() == -1) {
                        i = 1;
                    }
                    if (i != 0) {
                        openEvents.setValue(RecordsEvents.TransferMoveError.INSTANCE);
                    } else {
                        // The move event carries the record id and the current sheet id.
                        TabEvents.OpenMoveRecordScreen openMoveRecordScreen = new TabEvents.OpenMoveRecordScreen(recordId, sheetId);
                        viewModel3.sectionsClickEvents.setValue(openMoveRecordScreen);
                    }
                }
            }
        } else {
            SheetRecordsViewModel viewModel4 = recordsListFragment.getViewModel();
            viewModel4.getClass();
            Intrinsics.checkNotNullParameter(recordId, "recordId");
            RecordTemplate template = viewModel4.sheetRepository.templateRepository.findTemplate(recordId);
            // A confirmation dialog is shown only when a template's recordGuid equals this id and
            // more than one record shares the guid. With a matching template and 3 records the
            // dialog is shown. With 1 record, or with no matching template, the record is deleted
            // at once.
            if (!Intrinsics.areEqual(template != null ? template.recordGuid : null, recordId) || viewModel4.sheetRepository.countRecordsForGuid(recordId) <= 1) {
                viewModel4.deleteRecord(recordId);
            } else {
                TabEvents.ShowSeriesConfirmationDialog showSeriesConfirmationDialog = new TabEvents.ShowSeriesConfirmationDialog(recordId);
                viewModel4.sectionsClickEvents.setValue(showSeriesConfirmationDialog);
            }
        }
        // TRUE is returned on every path, including unknown indexes and cases where no event was
        // posted.
        return Boolean.TRUE;
    }
}
