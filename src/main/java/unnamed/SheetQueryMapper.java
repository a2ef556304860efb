/*
 * Maps a Sheet to a ResultsHolder of its records for the sheet records view model. When the
 * accounting period manager reports a period, a Realm query on Record is built from the sheet id,
 * the period start and end, and createdDate with DESCENDING order. Otherwise the category
 * repository's findRecords lookup by sheet id is used.
 */
package unnamed;

import io.realm.RealmQuery;

public final class SheetQueryMapper implements Mapper {
    public final SheetRecordsViewModel owner;

    public SheetQueryMapper(SheetRecordsViewModel sheetRecordsViewModel) {
        this.owner = sheetRecordsViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        Sheet sheet = (Sheet) obj;
        NullChecks.checkParameter(this.owner, "this$0");
        NullChecks.checkExpression(sheet, "it");
        SheetBalanceService sheetBalanceService = this.owner.sheetRepository;
        // The getClass() calls only force a NullPointerException when a repository or service
        // reference is null.
        sheetBalanceService.getClass();
        Gateway accountingPeriodManager = sheetBalanceService.accountingPeriodManager;
        if (accountingPeriodManager.isPeriodSet()) {
            RecordRepository recordRepository = sheetBalanceService.recordsRepository;
            String sheetId = sheet.getId();
            // Period bounds are read directly from the manager's fields at mapping time, so each
            // mapped sheet uses the period in effect at that moment.
            long start = accountingPeriodManager.periodStart;
            long end = accountingPeriodManager.periodEnd;
            recordRepository.getClass();
            NullChecks.checkParameter(sheetId, "sheetId");
            CategoryRepository categoryRepository = recordRepository.categoryRepository;
            categoryRepository.getClass();
            RealmQuery query = categoryRepository.getRealm().K(Record.class);
            query.k("sheetId", sheetId);
            query.c(start, end);
            query.y("createdDate", SortOrder.DESCENDING);
            return new ResultsHolder(query.l());
        } else {
            RecordRepository recordRepository2 = sheetBalanceService.recordsRepository;
            String sheetId2 = sheet.getId();
            recordRepository2.getClass();
            NullChecks.checkParameter(sheetId2, "sheetId");
            CategoryRepository categoryRepository2 = recordRepository2.categoryRepository;
            categoryRepository2.getClass();
            return new ResultsHolder(categoryRepository2.findRecords(sheetId2));
        }
    }
}
