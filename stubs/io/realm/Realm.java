// Stand-in for Realm Java's io.realm.Realm (its native core cannot load on the JVM). The objects of
// each configuration live in memory, shared by all its instances, and are written to the
// configuration's file on every commit (see RealmCache).
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {
    // The open instance of each Realm file on this thread.
    private static final ThreadLocal<Map<String, Realm>> THREAD_INSTANCES = ThreadLocal.withInitial(HashMap::new);
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmCache cache) {
        super(cache);
    }

    /**
     * Realm Java's init also sets a default configuration. This stub does not, so
     * getDefaultInstance throws until setDefaultConfiguration is called.
     */
    public static synchronized void init(Context context) {
        Context application = context.getApplicationContext();
        applicationContext = application != null ? application : context;
    }

    static synchronized Context getApplicationContext() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return applicationContext;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Map<String, Realm> open = THREAD_INSTANCES.get();
        Realm realm = open.get(configuration.getPath());
        if (realm != null && !realm.isClosed()) {
            realm.localCount++;
            realm.cache.reloadIfReplaced();
            return realm;
        }
        realm = new Realm(RealmCache.open(configuration));
        open.put(configuration.getPath(), realm);
        return realm;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz, null);
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        if (isInTransaction()) {
            commitTransaction();
        }
    }

    /** Stores the object, replacing the stored one with the same primary key; it stays unmanaged. */
    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkIfInTransaction();
        IdentityHashMap<Object, RealmModel> done = new IdentityHashMap<>();
        for (RealmModel object : new ArrayList<>(objects)) {
            cache.copyIn(object, true, done);
        }
    }

    /** Like insertOrUpdate, and gives back the managed object. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        // A class without a @PrimaryKey field is stored here as a new object. Realm Java's
        // copyToRealmOrUpdate throws IllegalArgumentException for such a class.
        checkIfInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return (E) cache.copyIn(object, true, new IdentityHashMap<>());
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        checkIfValid();
        checkManaged(object);
        return RealmCache.copyOut(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        checkIfValid();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            checkManaged(object);
            copies.add(RealmCache.copyOut(object, done));
        }
        return copies;
    }

    /** Deletes every stored object of the class. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkIfInTransaction();
        cache.delete(new ArrayList<>(cache.table(clazz)));
    }

    private void checkManaged(RealmModel object) {
        if (RealmCache.ownerOf(object) != cache) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }
}
