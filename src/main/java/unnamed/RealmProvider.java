package unnamed;

import android.os.Looper;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

/**
 * Supplies Realm instances: one shared lazy instance guarded by lock, and short-lived ones through
 * useRealm.
 */
public final class RealmProvider {
    public final SettingsPrefs sharedPrefHelper;
    public final LockObject lock;
    public final SingleLiveEvent<Unit> realmChangeNotifier;
    public final ResettableLazy realmInstanceProvider;


    public RealmProvider(SettingsPrefs sharedPrefHelper) {
        Intrinsics.checkNotNullParameter(sharedPrefHelper, "sharedPrefHelper");
        this.sharedPrefHelper = sharedPrefHelper;
        this.lock = new LockObject();
        this.realmChangeNotifier = new SingleLiveEvent<>();
        // Runs when the lazy instance is first needed. After opening each new instance it emits on
        // realmChangeNotifier so observers can react.
        final class RealmFactory extends Lambda implements Function0 {
            public RealmFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                RealmConfiguration config = RealmProvider.this.createRealmConfiguration();

                Realm instance = Realm.getInstance(config);
                RealmProvider.this.realmChangeNotifier.emit(null);
                return instance;
            }
        }
        this.realmInstanceProvider = ImageStorage.createResettableLazy(lock, new RealmFactory());
    }

    public final RealmConfiguration createRealmConfiguration() {
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();

        String filename = sharedPrefHelper.buildRealmFileName();
        // A null or empty file name is rejected before the builder receives it.
        if (filename == null || filename.isEmpty()) {
            throw new IllegalArgumentException("A non-empty filename must be provided");
        }
        builder.b = filename;
        builder.b(8L);

        builder.d_3 = new RealmSchemaMigration();
        builder.k = true;

        return builder.build();
    }

    public final Realm getRealm() {

        // delegates[0] is the realmInstance property reference that the lazy holder is keyed by.
        KProperty<Object> property = delegates[0];
        Object instance = realmInstanceProvider.getValue(property);

        Intrinsics.checkNotNullExpressionValue(instance, "<get-realmInstance>(...)");
        return (Realm) instance;
    }

    /**
     * Opens its own Realm for every call and closes it in finally, whether the action returns or
     * throws.
     */
    public final <T> T useRealm(Function1<? super Realm, ? extends T> useRealmAction) {
        RealmConfiguration config = createRealmConfiguration();

        Object result;
        Realm realm = Realm.getInstance(config);
        Throwable failure = null;

        try {
            Intrinsics.checkNotNullExpressionValue(realm, "realm");
            result = useRealmAction.invoke(realm);
            if (result instanceof ExistingSheet) {
                Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper());
            }
        } catch (Throwable e) {
            // Keeps the error so closing can be given it, then rethrows it unchanged.
            failure = e;
            throw e;
        } finally {
            ImageStorage.closeSuppressed(realm, failure);
        }

        return (T) result;
    }

    static {
        PropertyReference1Impl realmInstanceRef = new PropertyReference1Impl(RealmProvider.class, "realmInstance", "getRealmInstance()Lio/realm/Realm;", 0);
        delegates = new KProperty[]{realmInstanceRef};
    }

    public static final KProperty<Object>[] delegates;
}
