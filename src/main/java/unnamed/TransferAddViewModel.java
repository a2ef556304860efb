/*
 * State for adding or editing a transfer between two sheets. The constructor lists every sheet
 * except the one the transfer starts from and reads that sheet's currency. It then either prepares
 * a new transfer at step 0 or loads an existing record and its linked counterpart at step 2. Both
 * paths end in selectSheet, which publishes the target sheet with its cents flag and the exchange
 * rate from the source currency.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import com.mellabex.costtrack.android.view.recordadd.transfer.TransferAddFragment;

import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TransferAddViewModel extends ViewModel {
    public final MutableLiveData<List<Sheet>> availableSheets;
    public final String currencyCode;
    public final MutableLiveData<Integer> currentTransferType;
    /**
     * Guid of the target sheet; empty when an edited record has no counterpart and no other sheet
     * exists.
     */
    public String selectedSheetId;
    /**
     * Target sheet paired with whether its currency has cents, as set by selectSheet.
     */
    public final MutableLiveData<Pair<Sheet, Boolean>> selectedSheet;
    public final MutableLiveData<BigDecimal> amount;
    public final MutableLiveData<BigDecimal> convertedAmount;
    /**
     * Emits the record's transfer type when an edited record has no linked counterpart.
     */
    public final SingleLiveEvent<Integer> pendingPosition;
    // exchange rate from this sheet's currency to the selected sheet's
    public final MutableLiveData<BigDecimal> rate = new MutableLiveData<>();
    /**
     * Starts at 0 for a new transfer and is set to 2 when an existing record is loaded.
     */
    public final MutableLiveData<Integer> step;
    /**
     * True when editing finds no linked counterpart, false when it does; a new transfer leaves it
     * false.
     */
    public boolean isNewRecord;

    /**
     * Cents flag for the source sheet's currency.
     */
    public final boolean isFixedCurrency;
    public final String transferRecordId;
    public final String sheetInvokedId;
    public final int transferType;
    public final TransferAddFragment.TransferInfo transferInfo;
    public final SheetBalanceService sheetRepository;
    public final RecordRepository recordsRepository;
    public final CurrencyRepository currencyRepository;

    public TransferAddViewModel(String transferRecordId, String sheetInvokedId, int sheetPosition, TransferAddFragment.TransferInfo transferInfo, SheetBalanceService sheetRepository, RecordRepository recordsRepository, CurrencyRepository currencyRepository) {
        super();
        this.availableSheets = new MutableLiveData<>();
        // The live type and transferType both start from sheetPosition; editing overwrites only
        // the live value with the record's type.
        this.currentTransferType = new MutableLiveData<>(Integer.valueOf(sheetPosition));
        this.selectedSheetId = "";
        this.selectedSheet = new MutableLiveData<>();
        this.amount = new MutableLiveData<>(BigDecimal.ZERO);
        this.convertedAmount = new MutableLiveData<>(BigDecimal.ZERO);
        this.pendingPosition = new SingleLiveEvent<>();

        this.step = new MutableLiveData<>(Integer.valueOf(0));

        this.transferRecordId = transferRecordId;
        this.sheetInvokedId = sheetInvokedId;
        this.transferType = sheetPosition;
        this.transferInfo = transferInfo;
        this.sheetRepository = sheetRepository;
        this.recordsRepository = recordsRepository;
        this.currencyRepository = currencyRepository;
        SheetBalanceService sheetBalanceService = this.sheetRepository;
        // Loads all sheets directly from the Realm instance behind the sheet DAO.
        RealmResults sheets = sheetBalanceService.sheetDao.getRealm().where(Sheet.class).findAll();

        // Every sheet except the one the transfer was started from
        List availableSheets = new ArrayList();
        Iterator iterator = sheets.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            // Drops only the sheet whose guid matches the source; with a single sheet the list
            // ends up empty.
            if (!Intrinsics.areEqual(((Sheet) element).getGuid(), sheetInvokedId)) {
                availableSheets.add(element);
            }
        }
        this.availableSheets.setValue(availableSheets);
        Sheet sheet = this.sheetRepository.getSheet(sheetInvokedId);
        this.currencyCode = sheet.getCurrency();
        this.isFixedCurrency = currencyRepository.hasCents(this.currencyCode);

        // An empty record id means a new transfer; any other value is the guid of the record to
        // edit.
        if (Intrinsics.areEqual(this.transferRecordId, "")) {
            SheetBalanceService sheetService = this.sheetRepository;
            TransferAddFragment.TransferInfo info = this.transferInfo;
            String SheetId = "";
            // Values passed in by the caller take precedence over the source sheet's stored
            // default target.
            if (transferInfo != null) {
                this.selectedSheetId = transferInfo.getSheetTo();
                this.amount.setValue(transferInfo.getSumFrom());
                this.convertedAmount.setValue(transferInfo.getSumTo());
            } else {
                String defaultSheetId = sheetRepository.getSheet(sheetInvokedId).getTransferSheetId();
                // An empty default falls back to the first available sheet; first throws if that
                // list is empty.
                if (Intrinsics.areEqual(defaultSheetId, SheetId)) {
                    this.selectedSheetId = ((Sheet) CollectionsKt.first(availableSheets)).getGuid();
                } else {
                    this.selectedSheetId = defaultSheetId;
                }
            }
            this.selectSheet(sheetRepository.getSheet(this.selectedSheetId));
            this.step.setValue(Integer.valueOf(0));
        } else {
            RecordRepository records = this.recordsRepository;
            String guid = this.transferRecordId;
            Record record = recordsRepository.findRecordById(guid);
            this.currentTransferType.setValue(record.getType());
            // Rebuilds the amount from the stored integer and fractional parts, moving the first
            // four places right and the second twelve places left; the counterpart's amount uses
            // the same rule.
            BigDecimal amount = BigDecimal.valueOf(record.getIntegerPart()).movePointRight(4).add(BigDecimal.valueOf(record.getFractionalPart()).movePointLeft(12));
            Intrinsics.checkNotNullExpressionValue(amount, "realInt.add(realFract)");
            this.amount.setValue(amount);
            String pairId = record.getLinkedGuid();
            BigDecimal convertedAmount = null;
            // A null linked guid throws here, before the lookup.
            Intrinsics.checkNotNullParameter(pairId, "recordId");
            String SheetId = "";
            RealmQuery query = recordsRepository.recordDAO.getRealm().where(Record.class);
            // Finds the transfer's counterpart record by its guid.
            query.equalTo("guid", pairId);
            Record findPaired = (Record) query.findFirst();
            if (findPaired != null) {
                this.isNewRecord = false;
                // The target sheet comes from the counterpart, and its amount becomes the
                // converted amount.
                this.selectedSheetId = findPaired.getSheetId();
                convertedAmount = BigDecimal.valueOf(findPaired.getIntegerPart()).movePointRight(4).add(BigDecimal.valueOf(findPaired.getFractionalPart()).movePointLeft(12));
                Intrinsics.checkNotNullExpressionValue(convertedAmount, "realInt.add(realFract)");
                this.convertedAmount.setValue(convertedAmount);
            } else {
                // With no counterpart, the record's type is emitted once and the target is taken
                // from the available sheets.
                this.pendingPosition.setValue(this.currentTransferType.getValue());
                this.isNewRecord = true;
                Sheet     firstOrNull = (Sheet) CollectionsKt.firstOrNull(availableSheets);
                String firstId;
                // Falls back to an empty id when no other sheet exists.
                if (firstOrNull != null && (firstId = firstOrNull.getGuid()) != null) {
                    SheetId = firstId;
                }
                this.selectedSheetId = SheetId;
            }
            this.selectSheet(this.sheetRepository.getSheet(this.selectedSheetId));
            this.step.setValue(Integer.valueOf(2));
        }
    }

    /**
     * Publishes the target sheet with its cents flag, then the rate from the source currency code
     * to the target's currency.
     */
    public final void selectSheet(Sheet sheet) {
        // A null sheet throws here, before any live data changes.
        Intrinsics.checkNotNullParameter(sheet, "sheet");
        String currency = sheet.getCurrency();
        Boolean isFixed = this.currencyRepository.hasCents(currency);
        Pair<Sheet, Boolean> pair = new Pair<>(sheet, isFixed);
        this.selectedSheet.setValue(pair);
        this.rate.setValue(this.currencyRepository.exchangeRate(this.currencyCode, currency));
    }
}
