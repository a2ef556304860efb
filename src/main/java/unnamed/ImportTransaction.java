/*
 * A Realm write transaction storing resultRecords, which must be filled before it runs.
 */
package unnamed;

import io.realm.Realm;

/**
 * Saves the records the import converted (CsvImportRepository.resultRecords) in one transaction.
 */
public final class ImportTransaction implements Realm.Transaction {
    private final CsvImportRepository repository;

    public ImportTransaction(CsvImportRepository repository) {
        this.repository = repository;
    }

    @Override
    public void execute(Realm realm) {
        // insertOrUpdate overwrites objects whose primary key is already stored.
        realm.insertOrUpdate(repository.resultRecords);
    }
}
