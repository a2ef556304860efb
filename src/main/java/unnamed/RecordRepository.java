/*
 * Looks up and deletes Record objects stored in Realm. Lookups query by geo tag id or by guid.
 * deleteRecords first writes deletion entries for the records, then removes the records in a
 * second transaction. It then deletes every picture file that no remaining record references and
 * logs that picture as deleted. The sheet id used for these entries comes from the first record,
 * or is an empty string when there is none.
 */
package unnamed;

import android.content.Context;

import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RecordRepository {
    public final CategoryRepository recordDAO;
    public final Mapper deletedItemDAO;
    public final EntryDao placeDAO;

    public final LocalStore fileManager;

    public RecordRepository(CategoryRepository recordDao, Mapper deletedItemDao, EntryDao placeDao, LocalStore fileManager) {
        Intrinsics.checkNotNullParameter(recordDao, "recordDAO");
        Intrinsics.checkNotNullParameter(deletedItemDao, "deletedItemDAO");
        Intrinsics.checkNotNullParameter(placeDao, "placeDAO");
        Intrinsics.checkNotNullParameter(fileManager, "fileManager");

        recordDAO = recordDao;
        this.deletedItemDAO = deletedItemDao;
        this.placeDAO = placeDao;
        this.fileManager = fileManager;
    }

    public final RealmResults<Record> findRecordsByGeoTag(long geoTagId) {
        CategoryRepository recordDao = this.recordDAO;

        RealmQuery query = recordDao.getRealm().where(Record.class);
        query.equalTo("geoTag.id", geoTagId);
        // The results are live Realm results from the realm returned by the record DAO.
        RealmResults<Record> records = (RealmResults<Record>) query.findAll();

        return records;
    }

    public final Record findRecordById(String recordId) {
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        CategoryRepository recordDao = this.recordDAO;

        RealmQuery query = recordDao.getRealm().where(Record.class);
        query.equalTo("guid", recordId);
        Record record = (Record) query.findFirst();
        if (record == null) {

            // An unknown guid raises an error, so callers always receive a non-null Record.
            throw new IllegalArgumentException("Cannot find record with id " + recordId);
        }
        return record;
    }

    public final void deleteRecords(RealmResults<Record> records) {
        Record first = (Record) CollectionsKt.firstOrNull(records);
        // With an empty collection, firstOrNull gives null and the sheet id falls back to "".
        String firstCategory = ((first != null) ? first.getSheetId() : null);
        if (firstCategory == null) {
            firstCategory = "";
        }

        // Picture names and guids are copied out before the deletion transaction, because Realm
        // objects can no longer be read once deleted.
        ArrayList pictures = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(records, 10));
        Iterator iterator = records.iterator();
        while (iterator.hasNext()) {
            pictures.add(((Record) iterator.next()).getPicFile());
        }

        Record head = (Record) CollectionsKt.firstOrNull(records);
        String headCategory = ((head != null) ? head.getSheetId() : null);
        if (headCategory == null) {
            headCategory = "";
        }

        ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(records, 10));
        Iterator iterator0 = records.iterator();
        while (iterator0.hasNext()) {
            ids.add(((Record) iterator0.next()).getGuid());
        }

        // One timestamp is shared by all record deletion entries written in this call.
        SimpleDateFormat dateFormat = DateTimeUtils.timestampFormat;
        long now = DateTimeUtils.nowMillis();
        Mapper objectRemoved = this.deletedItemDAO;

        // Entries for every guid, each with now and the sheet id, are written in their own
        // transaction. A second transaction then removes the records.
        objectRemoved.database.getRealm().executeTransaction(new RecordRealmObject(ids, now, headCategory));
        CategoryRepository recordDao = this.recordDAO;

        recordDao.getRealm().executeTransaction(new RecordsRemoval(records));

        // A picture shared by several records in the batch appears once per record, so its check
        // and its deletion entry run once per occurrence.
        for (String picture : (ArrayList<String>) pictures) {
            // Records without a picture carry an empty name and are skipped.
            if (Intrinsics.areEqual(picture, "")) {
                continue;
            }
            Intrinsics.checkNotNullParameter(picture, "picture");
            RealmQuery query = recordDao.getRealm().where(Record.class);
            query.equalTo("picture", picture);
            // the picture files are removed only when no remaining record refers to them
            if (query.count() == 0L) {
                Context context = this.fileManager.context;
                String path = ImageStorage.getPicturePath(context, picture, false);
                // The full image path and the preview path are built from the same name, and the
                // true flag gives the preview.
                String previewPath = ImageStorage.getPicturePath(context, picture, true);
                // Any exception while deleting the files is swallowed, and the picture is still
                // recorded as deleted below.
                try {
                    new File(path).delete();
                    new File(previewPath).delete();
                } catch (Exception e) {
                }

                Mapper objectRemoved0 = this.deletedItemDAO;
                SimpleDateFormat format = DateTimeUtils.timestampFormat;
                // Unlike the record entries, each picture entry takes its own fresh timestamp.
                objectRemoved0.markDeleted(picture, DateTimeUtils.nowMillis(), 4, firstCategory);
            }
        }
    }
}
