package unnamed;

import io.realm.Realm;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FindItemTransaction extends Lambda implements Function1 {
    public final long id;
    public final long targetId;

    public FindItemTransaction(long id, long targetId) {
        super(1);
        this.id = id;
        this.targetId = targetId;
    }

    @Override
    public final Object invoke(Object o) {
        Realm realm = (Realm) o;
        Intrinsics.checkNotNullParameter(realm, "realm");
        EntityBase item = (EntityBase) realm.where(EntityBase.class).equalTo("id", this.id).findFirst();
        realm.executeTransaction(new EntityTargetTransaction(item, this.targetId));
        return Unit.INSTANCE;
    }
}
