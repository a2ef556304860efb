/*
 * Declares a closeable store of events keyed by transport context: it inserts and checks records,
 * lists keys, counts records, reads and updates a long value per context, and saves or deletes
 * batches of stored events.
 */
package unnamed;

import java.io.Closeable;

public interface EventStore extends Closeable {
    void deleteRecords(Iterable<StoredEvent> events);

    Iterable<StoredEvent> getEvents(TransportContext transportContext);

    int getCount();

    long getRecordId(TransportContext transportContext);

    boolean hasRecord(TransportContext transportContext);

    InsertedRecord insertRecord(TransportContext transportContext, EventInternal eventInternal);

    Iterable<TransportContext> listKeys();

    void saveRecords(Iterable<StoredEvent> events);

    void updateRecord(long value, TransportContext transportContext);
}
