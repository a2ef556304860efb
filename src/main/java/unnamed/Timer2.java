/*
 * Works on recurring-record templates through the template DAO's Realm and logs their deletions
 * through the deleted-item store. Record guids are tied to templates by the template id they
 * contain.
 */
package unnamed;

import androidx.work.WorkManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * The recurring-record templates repository of SheetBalanceService (its templateRepository): finds
 * the template a record was made from and retires templates before they are deleted. Built by Koin
 * (interactor module) from the template, place and deleted-item stores.
 */
public final class Timer2 {
    public final TransactionRepository templateDao;
    public final EntryDao cache;
    public final Mapper deletedItemDao;

    /**
     * The place DAO is kept in the field named cache.
     */
    public Timer2(TransactionRepository templateDao, EntryDao placeDao, Mapper deletedItemDao) {
        Intrinsics.checkNotNullParameter(templateDao, "templateDAO");
        Intrinsics.checkNotNullParameter(placeDao, "placeDAO");
        Intrinsics.checkNotNullParameter(deletedItemDao, "deletedItemDAO");
        this.templateDao = templateDao;
        this.cache = placeDao;
        this.deletedItemDao = deletedItemDao;
    }

    /**
     * The template whose id begins the record's guid, or null for a record made by hand.
     */
    public final RecordTemplate findTemplate(String recordId) {
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        String templateId = RecordUtils.RecordNames.extractTemplateId(recordId);
        // findFirst returns null when no template has this id.
        return templateDao.getRealm().where(RecordTemplate.class).equalTo("templateID", templateId).findFirst();
    }

    /**
     * Before templates are deleted: their pending record notifications are cancelled (the unique
     * work named after the template) and each deletion is logged for sync (type 3).
     */
    public final void detachTemplates(Iterable<RecordTemplate> templates) {
        Intrinsics.checkNotNullParameter(templates, "templates");
        for (RecordTemplate template : templates) {
            String templateId = template.getTemplateId();
            // Only shared templates have their unique work cancelled, and that work is named by
            // the template id. Every template is still logged as deleted.
            if (template.isTemplateShared()) {
                WorkManager.getInstance().cancelUniqueWork(templateId);
            }
            // Each marker records the current time, type 3 and the template's sheet id, so the
            // deletion carries the sheet it belonged to.
            deletedItemDao.markDeleted(templateId, DateTimeUtils.nowMillis(), 3, template.getSheetId());
        }
    }
}
