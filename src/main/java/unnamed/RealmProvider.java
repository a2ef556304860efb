package unnamed;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

/**
 * Supplies Realm instances: one shared lazy instance, and short-lived ones through useRealm.
 */
public final class RealmProvider {
    public final SettingsPrefs sharedPrefHelper;
    public final MutableLiveData<Unit> realmChangeNotifier;
    public final Lazy<Realm> realmInstanceProvider;
    // The thread that opened the held instance; a Realm instance serves only the thread that opened it.
    private volatile Thread holderThread;


    public RealmProvider(SettingsPrefs sharedPrefHelper) {
        Intrinsics.checkNotNullParameter(sharedPrefHelper, "sharedPrefHelper");
        this.sharedPrefHelper = sharedPrefHelper;
        this.realmChangeNotifier = new MutableLiveData<>();
        // Runs when the lazy instance is first needed. After opening each new instance it emits on
        // realmChangeNotifier (from any thread) so observers can react.
        final class RealmFactory extends Lambda<Realm> implements Function0<Realm> {
            public RealmFactory() {
                super(0);
            }

            @Override
            public final Realm invoke() {
                RealmConfiguration config = RealmProvider.this.createRealmConfiguration();

                Realm instance = Realm.getInstance(config);
                holderThread = Thread.currentThread();
                RealmProvider.this.realmChangeNotifier.postValue(null);
                return instance;
            }
        }
        this.realmInstanceProvider = LazyKt.lazy(new RealmFactory());
    }

    public final RealmConfiguration createRealmConfiguration() {
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();

        String filename = sharedPrefHelper.buildRealmFileName();
        // A null or empty file name is rejected before the builder receives it.
        if (filename == null || filename.isEmpty()) {
            throw new IllegalArgumentException("A non-empty filename must be provided");
        }
        builder.name(filename);
        builder.schemaVersion(8L);

        builder.migration(new DatabaseMigration());
        builder.allowWritesOnUiThread(true);

        return builder.build();
    }

    public final Realm getRealm() {
        Object instance = realmInstanceProvider.getValue();
        // another thread (the sync service's) gets its own instance, so closing it leaves the held one open
        if (holderThread != Thread.currentThread()) {
            return Realm.getInstance(createRealmConfiguration());
        }
        // refreshRealm closes the held instance; as the first commit's resettable holder did, the
        // next read opens the thread's realm again
        if (((Realm) instance).isClosed()) {
            instance = Realm.getInstance(createRealmConfiguration());
        }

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
            if (result instanceof RealmObject) {
                Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper());
            }
        } catch (Throwable e) {
            // Keeps the error so closing can be given it, then rethrows it unchanged.
            failure = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(realm, failure);
        }

        return (T) result;
    }

    static {
        PropertyReference1Impl realmInstanceRef = new PropertyReference1Impl(RealmProvider.class, "realmInstance", "getRealmInstance()Lio/realm/Realm;", 0);
        delegates = new KProperty[]{realmInstanceRef};
    }

    public static final KProperty<Object>[] delegates;
}
