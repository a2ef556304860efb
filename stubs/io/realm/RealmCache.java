// Part of the Realm stand-in (in Realm Java, RealmCache keeps the open instances of each Realm
// file): the objects of one Realm file, shared by every open instance of it. They are read from the
// file (Java serialization of the whole object graph, so links survive) when the first instance
// opens, written back to it on every commit, and dropped when the last instance closes, so the next
// open reads the file again. An open also reads the file again when it was replaced meanwhile (a
// restored backup).
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class RealmCache {
    private static final Map<String, RealmCache> caches = new HashMap<>();
    // Every managed object (by identity) and the cache that holds it.
    private static final Map<Object, RealmCache> owners = new IdentityHashMap<>();
    private static final Set<Object> deleted = Collections.newSetFromMap(new IdentityHashMap<>());
    private static final Map<Class<?>, List<Field>> fieldsByClass = new HashMap<>();

    final RealmConfiguration configuration;
    private LinkedHashMap<Class<?>, ArrayList<RealmModel>> tables;
    private long schemaVersion;
    // Modification time and length of the file as last read or written.
    private String fileStamp = "";
    private int openCount;
    // Raised on every change, so live results know when to run their query again.
    long version;
    private final List<RealmResults<?>> listened = new ArrayList<>();

    private RealmCache(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    static synchronized RealmCache open(RealmConfiguration configuration) {
        RealmCache cache = caches.get(configuration.getPath());
        if (cache == null) {
            cache = new RealmCache(configuration);
            caches.put(configuration.getPath(), cache);
            cache.load();
        } else if (!cache.fileStamp.equals(stamp(configuration))) {
            cache.reload();
        }
        cache.openCount++;
        return cache;
    }

    static synchronized void release(RealmCache cache) {
        if (--cache.openCount == 0) {
            caches.remove(cache.configuration.getPath());
            // The objects of the last instance become unmanaged here but still count as valid. In
            // Realm Java they stay managed, and isValid turns false once the Realm is closed.
            owners.values().removeIf(owner -> owner == cache);
        }
    }

    static synchronized RealmCache ownerOf(Object object) {
        return owners.get(object);
    }

    static synchronized boolean isDeleted(Object object) {
        return deleted.contains(object);
    }

    private static String stamp(RealmConfiguration configuration) {
        File file = new File(configuration.getPath());
        return file.lastModified() + ":" + file.length();
    }

    private void load() {
        tables = new LinkedHashMap<>();
        schemaVersion = configuration.getSchemaVersion();
        fileStamp = stamp(configuration);
        File file = new File(configuration.getPath());
        if (!file.isFile() || file.length() == 0) {
            return;
        }
        long fileVersion;
        try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            fileVersion = in.readLong();
            @SuppressWarnings("unchecked")
            LinkedHashMap<Class<?>, ArrayList<RealmModel>> read = (LinkedHashMap<Class<?>, ArrayList<RealmModel>>) in.readObject();
            tables = read;
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            throw new IllegalStateException("Cannot read the Realm file " + file, e);
        }
        for (ArrayList<RealmModel> table : tables.values()) {
            for (RealmModel object : table) {
                owners.put(object, this);
            }
        }
        if (fileVersion < schemaVersion && configuration.getMigration() != null) {
            configuration.getMigration().migrate(new DynamicRealm(this), fileVersion, schemaVersion);
        }
        // A file written with a higher version than the configuration's still opens here and keeps
        // that version. Realm Java throws IllegalArgumentException in that case.
        schemaVersion = Math.max(fileVersion, schemaVersion);
    }

    /** Writes every stored object to the configuration's file, replacing it in one rename. */
    void save() {
        adoptLinkedObjects();
        File file = new File(configuration.getPath());
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        File temp = new File(file.getPath() + ".writing");
        try (ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(temp)))) {
            out.writeLong(schemaVersion);
            out.writeObject(tables);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write the Realm file " + file, e);
        }
        if (!temp.renameTo(file)) {
            throw new IllegalStateException("Cannot replace the Realm file " + file);
        }
        fileStamp = stamp(configuration);
        changed();
    }

    /** Drops the changes since the last commit by reading the file again. */
    void reload() {
        synchronized (RealmCache.class) {
            owners.values().removeIf(owner -> owner == this);
            load();
        }
        changed();
    }

    /** Reads the file again when it was replaced since it was last read or written (a restored backup). */
    void reloadIfReplaced() {
        synchronized (RealmCache.class) {
            if (!fileStamp.equals(stamp(configuration))) {
                reload();
            }
        }
    }

    void changed() {
        version++;
    }

    /**
     * Listeners run synchronously inside commitTransaction, on the committing thread, and this
     * includes results that belong to other threads' instances. Realm Java delivers the changes
     * later through each thread's Looper.
     */
    void notifyListeners() {
        for (RealmResults<?> results : new ArrayList<>(listened)) {
            results.notifyListeners();
        }
    }

    void listen(RealmResults<?> results) {
        // By identity: results with the same rows are equal as lists.
        for (RealmResults<?> other : listened) {
            if (other == results) {
                return;
            }
        }
        listened.add(results);
    }

    ArrayList<RealmModel> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, key -> new ArrayList<>());
    }

    /**
     * Stores an unmanaged object (and the unmanaged objects it links to) and returns the managed
     * one: a new object, or with update the stored object of the same primary key, overwritten.
     */
    RealmModel copyIn(RealmModel object, boolean update, Map<Object, RealmModel> done) {
        RealmCache owner = ownerOf(object);
        if (owner == this) {
            return object;
        }
        RealmModel copy = done.get(object);
        if (copy != null) {
            return copy;
        }
        Class<?> clazz = object.getClass();
        Field key = primaryKey(clazz);
        RealmModel target = key == null ? null : findByKey(clazz, key, read(key, object));
        if (target != null && !update) {
            throw new IllegalArgumentException("Primary key value already exists: " + read(key, object));
        }
        if (target == null) {
            // The managed object is a plain model instance, so setting its fields outside a
            // transaction is not refused here. Realm Java throws IllegalStateException in that
            // case.
            target = (RealmModel) newInstance(clazz);
            table(clazz).add(target);
            synchronized (RealmCache.class) {
                owners.put(target, this);
            }
        }
        done.put(object, target);
        for (Field field : fields(clazz)) {
            write(field, target, copyValue(read(field, object), update, done));
        }
        changed();
        return target;
    }

    private Object copyValue(Object value, boolean update, Map<Object, RealmModel> done) {
        if (value instanceof RealmModel) {
            return copyIn((RealmModel) value, update, done);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(element instanceof RealmModel ? copyIn((RealmModel) element, update, done) : element);
            }
            return list;
        }
        return value;
    }

    /** A managed object set on a link of a stored object is stored itself, as Realm does. */
    private void adoptLinkedObjects() {
        Map<Object, RealmModel> done = new IdentityHashMap<>();
        for (ArrayList<RealmModel> table : new ArrayList<>(tables.values())) {
            for (RealmModel object : new ArrayList<>(table)) {
                for (Field field : fields(object.getClass())) {
                    Object value = read(field, object);
                    if (value instanceof RealmModel && ownerOf(value) != this) {
                        write(field, object, copyIn((RealmModel) value, true, done));
                    } else if (value instanceof RealmList) {
                        @SuppressWarnings("unchecked")
                        RealmList<Object> list = (RealmList<Object>) value;
                        for (int i = 0; i < list.size(); i++) {
                            Object element = list.get(i);
                            if (element instanceof RealmModel && ownerOf(element) != this) {
                                list.set(i, copyIn((RealmModel) element, true, done));
                            }
                        }
                    }
                }
            }
        }
    }

    /** Removes the objects; links to them become null and lists drop them, as in Realm. */
    void delete(Collection<?> objects) {
        Set<Object> removed = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object object : objects) {
            if (ownerOf(object) == this) {
                removed.add(object);
            }
        }
        if (removed.isEmpty()) {
            return;
        }
        for (ArrayList<RealmModel> table : tables.values()) {
            table.removeIf(removed::contains);
            for (RealmModel object : table) {
                for (Field field : fields(object.getClass())) {
                    Object value = read(field, object);
                    if (value instanceof RealmModel && removed.contains(value)) {
                        write(field, object, null);
                    } else if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeIf(removed::contains);
                    }
                }
            }
        }
        synchronized (RealmCache.class) {
            for (Object object : removed) {
                owners.remove(object);
                deleted.add(object);
            }
        }
        changed();
    }

    /** A detached copy of a stored object and of everything it links to. */
    @SuppressWarnings("unchecked")
    static <E> E copyOut(E object, Map<Object, Object> done) {
        if (object instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) object) {
                list.add(copyOut(element, done));
            }
            return (E) list;
        }
        if (!(object instanceof RealmModel)) {
            return object;
        }
        Object copy = done.get(object);
        if (copy == null) {
            copy = newInstance(object.getClass());
            done.put(object, copy);
            for (Field field : fields(object.getClass())) {
                write(field, copy, copyOut(read(field, object), done));
            }
        }
        return (E) copy;
    }

    private RealmModel findByKey(Class<?> clazz, Field key, Object value) {
        for (RealmModel candidate : table(clazz)) {
            Object candidateValue = read(key, candidate);
            if (candidateValue == null ? value == null : candidateValue.equals(value)) {
                return candidate;
            }
        }
        return null;
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /** The stored fields of a model class: its own and its superclasses' instance fields. */
    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> fields = fieldsByClass.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // Fields with Realm's @Ignore annotation are not skipped here, so they are
                    // stored and copied. Realm Java leaves them out.
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            fieldsByClass.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    /**
     * The values at a field path such as "geoTag.id": links are followed, and a list of links
     * gives the values of all its elements.
     */
    static List<Object> pathValues(Object object, String path) {
        List<Object> values = new ArrayList<>();
        values.add(object);
        for (String name : path.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object value : values) {
                if (value instanceof Collection) {
                    for (Object element : (Collection<?>) value) {
                        if (element != null) {
                            next.add(read(field(element.getClass(), name), element));
                        }
                    }
                } else if (value != null) {
                    next.add(read(field(value.getClass(), name), value));
                }
            }
            values = next;
        }
        List<Object> flat = new ArrayList<>();
        for (Object value : values) {
            if (value instanceof Collection) {
                flat.addAll((Collection<?>) value);
            } else {
                flat.add(value);
            }
        }
        return flat;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T newInstance(Class<T> clazz) {
        try {
            java.lang.reflect.Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A model class needs a constructor without arguments: " + clazz, e);
        }
    }
}
