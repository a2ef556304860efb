/*
 * Realm transaction that fills in a missing place on each template, using the record whose guid
 * the template holds. The transaction only sets the field on the template objects it is given.
 */
package unnamed;

import io.realm.Realm;

/**
 * Gives the templates of an older version, which had no place, the place of their last record, or
 * the default place when that record is gone.
 */
public final class TemplateGeoTagTransaction implements Realm.Transaction {
    public final Iterable<RecordTemplate> templates;
    public final LedgerRepository repository;

    public TemplateGeoTagTransaction(Iterable<RecordTemplate> templates, LedgerRepository repository) {
        this.templates = templates;
        this.repository = repository;
    }

    @Override
    public final void execute(Realm realm) {
        for (RecordTemplate template : templates) {
            // Templates that already have a place are left alone, so running the transaction again
            // changes nothing.
            if (template.geoTag == null) {
                Record record = repository.findRecord(template.recordGuid);
                // The default place is stored by then: MainActivity reads it before this runs.
                template.geoTag = record != null ? record.geoTag : repository.getDefaultGeoTag();
            }
        }
    }
}
