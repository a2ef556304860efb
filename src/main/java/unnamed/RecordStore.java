/*
 * Reads and writes records, templates and geo tags in a Realm database and manages the picture
 * files stored through the Android context. Every query and transaction goes through the one Realm
 * held here, so callers must use a store on a thread where that Realm may be used. Writes are
 * handed to transaction objects that receive this store.
 */
package unnamed;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Record operations on a Realm database, with the Android context for the picture files.
 */
public final class RecordStore {
    public final Realm realm;
    public final Context context;

    /**
     * Both fields are assigned before the context is checked, so a null context throws only after
     * assignment.
     */
    public RecordStore(Realm realm, Context context) {
        this.realm = realm;
        this.context = context;
        Intrinsics.checkNotNullParameter(context, "context");
    }
    
    /**
     * Returns the guid actually stored, which differs from the argument when a blank guid was
     * passed.
     */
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
        // A blank guid such as "" is replaced with a generated one; any other value, even
        // whitespace, is kept as given.
        if (Intrinsics.areEqual(guid, "")) {
            finalGuid = RecordUtils.RecordNames.generateGuid();
        }
        
        // Save to database
        realm.executeTransaction(new SaveSheetTransaction(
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
    
    /**
     * Removes the picture files and runs the delete transaction only when the picture is unused
     * elsewhere. For example, if two records share "a.jpg" the count is 2 and nothing happens.
     * With zero or one match, both files are deleted and the transaction runs.
     */
    public final void deletePicture(String picture, String sheetId) {
        Intrinsics.checkNotNullParameter(picture, "picture");
        Intrinsics.checkNotNullParameter(sheetId, "sheetId");
        
        // Delete picture logic
        // Counts every record sharing this picture name, including the one being edited.
        RealmQuery<Record> query = realm.where(Record.class);
        query.equalTo("picture", picture);
        RealmResults<Record> results = query.findAll();
        
        // Only remove the files when no other record still uses this picture
        if (results.size() <= 1) {
            Context ctx = context;
            Intrinsics.checkNotNullParameter(ctx, "context");
            
            // The boolean flag selects between the two paths deleted below.
            String pictureFile = ImageStorage.getPicturePath(ctx, picture, false);
            String thumbFile = ImageStorage.getPicturePath(ctx, picture, true);
            
            // File.delete returns false for a missing file, and any exception thrown here is
            // ignored, so the database transaction still runs.
            try {
                new java.io.File(pictureFile).delete();
                new java.io.File(thumbFile).delete();
            } catch (Exception ignored) {}
            
            realm.executeTransaction(new DeletePictureTransaction(this, picture, sheetId));
        }
    }
    
    public final boolean hasTemplate(String guid) {
        Intrinsics.checkNotNullParameter(guid, "guid");
        
        // Example: the template id extracted from the guid is looked up, then checked again
        // against the guid text, case-sensitively.
        String templateId = RecordUtils.RecordNames.extractTemplateId(guid);
        RecordTemplate template = findTemplate(templateId);
        // The guid must hold the template's id (REC_<id>_...); a template found by the extracted id alone
        // is not enough.
        return template != null && StringsKt.contains(guid, template.getTemplateId(), false);
    }
    
    public final Record findRecord(String guid) {
        Intrinsics.checkNotNullParameter(guid, "guid");
        
        RealmQuery<Record> query = realm.where(Record.class);
        query.equalTo("guid", guid);
        // Returns the first match, or null when no record has this guid.
        return (Record) query.findFirst();
    }
    
    public final RecordTemplate findTemplate(String templateId) {
        Intrinsics.checkNotNullParameter(templateId, "templateId");
        
        RealmQuery<RecordTemplate> query = realm.where(RecordTemplate.class);
        // The model field is "templateID", spelled differently from the parameter; the query
        // string must match the model.
        query.equalTo("templateID", templateId);
        return (RecordTemplate) query.findFirst();
    }
    
    public final String getRecordText(String recordGuid) {
        Intrinsics.checkNotNullParameter(recordGuid, "recordGuid");
        
        Record record = findRecord(recordGuid);
        // Returns the record's linked guid, or "" when no record matches.
        return record != null ? record.getLinkedGuid() : "";
    }
    
    /**
     * The argument is not null-checked. A tag missing from the database is replaced by a new one
     * with id 1 and an empty name, which is not saved here.
     */
    public final GeoTag resolveGeoTag(GeoTag geoTag) {
        RealmQuery<GeoTag> query = realm.where(GeoTag.class);
        query.equalTo("id", geoTag.getId());
        GeoTag existing = (GeoTag) query.findFirst();
        
        if (existing == null) {
            existing = new GeoTag();
            existing.id = 1L;
            existing.name = "";
        }
        
        return existing;
    }
}
