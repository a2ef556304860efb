/*
 * A Realm write that empties a record's picture file name.
 */
package unnamed;

import io.realm.Realm;

/**
 * Takes the picture off a record whose picture is being replaced. kind is 0, the only kind used.
 */
public final class ClearPictureTransaction implements Realm.Transaction {
    public final int kind;
    public final Record record;
    public final LedgerRepository repository;

    public ClearPictureTransaction(int kind, Record record, LedgerRepository repository) {
        this.kind = kind;
        this.record = record;
        this.repository = repository;
    }

    @Override
    public final void execute(Realm realm) {
        // The empty string marks no picture; the picture file itself is not touched here.
        record.setPicFile("");
    }
}
