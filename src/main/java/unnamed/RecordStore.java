package unnamed;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Holds either a Realm database with an Android context (mode 2) or a weak-key throwable cache
 * (other modes); each method casts the fields for one of these uses.
 */
public final class RecordStore {
    public final Object store;
    public final Object context;
    public final int mode;
    
    public RecordStore(int mode) {
        this.mode = mode;
        // Initialize based on mode
        if (mode != 1) {
            // Both branches build the same map and queue, so the mode only changes lookup
            // behaviour in getThrowableList.
            store = new java.util.concurrent.ConcurrentHashMap<Object, Object>(16, 0.75f, 10);
            context = new java.lang.ref.ReferenceQueue();
        } else {
            store = new java.util.concurrent.ConcurrentHashMap<Object, Object>(16, 0.75f, 10);
            context = new java.lang.ref.ReferenceQueue();
        }
    }
    
    /**
     * Mode 2 marks the Realm-backed form; the throwable cache methods must not be called on it.
     */
    public RecordStore(Realm store, Context context) {
        this.mode = 2;
        this.store = store;
        this.context = context;
        Intrinsics.checkNotNullParameter(context, "context");
    }
    
    public final String saveSheet(
        String sheetId,
        Long[] timestamps,
        long dateLong,
        GeoTag geoTag,
        long dateModLong,
        boolean isFavorite,
        int difficulty,
        String description,
        String picFile,
        String guid,
        String audio
    ) {
        Intrinsics.checkNotNullParameter(sheetId, "sheetId");
        Intrinsics.checkNotNullParameter(geoTag, "geoTag");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(picFile, "picFile");
        Intrinsics.checkNotNullParameter(guid, "guid");
        Intrinsics.checkNotNullParameter(audio, "audio");
        
        String finalGuid = guid;
        // An empty guid means a new record, so a random one is generated and returned to the
        // caller.
        if (Intrinsics.areEqual(guid, "")) {
            finalGuid = RecordUtils.RecordNames.randomGuid();
        }
        
        // Save to database
        ((Realm) store).executeTransaction(new SaveSheetTransaction(
            finalGuid,
            sheetId,
            timestamps,
            dateLong,
            this,
            geoTag,
            dateModLong,
            isFavorite,
            difficulty,
            description,
            picFile,
            audio
        ));
        
        return finalGuid;
    }
    
    public final void deletePicture(String picture, String sheetId) {
        Intrinsics.checkNotNullParameter(picture, "picture");
        Intrinsics.checkNotNullParameter(sheetId, "sheetId");
        
        // Delete picture logic
        Realm realm = (Realm) store;
        // Counts every record sharing this picture name, including the one being edited.
        RealmQuery<Record> query = realm.where(Record.class);
        query.equalTo("picture", picture);
        RealmResults<Record> results = query.findAll();
        
        // Only remove the files when no other record still uses this picture
        if (results.size() <= 1) {
            Context ctx = (Context) context;
            Intrinsics.checkNotNullParameter(ctx, "context");
            
            String pictureFile = ImageStorage.getPicturePath(ctx, picture, false);
            String thumbFile = ImageStorage.getPicturePath(ctx, picture, true);
            
            // File deletion failures are swallowed so the database transaction still runs.
            try {
                new java.io.File(pictureFile).delete();
                new java.io.File(thumbFile).delete();
            } catch (Exception ignored) {}
            
            realm.executeTransaction(new DeletePictureTransaction(this, picture, sheetId));
        }
    }
    
    public final boolean hasTemplate(String guid) {
        Intrinsics.checkNotNullParameter(guid, "guid");
        
        String templateId = RecordUtils.RecordNames.extractTemplateId(guid);
        RecordTemplate template = findTemplate(templateId);
        // The guid must start with the template's id; a template found by the extracted id alone
        // is not enough.
        return template != null && StringsKt.startsWith(guid, template.getTemplateId(), false);
    }
    
    public final Record findRecord(String guid) {
        Intrinsics.checkNotNullParameter(guid, "guid");
        
        Realm realm = (Realm) store;
        RealmQuery<Record> query = realm.where(Record.class);
        query.equalTo("guid", guid);
        return (Record) query.findFirst();
    }
    
    public final RecordTemplate findTemplate(String templateId) {
        Intrinsics.checkNotNullParameter(templateId, "templateId");
        
        Realm realm = (Realm) store;
        RealmQuery<RecordTemplate> query = realm.where(RecordTemplate.class);
        query.equalTo("templateID", templateId);
        return (RecordTemplate) query.findFirst();
    }
    
    public final String getRecordText(String recordGuid) {
        Intrinsics.checkNotNullParameter(recordGuid, "recordGuid");
        
        Record record = findRecord(recordGuid);
        // A missing record reads as empty text rather than null.
        return record != null ? record.getText() : "";
    }
    
    public final GeoTag findOrCreateGeoTag(GeoTag geoTag) {
        Realm realm = (Realm) store;
        RealmQuery<GeoTag> query = realm.where(GeoTag.class);
        query.equalTo("id", geoTag.getId());
        GeoTag existing = (GeoTag) query.findFirst();
        
        // When no tag matches, an unsaved default tag with id 1 is returned instead of null.
        if (existing == null) {
            existing = new GeoTag();
            existing.id = 1L;
            existing.name = "";
            existing.nameLowerCase = GeoTagMigration.lowerCaseDefaultLocale("getDefault()", "", "this as java.lang.String).toLowerCase(locale)");
        }
        
        return existing;
    }
    
    public final List getThrowableList(Throwable throwable, boolean create) {
        java.lang.ref.ReferenceQueue queue = (java.lang.ref.ReferenceQueue) context;
        
        java.lang.ref.Reference reference;
        // Drops entries whose throwable was collected before looking up, keeping the map from
        // growing.
        while ((reference = queue.poll()) != null) {
            ((java.util.concurrent.ConcurrentHashMap) store).remove(reference);
        }
        
        Object key;
        List result;
        
        switch (mode) {
            case 0:
                // The lookup key has no queue; only the stored key is registered, so temporary
                // keys never appear in the queue.
                key = new ThrowableKey(throwable, null);
                java.util.concurrent.ConcurrentHashMap map = (java.util.concurrent.ConcurrentHashMap) store;
                List value = (List) map.get(key);
                if (value == null) {
                    value = new java.util.Vector(2);
                    // putIfAbsent keeps the first list stored under a race, so concurrent callers
                    // share one list.
                    List previous = (List) map.putIfAbsent(new ThrowableKey(throwable, queue), value);
                    if (previous != null) {
                        value = previous;
                    }
                }
                result = value;
                break;
                
            default:
                key = new ThrowableRef(throwable, null);
                map = (java.util.concurrent.ConcurrentHashMap) store;
                value = (List) map.get(key);
                // In modes other than 0 a missing entry is created only when create is true;
                // otherwise null is returned.
                if (create && value == null) {
                    value = new java.util.Vector(2);
                    List previous = (List) map.putIfAbsent(new ThrowableRef(throwable, queue), value);
                    if (previous != null) {
                        value = previous;
                    }
                }
                result = value;
                break;
        }
        
        return result;
    }
}
