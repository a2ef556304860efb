/*
 * Realm transaction that puts a new place on every template in a result set, writes the given
 * value into each template's modified date, and saves them back.
 */
package unnamed;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceUpdateTransaction implements Realm.Transaction {
    public final RealmResults templates;
    public final GeoTag newPlace;
    /**
     * Written unchanged into the modified date of every template.
     */
    public final long templateId;

    public PlaceUpdateTransaction(RealmResults templates, GeoTag newPlace, long templateId) {
        this.templates = templates;
        this.newPlace = newPlace;
        this.templateId = templateId;
    }

    @Override
    public final void execute(Realm realm) {
        GeoTag geoTag = this.newPlace;
        Intrinsics.checkNotNullParameter(geoTag, "$newPlace");
        OrderedRealmCollection templates = this.templates;
        Intrinsics.checkNotNullExpressionValue(templates, "templates");
        // Runs inside the transaction, so the edits to the managed templates are allowed here and
        // commit with it.
        Iterator iterator = templates.iterator();
        while (iterator.hasNext()) {
            RecordTemplate template = (RecordTemplate) iterator.next();
            template.setPlace(geoTag);
            template.setDateModified(templateId);
        }
        // Saves the whole collection by inserting or updating by primary key once the loop has
        // changed every template.
        realm.insertOrUpdate(templates);
    }
}
