package unnamed;

import io.realm.RealmQuery;
import io.realm.Sort;
import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a sheet to its records, limited to the accounting period when one is set.
 */
public final class SheetQueryMapper implements androidx.arch.core.util.Function {
    public final SheetRecordsViewModel owner;

    public SheetQueryMapper(SheetRecordsViewModel sheetRecordsViewModel) {
        this.owner = sheetRecordsViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        Sheet sheet = (Sheet) obj;
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        Intrinsics.checkNotNullExpressionValue(sheet, "it");
        SheetBalanceService sheetBalanceService = this.owner.sheetRepository;
        sheetBalanceService.getClass();
        Gateway accountingPeriodManager = sheetBalanceService.accountingPeriodManager;
        // With a period set, records are filtered by it and ordered newest first by createdDate;
        // without one, all records of the sheet are returned.
        if (accountingPeriodManager.isEnabled()) {
            RecordRepository recordRepository = sheetBalanceService.recordsRepository;
            String sheetId = sheet.getGuid();
            long start = accountingPeriodManager.periodStart;
            long end = accountingPeriodManager.periodEnd;
            recordRepository.getClass();
            Intrinsics.checkNotNullParameter(sheetId, "sheetId");
            CategoryRepository categoryRepository = recordRepository.recordDAO;
            categoryRepository.getClass();
            RealmQuery query = categoryRepository.getRealm().where(Record.class);
            query.equalTo("sheetId", sheetId);
            // The period start and end are passed as the range bounds.
            query.between("createdDate", start, end);
            query.sort("createdDate", Sort.DESCENDING);
            return new ResultsHolder(query.findAll());
        } else {
            RecordRepository recordRepository2 = sheetBalanceService.recordsRepository;
            String sheetId2 = sheet.getGuid();
            recordRepository2.getClass();
            Intrinsics.checkNotNullParameter(sheetId2, "sheetId");
            CategoryRepository categoryRepository2 = recordRepository2.recordDAO;
            categoryRepository2.getClass();
            return new ResultsHolder(categoryRepository2.findRecords(sheetId2));
        }
    }
}
