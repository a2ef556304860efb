/*
 * For each recurring entry from the sync file, it parses the remote modification time and finds
 * the local template by global id. It skips the entry unless the template is missing or older;
 * otherwise it copies the entry's fields, resolves the place and upserts the template.
 */
package unnamed;

import io.realm.Realm;

import java.util.List;

/**
 * Dropbox sync: stores the recurring records of TemplatesAudio.plist.gz. A template is written
 * when it is new here or the remote copy is newer; its place is the stored place of that name and
 * address, else the default place.
 */
public final class SaveTemplatesTransaction implements Realm.Transaction {
    public final List<PlistEntry> templates;
    public final LedgerRepository repository;

    public SaveTemplatesTransaction(List<PlistEntry> templates, LedgerRepository repository) {
        this.templates = templates;
        this.repository = repository;
    }

    @Override
    public final void execute(Realm realm) {
        for (PlistEntry entry : templates) {
            long modified = DateTimeUtils.parseUtcTime(entry.getModified());
            RecordTemplate template = realm.where(RecordTemplate.class).equalTo("templateID", entry.getGlobalId()).findFirst();
            // Equal times count as already synced, so only a strictly newer remote copy overwrites
            // the local template.
            if (template != null && template.dateModified >= modified) {
                continue;
            }
            if (template == null) {
                template = new RecordTemplate();
                // The key is set only on a new template; an existing one keeps its key and has all
                // other fields overwritten below.
                template.templateID = entry.getGlobalId();
            }
            template.recordGuid = entry.getLastEntryGuid();
            template.sheetId = entry.getListGuid();
            template.amount = entry.getBalance();
            // Parsed with the same parser as the modification time, so both fields hold times in
            // the same unit.
            template.nextOccurrence = DateTimeUtils.parseUtcTime(entry.getNextOccurrenceDate());
            template.recTypeEnum = entry.getRecurrenceInterval();
            template.repeatWeek = entry.getRecurrenceWeekDays();
            template.category = entry.getCategory();
            template.type = entry.getEntryType();
            template.description = entry.getComment();
            template.dayOfMonth = entry.getCreationDayOfMonth();
            template.dateModified = modified;
            // The lookup goes through the repository, so templates never end up with a null
            // geoTag.
            GeoTag place = repository.getGeoTagByPlace(entry.getPlace(), entry.getPlaceAddress());
            template.geoTag = place != null ? place : GeoTag.Defaults.getDefault();
            realm.insertOrUpdate(template);
        }
    }
}
