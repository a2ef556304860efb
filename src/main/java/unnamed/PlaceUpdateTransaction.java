package unnamed;

import io.realm.Realm;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceUpdateTransaction implements Realm.Transaction {
    public final QueryResults templates;
    public final GeoTag newPlace;
    public final long templateId;

    public PlaceUpdateTransaction(QueryResults templates, GeoTag newPlace, long templateId) {
        this.templates = templates;
        this.newPlace = newPlace;
        this.templateId = templateId;
    }

    @Override
    public final void execute(Realm realm) {
        GeoTag geoTag = this.newPlace;
        Intrinsics.checkNotNullParameter(geoTag, "$newPlace");
        OrderedCollection templates = this.templates;
        Intrinsics.checkNotNullExpressionValue(templates, "templates");
        Iterator iterator = templates.iterator();
        while (iterator.hasNext()) {
            RecordTemplate template = (RecordTemplate) iterator.next();
            template.setPlace(geoTag);
            template.setTemplateId(templateId);
        }
        realm.D(templates);
    }
}
