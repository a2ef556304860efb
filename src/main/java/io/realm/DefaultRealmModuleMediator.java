/*
 * Routes Realm schema and persistence operations for twelve model classes to per-class code. Each
 * branch is chosen by the object's model class, which is the superclass for a proxy and the
 * object's own class otherwise. Some classes are written inline through OsObjectBuilder or static
 * native Table calls, while others are handed to static helpers on the single-letter classes with
 * the same arguments. One HashMap cache is threaded through each whole object graph: the inline
 * copyOrUpdate code stores source-to-proxy pairs, insert and insertOrUpdate store
 * source-to-row-index pairs, and createDetachedCopy stores depth records, so an object reached
 * twice is written or copied once. getModelClass and getSimpleClassNameImpl must stay exact
 * inverses of each other.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.CategoryBudgetItemFields;
import unnamed.RealmList;
import unnamed.CurrencyItemFields;
import unnamed.DeletedCategoryItemFields;
import unnamed.DeletedItemFields;
import unnamed.FilterItemFields;
import unnamed.GeoTag;
import unnamed.RealmModel;
import unnamed.DeletedCategoryItem;
import unnamed.DeletedItem;
import unnamed.SettingsStore;
import unnamed.GroupEntity;
import unnamed.RecordTemplateFields;
import unnamed.RealmObject;
import unnamed.SettingsEntity;
import unnamed.SortOrderFields;
import unnamed.EntityBase;
import unnamed.RealmObjectModel;
import unnamed.CurrencyEntity;
import unnamed.Sheet;
import unnamed.FilterItem;
import unnamed.CategoryBudgetItem;
import unnamed.RealmProxyMediator;
import unnamed.ColumnInfo;
import unnamed.RealmSchema;
import unnamed.RecordTemplate;
import unnamed.Row;
import unnamed.Record;

/**
 * Every class-specific method below tests the same twelve model classes with equals, in a fixed
 * order, and most of them end by throwing getMissingProxyClassException for any other class.
 * Adding a model class therefore means adding it to MODEL_CLASSES, getSchemaInfoMap, both
 * name-mapping methods and each dispatch chain. isValidClassImpl is the exception: it tests with
 * isAssignableFrom and returns false for an unknown class.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Read-only set of the twelve model classes this module covers. It is built once when the
     * class loads and returned as the same instance by getModelClasses, so it must list exactly
     * the classes the dispatch chains below accept.
     */
    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 12 equals the number of entries added. The set is filled only
        // here and then wrapped, so the mutable instance never leaves the static block.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(12);
        modelClasses.add(SettingsEntity.class);
        modelClasses.add(Sheet.class);
        modelClasses.add(RecordTemplate.class);
        modelClasses.add(Record.class);
        modelClasses.add(GeoTag.class);
        modelClasses.add(GroupEntity.class);
        modelClasses.add(FilterItem.class);
        modelClasses.add(DeletedItem.class);
        modelClasses.add(DeletedCategoryItem.class);
        modelClasses.add(CurrencyEntity.class);
        modelClasses.add(EntityBase.class);
        modelClasses.add(CategoryBudgetItem.class);
        // Wrapping with unmodifiableSet makes any add or remove through getModelClasses throw
        // UnsupportedOperationException, so no caller can change which classes the mediator
        // reports.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Holds no instance state. Every method gets its tables, schema and column keys from the Realm
     * passed to it, so one instance can serve any number of Realm files.
     */
    public DefaultRealmModuleMediator() {
    }

    /**
     * Returns a managed object for the given model object, copying it into this Realm when needed.
     * A live proxy owned by this same file on the same thread is returned as is, and a live proxy
     * owned by a Realm on another thread throws IllegalArgumentException. Otherwise the cache is
     * checked first. If update is true, the primary key is then searched: a hit rewrites that row,
     * and a miss creates a new row. flags are handed to every OsObjectBuilder, and a class outside
     * the twelve ends in getMissingProxyClassException.
     */
    @Override
    public final RealmModel copyOrUpdate(Realm realm, RealmModel object, boolean update, HashMap cache, Set flags) {
        // Proxies are handled as their model class, plain objects as their own class
        Class clazz = object instanceof RealmObjectModel ? object.getClass().getSuperclass() : object.getClass();

        // SettingsEntity branch: the integer from getId is the primary key and is searched in
        // column e. All six columns hold integers and there are no links, so this branch makes no
        // nested copies.
        if (clazz.equals(SettingsEntity.class)) {
            p.a columnInfo = (p.a) realm.schema.getColumnInfo(SettingsEntity.class);
            SettingsEntity sortOrder = (SettingsEntity) object;
            OsObjectSchemaInfo objectSchemaInfo = p.n;
            // Only live proxies go through the ownership checks. A frozen proxy, like a plain
            // unmanaged object, continues to the copy path, so its values are written into this
            // Realm even when it came from the same file.
            if (sortOrder instanceof RealmObjectModel && !RealmObject.isFrozen(sortOrder)) {
                RealmObjectModel proxy = (RealmObjectModel) sortOrder;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    // The thread check runs before the path comparison, so a proxy from another
                    // thread is rejected even if it belongs to the same file as the target Realm.
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    // Same thread and same canonical path means the object already lives in this
                    // file. It is returned without any write, so a caller passing a managed object
                    // gets that very instance back.
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) clazz.cast(sortOrder);
                    }
                }
            }
            // The object context is a thread-local slot that carries the realm, row and column
            // info while a proxy is constructed. Every branch sets it immediately before new and
            // clears it right after, so the next construction on this thread starts from an empty
            // context.
            ThreadLocal objectContextHolder = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
            // A cache hit means this source object was already copied earlier in the same call
            // tree, for instance through a link from another object. The stored proxy is reused,
            // so one source object maps to one row.
            RealmObjectModel cachedProxy = (RealmObjectModel) cache.get(sortOrder);
            if (cachedProxy != null) {
                sortOrder = (SettingsEntity) cachedProxy;
            } else {
                p realmObject;
                if (update) {
                    Table table = realm.getTable(SettingsEntity.class);
                    // findFirstLong returns -1 when no row carries this id. Example: rows with ids
                    // 3 and 7 exist and update is true. An object with id 7 finds its row, and
                    // that row is rewritten. An object with id 9 gets -1, so update is reset to
                    // false and a new row is created below.
                    long rowKey = table.findFirstLong(columnInfo.e, sortOrder.getId());
                    if (rowKey == -1L) {
                        realmObject = null;
                        update = false;
                    } else {
                        try {
                            // The proxy over the found row is built and cached before any column
                            // is written. The finally block clears the thread-local context even
                            // if construction throws.
                            objectContext.set(realm, table.getUncheckedRow(rowKey), columnInfo, false, Collections.emptyList());
                            realmObject = new p();
                            cache.put(sortOrder, realmObject);
                        } finally {
                            objectContext.clear();
                        }
                    }
                } else {
                    realmObject = null;
                }
                // Update path: all six columns, the id included, are collected and written onto
                // the existing row by updateExistingTopLevelObject. The proxy built around that
                // row then becomes the result.
                if (update) {
                    Table table = realm.getTable(SettingsEntity.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.addInteger(columnInfo.e, sortOrder.getId());
                    builder.addInteger(columnInfo.f, sortOrder.getPosition());
                    builder.addInteger(columnInfo.g, sortOrder.getDirection());
                    builder.addInteger(columnInfo.h, sortOrder.getPriority());
                    builder.addInteger(columnInfo.i, sortOrder.getColumnIndex());
                    builder.addInteger(columnInfo.j, sortOrder.getSortType());
                    builder.updateExistingTopLevelObject();
                    sortOrder = realmObject;
                } else {
                    // Create path: the cache is consulted once more, and a proxy stored there is
                    // reused instead of building a second row.
                    RealmObjectModel createdProxy = (RealmObjectModel) cache.get(sortOrder);
                    if (createdProxy != null) {
                        sortOrder = (SettingsEntity) createdProxy;
                    } else {
                        Table table = realm.getTable(SettingsEntity.class);
                        // All column values are gathered first, and createNewObject then inserts
                        // the row in one step, key column included. The returned UncheckedRow
                        // backs the new proxy.
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        builder.addInteger(columnInfo.e, sortOrder.getId());
                        builder.addInteger(columnInfo.f, sortOrder.getPosition());
                        builder.addInteger(columnInfo.g, sortOrder.getDirection());
                        builder.addInteger(columnInfo.h, sortOrder.getPriority());
                        builder.addInteger(columnInfo.i, sortOrder.getColumnIndex());
                        builder.addInteger(columnInfo.j, sortOrder.getSortType());
                        UncheckedRow row = builder.createNewObject();
                        BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
                        // The new proxy is built with the same set, construct and clear sequence
                        // as in the update path. Its cache entry, keyed by the source object, lets
                        // later references within this call reuse it.
                        newObjectContext.set(realm, row, realm.schema.getColumnInfo(SettingsEntity.class), false, Collections.emptyList());
                        p newProxy = new p();
                        newObjectContext.clear();
                        cache.put(sortOrder, newProxy);
                        sortOrder = newProxy;
                    }
                }
            }
            return (RealmModel) clazz.cast(sortOrder);
        }
        // Sheet is handed to o.V1 together with its column info and the caller's update flag,
        // cache and flags. The result is cast back to the Sheet model class.
        if (clazz.equals(Sheet.class)) {
            return (RealmModel) clazz.cast(o.V1(realm, (o.a) realm.schema.getColumnInfo(Sheet.class), (Sheet) object, update, cache, flags));
        }
        // RecordTemplate branch: the string name is the primary key in column e, and column r
        // links to one GeoTag, so this branch also copies the linked place.
        if (clazz.equals(RecordTemplate.class)) {
            n.a columnInfo = (n.a) realm.schema.getColumnInfo(RecordTemplate.class);
            RecordTemplate template = (RecordTemplate) object;
            OsObjectSchemaInfo objectSchemaInfo = n.q;
            if (template instanceof RealmObjectModel && !RealmObject.isFrozen(template)) {
                RealmObjectModel proxy = (RealmObjectModel) template;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) clazz.cast(template);
                    }
                }
            }
            // The context, cache and key-search steps match the SettingsEntity branch. The
            // differences are the nullable string key and the extra place link.
            ThreadLocal objectContextHolder = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
            RealmObjectModel cachedProxy = (RealmObjectModel) cache.get(template);
            if (cachedProxy != null) {
                template = (RecordTemplate) cachedProxy;
            } else {
                // canUpdate records whether an existing row was found, while update keeps the
                // caller's request. The create path below still passes update to the nested place
                // copy, so a template missing from the file is created while its place is copied
                // with update still requested.
                boolean canUpdate;
                n realmObject;
                if (update) {
                    Table table = realm.getTable(RecordTemplate.class);
                    long pkColumnKey = columnInfo.e;
                    String primaryKeyValue = template.realmGet$name();
                    long rowKey;
                    // A null name is accepted as a key value: findFirstNull looks for the row
                    // whose key is null, and findFirstString is used for every non-null name.
                    if (primaryKeyValue == null) {
                        rowKey = table.findFirstNull(pkColumnKey);
                    } else {
                        rowKey = table.findFirstString(pkColumnKey, primaryKeyValue);
                    }
                    if (rowKey != -1L) {
                        try {
                            objectContext.set(realm, table.getUncheckedRow(rowKey), columnInfo, false, Collections.emptyList());
                            realmObject = new n();
                            cache.put(template, realmObject);
                        } finally {
                            objectContext.clear();
                        }
                        canUpdate = update;
                    } else {
                        canUpdate = false;
                        realmObject = null;
                    }
                } else {
                    canUpdate = update;
                    realmObject = null;
                }
                // The schema is read once here, so both paths can get the column info of the
                // linked GeoTag class from it.
                RealmSchema schema = realm.schema;
                if (canUpdate) {
                    Table table = realm.getTable(RecordTemplate.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.addString(columnInfo.e, template.realmGet$name());
                    builder.addString(columnInfo.f, template.realmGet$description());
                    builder.addString(columnInfo.g, template.realmGet$category());
                    builder.addString(columnInfo.h, template.realmGet$subcategory());
                    builder.addInteger(columnInfo.i, template.realmGet$amount());
                    builder.addInteger(columnInfo.j, template.realmGet$date());
                    builder.addInteger(columnInfo.k, template.realmGet$time());
                    builder.addBoolean(columnInfo.l, template.realmGet$recurring());
                    builder.addInteger(columnInfo.m, template.realmGet$count());
                    builder.addInteger(columnInfo.n, template.realmGet$timestamp());
                    builder.addString(columnInfo.o, template.realmGet$photo());
                    builder.addInteger(columnInfo.p, template.realmGet$sortOrder());
                    builder.addInteger(columnInfo.q, template.realmGet$recordType());
                    // Place link on update: a null place writes a null link, and a place already
                    // in the cache reuses its proxy. Any other place is copied by l.W1 with update
                    // fixed to true before its reference is added to the builder.
                    GeoTag place = template.realmGet$place();
                    if (place == null) {
                        builder.addNull(columnInfo.r);
                    } else {
                        GeoTag cachedPlace = (GeoTag) cache.get(place);
                        if (cachedPlace != null) {
                            builder.addObject(columnInfo.r, cachedPlace);
                        } else {
                            builder.addObject(columnInfo.r, l.W1(realm, (l.a) schema.getColumnInfo(GeoTag.class), place, true, cache, flags));
                        }
                    }
                    // updateExistingTopLevelObject writes the collected values, the link included,
                    // onto the row found by the key search. The proxy created for that row is the
                    // result.
                    builder.updateExistingTopLevelObject();
                    template = realmObject;
                } else {
                    RealmObjectModel createdProxy = (RealmObjectModel) cache.get(template);
                    if (createdProxy != null) {
                        template = (RecordTemplate) createdProxy;
                    } else {
                        // Create path: the scalar and string columns go into the builder, but the
                        // place link does not, because it is assigned on the new proxy once the
                        // row exists.
                        Table table = realm.getTable(RecordTemplate.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        builder.addString(columnInfo.e, template.realmGet$name());
                        builder.addString(columnInfo.f, template.realmGet$description());
                        builder.addString(columnInfo.g, template.realmGet$category());
                        builder.addString(columnInfo.h, template.realmGet$subcategory());
                        builder.addInteger(columnInfo.i, template.realmGet$amount());
                        builder.addInteger(columnInfo.j, template.realmGet$date());
                        builder.addInteger(columnInfo.k, template.realmGet$time());
                        builder.addBoolean(columnInfo.l, template.realmGet$recurring());
                        builder.addInteger(columnInfo.m, template.realmGet$count());
                        builder.addInteger(columnInfo.n, template.realmGet$timestamp());
                        builder.addString(columnInfo.o, template.realmGet$photo());
                        builder.addInteger(columnInfo.p, template.realmGet$sortOrder());
                        builder.addInteger(columnInfo.q, template.realmGet$recordType());
                        UncheckedRow row = builder.createNewObject();
                        BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
                        newObjectContext.set(realm, row, schema.getColumnInfo(RecordTemplate.class), false, Collections.emptyList());
                        n newProxy = new n();
                        newObjectContext.clear();
                        // The new proxy is cached before the place is copied. Any reference back
                        // to this template reached while copying the place therefore resolves to
                        // this proxy instead of producing another row.
                        cache.put(template, newProxy);
                        GeoTag place = template.realmGet$place();
                        if (place == null) {
                            newProxy.realmSet$place(null);
                        } else {
                            GeoTag cachedPlace = (GeoTag) cache.get(place);
                            if (cachedPlace != null) {
                                newProxy.realmSet$place(cachedPlace);
                            } else {
                                // The caller's original update flag is passed here, not canUpdate.
                                // With update true and no existing template row, the template row
                                // is new, but its place is still copied with update true.
                                newProxy.realmSet$place(l.W1(realm, (l.a) schema.getColumnInfo(GeoTag.class), place, update, cache, flags));
                            }
                        }
                        template = newProxy;
                    }
                }
            }
            return (RealmModel) clazz.cast(template);
        }
        // Record branch: the string token is the primary key in column e, and column i links to
        // one GeoTag. The link is handled in the same pattern as the template's place.
        if (clazz.equals(Record.class)) {
            m.a columnInfo = (m.a) realm.schema.getColumnInfo(Record.class);
            Record record = (Record) object;
            OsObjectSchemaInfo objectSchemaInfo = m.r;
            if (record instanceof RealmObjectModel && !RealmObject.isFrozen(record)) {
                RealmObjectModel proxy = (RealmObjectModel) record;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) clazz.cast(record);
                    }
                }
            }
            ThreadLocal objectContextHolder = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
            RealmObjectModel cachedProxy = (RealmObjectModel) cache.get(record);
            if (cachedProxy != null) {
                record = (Record) cachedProxy;
            } else {
                boolean canUpdate;
                m realmObject;
                if (update) {
                    Table table = realm.getTable(Record.class);
                    long pkColumnKey = columnInfo.e;
                    String primaryKeyValue = record.realmGet$token();
                    long rowKey;
                    if (primaryKeyValue == null) {
                        rowKey = table.findFirstNull(pkColumnKey);
                    } else {
                        rowKey = table.findFirstString(pkColumnKey, primaryKeyValue);
                    }
                    if (rowKey != -1L) {
                        try {
                            objectContext.set(realm, table.getUncheckedRow(rowKey), columnInfo, false, Collections.emptyList());
                            realmObject = new m();
                            cache.put(record, realmObject);
                        } finally {
                            objectContext.clear();
                        }
                        // canUpdate follows update only after a row was found. A miss leaves
                        // canUpdate false so the create path runs, while update keeps its original
                        // value for the nested link copy.
                        canUpdate = update;
                    } else {
                        canUpdate = false;
                        realmObject = null;
                    }
                } else {
                    canUpdate = update;
                    realmObject = null;
                }
                RealmSchema schema = realm.schema;
                if (canUpdate) {
                    Table table = realm.getTable(Record.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.addString(columnInfo.e, record.realmGet$token());
                    builder.addString(columnInfo.f, record.realmGet$localeTag2());
                    builder.addInteger(columnInfo.g, record.realmGet$startTime());
                    builder.addInteger(columnInfo.h, record.realmGet$hasPendingRequest());
                    // In the update path the pendingRequest link goes into the builder in column
                    // order, between integer column h and integer column j.
                    GeoTag pendingRequest = record.realmGet$pendingRequest();
                    if (pendingRequest == null) {
                        builder.addNull(columnInfo.i);
                    } else {
                        GeoTag cachedPendingRequest = (GeoTag) cache.get(pendingRequest);
                        if (cachedPendingRequest != null) {
                            builder.addObject(columnInfo.i, cachedPendingRequest);
                        } else {
                            // Nested GeoTag copies made in the update path are requested with
                            // update set to true, regardless of the caller's flag.
                            builder.addObject(columnInfo.i, l.W1(realm, (l.a) schema.getColumnInfo(GeoTag.class), pendingRequest, true, cache, flags));
                        }
                    }
                    builder.addInteger(columnInfo.j, record.realmGet$retryCount());
                    builder.addInteger(columnInfo.k, record.realmGet$expiryTime());
                    builder.addBoolean(columnInfo.l, record.realmGet$enabled());
                    builder.addInteger(columnInfo.m, record.realmGet$version());
                    builder.addInteger(columnInfo.n, record.realmGet$lastSyncTime());
                    builder.addString(columnInfo.o, record.realmGet$cachedName());
                    builder.addString(columnInfo.p, record.realmGet$userName());
                    builder.addString(columnInfo.q, record.realmGet$endpoint());
                    builder.addString(columnInfo.r, record.realmGet$localeTag());
                    builder.addString(columnInfo.s, record.realmGet$regionCode());
                    builder.updateExistingTopLevelObject();
                    record = realmObject;
                } else {
                    RealmObjectModel createdProxy = (RealmObjectModel) cache.get(record);
                    if (createdProxy != null) {
                        record = (Record) createdProxy;
                    } else {
                        // The create builder skips column i. The link is assigned on the new proxy
                        // after the row exists and the proxy is cached.
                        Table table = realm.getTable(Record.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        builder.addString(columnInfo.e, record.realmGet$token());
                        builder.addString(columnInfo.f, record.realmGet$localeTag2());
                        builder.addInteger(columnInfo.g, record.realmGet$startTime());
                        builder.addInteger(columnInfo.h, record.realmGet$hasPendingRequest());
                        builder.addInteger(columnInfo.j, record.realmGet$retryCount());
                        builder.addInteger(columnInfo.k, record.realmGet$expiryTime());
                        builder.addBoolean(columnInfo.l, record.realmGet$enabled());
                        builder.addInteger(columnInfo.m, record.realmGet$version());
                        builder.addInteger(columnInfo.n, record.realmGet$lastSyncTime());
                        builder.addString(columnInfo.o, record.realmGet$cachedName());
                        builder.addString(columnInfo.p, record.realmGet$userName());
                        builder.addString(columnInfo.q, record.realmGet$endpoint());
                        builder.addString(columnInfo.r, record.realmGet$localeTag());
                        builder.addString(columnInfo.s, record.realmGet$regionCode());
                        UncheckedRow row = builder.createNewObject();
                        BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
                        newObjectContext.set(realm, row, schema.getColumnInfo(Record.class), false, Collections.emptyList());
                        m newProxy = new m();
                        newObjectContext.clear();
                        // Caching before the link is copied means that a second reference to this
                        // record, reached during the nested copy, maps to this same proxy.
                        cache.put(record, newProxy);
                        GeoTag pendingRequest = record.realmGet$pendingRequest();
                        if (pendingRequest == null) {
                            newProxy.realmSet$pendingRequest(null);
                        } else {
                            GeoTag cachedPendingRequest = (GeoTag) cache.get(pendingRequest);
                            if (cachedPendingRequest != null) {
                                newProxy.realmSet$pendingRequest(cachedPendingRequest);
                            } else {
                                newProxy.realmSet$pendingRequest(l.W1(realm, (l.a) schema.getColumnInfo(GeoTag.class), pendingRequest, update, cache, flags));
                            }
                        }
                        record = newProxy;
                    }
                }
            }
            return (RealmModel) clazz.cast(record);
        }
        // GeoTag and GroupEntity are handed to l.W1 and k.V1 with the same arguments, so their
        // ownership checks and key look-ups happen there rather than in this method.
        if (clazz.equals(GeoTag.class)) {
            return (RealmModel) clazz.cast(l.W1(realm, (l.a) realm.schema.getColumnInfo(GeoTag.class), (GeoTag) object, update, cache, flags));
        }
        if (clazz.equals(GroupEntity.class)) {
            return (RealmModel) clazz.cast(k.V1(realm, (k.a) realm.schema.getColumnInfo(GroupEntity.class), (GroupEntity) object, update, cache, flags));
        }
        // FilterItem branch: the integer id is the primary key in column e, and columns f, g and h
        // hold lists of Sheet, EntityBase and GeoTag links. Each list element goes either through
        // the cache or through a nested copy.
        if (clazz.equals(FilterItem.class)) {
            j.a columnInfo = (j.a) realm.schema.getColumnInfo(FilterItem.class);
            FilterItem filterItem = (FilterItem) object;
            OsObjectSchemaInfo objectSchemaInfo = j.m;
            if (filterItem instanceof RealmObjectModel && !RealmObject.isFrozen(filterItem)) {
                RealmObjectModel proxy = (RealmObjectModel) filterItem;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) clazz.cast(filterItem);
                    }
                }
            }
            ThreadLocal objectContextHolder = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
            RealmObjectModel cachedProxy = (RealmObjectModel) cache.get(filterItem);
            if (cachedProxy != null) {
                filterItem = (FilterItem) cachedProxy;
            } else {
                boolean canUpdate;
                j realmObject;
                if (update) {
                    Table table = realm.getTable(FilterItem.class);
                    // Example: update is true and no row has this id. rowKey is -1, canUpdate
                    // becomes false, and the create path builds a new row.
                    long rowKey = table.findFirstLong(columnInfo.e, filterItem.getId());
                    if (rowKey == -1L) {
                        realmObject = null;
                        canUpdate = false;
                    } else {
                        try {
                            objectContext.set(realm, table.getUncheckedRow(rowKey), columnInfo, false, Collections.emptyList());
                            realmObject = new j();
                            cache.put(filterItem, realmObject);
                        } finally {
                            objectContext.clear();
                        }
                        canUpdate = update;
                    }
                } else {
                    realmObject = null;
                    canUpdate = update;
                }
                RealmSchema schema = realm.schema;
                if (canUpdate) {
                    Table table = realm.getTable(FilterItem.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.addInteger(columnInfo.e, filterItem.getId());
                    // Update path lists: each source list becomes a new RealmList of managed
                    // objects in the same order, reusing cached proxies and copying the rest with
                    // update true. Example: sheets [A, B] with A already cached become [cached A,
                    // copy of B].
                    RealmList sheets = filterItem.realmGet$sheets();
                    if (sheets != null) {
                        RealmList managedSheets = new RealmList<>();
                        for (int index = 0; index < sheets.size(); index++) {
                            Sheet sheet = (Sheet) sheets.get(index);
                            Sheet cachedSheet = (Sheet) cache.get(sheet);
                            if (cachedSheet != null) {
                                managedSheets.add(cachedSheet);
                            } else {
                                managedSheets.add(o.V1(realm, (o.a) schema.getColumnInfo(Sheet.class), sheet, true, cache, flags));
                            }
                        }
                        builder.addObjectList(columnInfo.f, managedSheets);
                    } else {
                        // A null source list is written as an empty list, so the existing row
                        // loses all of its sheet links instead of keeping the old ones.
                        builder.addObjectList(columnInfo.f, new RealmList<>());
                    }
                    RealmList categories = filterItem.realmGet$categories();
                    if (categories != null) {
                        RealmList managedCategories = new RealmList<>();
                        for (int index = 0; index < categories.size(); index++) {
                            EntityBase category = (EntityBase) categories.get(index);
                            EntityBase cachedCategory = (EntityBase) cache.get(category);
                            if (cachedCategory != null) {
                                managedCategories.add(cachedCategory);
                            } else {
                                managedCategories.add(f.W1(realm, (f.a) schema.getColumnInfo(EntityBase.class), category, true, cache, flags));
                            }
                        }
                        builder.addObjectList(columnInfo.g, managedCategories);
                    } else {
                        // Categories follow the same rule: a null list clears the stored category
                        // links, and uncached elements are copied by f.W1.
                        builder.addObjectList(columnInfo.g, new RealmList<>());
                    }
                    RealmList places = filterItem.realmGet$places();
                    if (places != null) {
                        RealmList managedPlaces = new RealmList<>();
                        for (int index = 0; index < places.size(); index++) {
                            GeoTag place = (GeoTag) places.get(index);
                            GeoTag cachedPlace = (GeoTag) cache.get(place);
                            if (cachedPlace != null) {
                                managedPlaces.add(cachedPlace);
                            } else {
                                managedPlaces.add(l.W1(realm, (l.a) schema.getColumnInfo(GeoTag.class), place, true, cache, flags));
                            }
                        }
                        builder.addObjectList(columnInfo.h, managedPlaces);
                    } else {
                        // Places follow the same rule, with uncached elements copied by l.W1 and a
                        // null list stored as empty.
                        builder.addObjectList(columnInfo.h, new RealmList<>());
                    }
                    // The three integer columns come after the lists. The builder only collects
                    // these values, and updateExistingTopLevelObject writes them together with the
                    // lists.
                    builder.addInteger(columnInfo.i, filterItem.realmGet$amountFrom());
                    builder.addInteger(columnInfo.j, filterItem.realmGet$dateFrom());
                    builder.addInteger(columnInfo.k, filterItem.realmGet$dateTo());
                    builder.updateExistingTopLevelObject();
                    filterItem = realmObject;
                } else {
                    RealmObjectModel createdProxy = (RealmObjectModel) cache.get(filterItem);
                    if (createdProxy != null) {
                        filterItem = (FilterItem) createdProxy;
                    } else {
                        // Create path: only the id and the three integer columns go into the
                        // builder. The lists are filled afterwards through the new proxy, once the
                        // row exists and the proxy is cached.
                        Table table = realm.getTable(FilterItem.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        builder.addInteger(columnInfo.e, filterItem.getId());
                        builder.addInteger(columnInfo.i, filterItem.realmGet$amountFrom());
                        builder.addInteger(columnInfo.j, filterItem.realmGet$dateFrom());
                        builder.addInteger(columnInfo.k, filterItem.realmGet$dateTo());
                        UncheckedRow row = builder.createNewObject();
                        BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
                        newObjectContext.set(realm, row, schema.getColumnInfo(FilterItem.class), false, Collections.emptyList());
                        j newProxy = new j();
                        newObjectContext.clear();
                        cache.put(filterItem, newProxy);
                        RealmList sheets = filterItem.realmGet$sheets();
                        if (sheets != null) {
                            // The new proxy's managed list is cleared and then filled in source
                            // order, so it ends up holding exactly the copied elements. A null
                            // source list leaves the new row's list untouched.
                            RealmList<Sheet> managedSheets = newProxy.realmGet$sheets();
                            managedSheets.clear();
                            for (int index = 0; index < sheets.size(); index++) {
                                Sheet sheet = (Sheet) sheets.get(index);
                                Sheet cachedSheet = (Sheet) cache.get(sheet);
                                if (cachedSheet != null) {
                                    managedSheets.add(cachedSheet);
                                } else {
                                    // Nested copies here pass the caller's update flag, which can
                                    // still be true when the key search missed.
                                    managedSheets.add(o.V1(realm, (o.a) schema.getColumnInfo(Sheet.class), sheet, update, cache, flags));
                                }
                            }
                        }
                        RealmList categories = filterItem.realmGet$categories();
                        if (categories != null) {
                            RealmList<EntityBase> managedCategories = newProxy.realmGet$categories();
                            managedCategories.clear();
                            for (int index = 0; index < categories.size(); index++) {
                                EntityBase category = (EntityBase) categories.get(index);
                                EntityBase cachedCategory = (EntityBase) cache.get(category);
                                if (cachedCategory != null) {
                                    managedCategories.add(cachedCategory);
                                } else {
                                    managedCategories.add(f.W1(realm, (f.a) schema.getColumnInfo(EntityBase.class), category, update, cache, flags));
                                }
                            }
                        }
                        RealmList places = filterItem.realmGet$places();
                        if (places != null) {
                            RealmList<GeoTag> managedPlaces = newProxy.realmGet$places();
                            managedPlaces.clear();
                            for (int index = 0; index < places.size(); index++) {
                                GeoTag place = (GeoTag) places.get(index);
                                GeoTag cachedPlace = (GeoTag) cache.get(place);
                                if (cachedPlace != null) {
                                    managedPlaces.add(cachedPlace);
                                } else {
                                    managedPlaces.add(l.W1(realm, (l.a) schema.getColumnInfo(GeoTag.class), place, update, cache, flags));
                                }
                            }
                        }
                        filterItem = newProxy;
                    }
                }
            }
            return (RealmModel) clazz.cast(filterItem);
        }
        // DeletedItem branch: the string name is the primary key in column e and there are no
        // links. As in the SettingsEntity branch, a missed key search resets update itself.
        if (clazz.equals(DeletedItem.class)) {
            i.a columnInfo = (i.a) realm.schema.getColumnInfo(DeletedItem.class);
            DeletedItem deletedItem = (DeletedItem) object;
            OsObjectSchemaInfo objectSchemaInfo = i.g;
            if (deletedItem instanceof RealmObjectModel && !RealmObject.isFrozen(deletedItem)) {
                RealmObjectModel proxy = (RealmObjectModel) deletedItem;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) clazz.cast(deletedItem);
                    }
                }
            }
            ThreadLocal objectContextHolder = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
            RealmObjectModel cachedProxy = (RealmObjectModel) cache.get(deletedItem);
            if (cachedProxy != null) {
                deletedItem = (DeletedItem) cachedProxy;
            } else {
                DeletedItem realmObject;
                if (update) {
                    Table table = realm.getTable(DeletedItem.class);
                    long pkColumnKey = columnInfo.e;
                    String primaryKeyValue = deletedItem.realmGet$name();
                    long rowKey;
                    if (primaryKeyValue == null) {
                        rowKey = table.findFirstNull(pkColumnKey);
                    } else {
                        rowKey = table.findFirstString(pkColumnKey, primaryKeyValue);
                    }
                    // A miss turns update to false, so the branch below creates the row. A hit has
                    // already cached a proxy over the found row.
                    if (rowKey == -1L) {
                        realmObject = null;
                        update = false;
                    } else {
                        try {
                            objectContext.set(realm, table.getUncheckedRow(rowKey), columnInfo, false, Collections.emptyList());
                            realmObject = new i();
                            cache.put(deletedItem, realmObject);
                        } finally {
                            objectContext.clear();
                        }
                    }
                } else {
                    realmObject = null;
                }
                if (update) {
                    Table table = realm.getTable(DeletedItem.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.addString(columnInfo.e, deletedItem.realmGet$name());
                    builder.addInteger(columnInfo.f, deletedItem.realmGet$deletedAt());
                    builder.addInteger(columnInfo.g, deletedItem.realmGet$categoryId());
                    builder.addString(columnInfo.h, deletedItem.realmGet$note());
                    builder.updateExistingTopLevelObject();
                    deletedItem = realmObject;
                } else {
                    // The cache test is written the other way round from the other branches, but
                    // the outcome is the same. A cached proxy is reused; otherwise a new row is
                    // created from the four values.
                    RealmObjectModel createdProxy = (RealmObjectModel) cache.get(deletedItem);
                    if (createdProxy == null) {
                        Table table = realm.getTable(DeletedItem.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        builder.addString(columnInfo.e, deletedItem.realmGet$name());
                        builder.addInteger(columnInfo.f, deletedItem.realmGet$deletedAt());
                        builder.addInteger(columnInfo.g, deletedItem.realmGet$categoryId());
                        builder.addString(columnInfo.h, deletedItem.realmGet$note());
                        UncheckedRow row = builder.createNewObject();
                        BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
                        newObjectContext.set(realm, row, realm.schema.getColumnInfo(DeletedItem.class), false, Collections.emptyList());
                        i newProxy = new i();
                        newObjectContext.clear();
                        cache.put(deletedItem, newProxy);
                        deletedItem = newProxy;
                    } else {
                        deletedItem = (DeletedItem) createdProxy;
                    }
                }
            }
            return (RealmModel) clazz.cast(deletedItem);
        }
        // DeletedCategoryItem branch: the id from getId is the primary key in column e and is
        // searched with findFirstLong. Nine columns are written and there are no links.
        if (clazz.equals(DeletedCategoryItem.class)) {
            h.a columnInfo = (h.a) realm.schema.getColumnInfo(DeletedCategoryItem.class);
            DeletedCategoryItem deletedCategoryItem = (DeletedCategoryItem) object;
            OsObjectSchemaInfo objectSchemaInfo = h.l;
            if (deletedCategoryItem instanceof RealmObjectModel && !RealmObject.isFrozen(deletedCategoryItem)) {
                RealmObjectModel proxy = (RealmObjectModel) deletedCategoryItem;
                if (proxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = proxy.realmGet$proxyState().realm;
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return (RealmModel) clazz.cast(deletedCategoryItem);
                    }
                }
            }
            ThreadLocal objectContextHolder = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
            RealmObjectModel cachedProxy = (RealmObjectModel) cache.get(deletedCategoryItem);
            if (cachedProxy != null) {
                deletedCategoryItem = (DeletedCategoryItem) cachedProxy;
            } else {
                DeletedCategoryItem realmObject;
                if (update) {
                    Table table = realm.getTable(DeletedCategoryItem.class);
                    long rowKey = table.findFirstLong(columnInfo.e, deletedCategoryItem.getId());
                    if (rowKey == -1L) {
                        realmObject = null;
                        update = false;
                    } else {
                        try {
                            objectContext.set(realm, table.getUncheckedRow(rowKey), columnInfo, false, Collections.emptyList());
                            realmObject = new h();
                            cache.put(deletedCategoryItem, realmObject);
                        } finally {
                            objectContext.clear();
                        }
                    }
                } else {
                    realmObject = null;
                }
                // The update path writes all nine columns, the key included, onto the found row
                // through one builder.
                if (update) {
                    Table table = realm.getTable(DeletedCategoryItem.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.addInteger(columnInfo.e, deletedCategoryItem.getId());
                    builder.addString(columnInfo.f, deletedCategoryItem.realmGet$name());
                    builder.addInteger(columnInfo.g, deletedCategoryItem.realmGet$count());
                    builder.addString(columnInfo.h, deletedCategoryItem.realmGet$description());
                    builder.addString(columnInfo.i, deletedCategoryItem.realmGet$color());
                    builder.addString(columnInfo.j, deletedCategoryItem.realmGet$icon());
                    builder.addInteger(columnInfo.k, deletedCategoryItem.realmGet$sortOrder());
                    builder.addInteger(columnInfo.l, deletedCategoryItem.realmGet$deletedAt());
                    builder.addString(columnInfo.m, deletedCategoryItem.realmGet$note());
                    builder.updateExistingTopLevelObject();
                    deletedCategoryItem = realmObject;
                } else {
                    RealmObjectModel createdProxy = (RealmObjectModel) cache.get(deletedCategoryItem);
                    if (createdProxy == null) {
                        Table table = realm.getTable(DeletedCategoryItem.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        builder.addInteger(columnInfo.e, deletedCategoryItem.getId());
                        builder.addString(columnInfo.f, deletedCategoryItem.realmGet$name());
                        builder.addInteger(columnInfo.g, deletedCategoryItem.realmGet$count());
                        builder.addString(columnInfo.h, deletedCategoryItem.realmGet$description());
                        builder.addString(columnInfo.i, deletedCategoryItem.realmGet$color());
                        builder.addString(columnInfo.j, deletedCategoryItem.realmGet$icon());
                        builder.addInteger(columnInfo.k, deletedCategoryItem.realmGet$sortOrder());
                        builder.addInteger(columnInfo.l, deletedCategoryItem.realmGet$deletedAt());
                        builder.addString(columnInfo.m, deletedCategoryItem.realmGet$note());
                        UncheckedRow row = builder.createNewObject();
                        BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
                        newObjectContext.set(realm, row, realm.schema.getColumnInfo(DeletedCategoryItem.class), false, Collections.emptyList());
                        h newProxy = new h();
                        newObjectContext.clear();
                        cache.put(deletedCategoryItem, newProxy);
                        deletedCategoryItem = newProxy;
                    } else {
                        deletedCategoryItem = (DeletedCategoryItem) createdProxy;
                    }
                }
            }
            return (RealmModel) clazz.cast(deletedCategoryItem);
        }
        // CurrencyEntity and EntityBase are handed to g.V1 and f.W1 with the same arguments.
        if (clazz.equals(CurrencyEntity.class)) {
            return (RealmModel) clazz.cast(g.V1(realm, (g.a) realm.schema.getColumnInfo(CurrencyEntity.class), (CurrencyEntity) object, update, cache, flags));
        }
        if (clazz.equals(EntityBase.class)) {
            return (RealmModel) clazz.cast(f.W1(realm, (f.a) realm.schema.getColumnInfo(EntityBase.class), (EntityBase) object, update, cache, flags));
        }
        // This check makes CategoryBudgetItem the fall-through case. Any other class reaching this
        // point throws getMissingProxyClassException before a cast is attempted.
        if (!clazz.equals(CategoryBudgetItem.class)) {
            throw getMissingProxyClassException(clazz);
        }
        // CategoryBudgetItem is handed to e.V1 with its column info and the caller's arguments.
        return (RealmModel) clazz.cast(e.V1(realm, (e.a) realm.schema.getColumnInfo(CategoryBudgetItem.class), (CategoryBudgetItem) object, update, cache, flags));
    }

    /**
     * Creates the ColumnInfo for one model class by passing schemaInfo to that class's nested a
     * constructor. The casts to p.a, n.a and so on elsewhere in this file rely on each class
     * getting its matching type here.
     */
    @Override
    public final ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // A null class fails fast with a NullPointerException that carries a message, instead of
        // failing on the first equals call.
        if (clazz == null) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }

        // Each branch reads the same static OsObjectSchemaInfo field that getSchemaInfoMap reports
        // for that class, for example p.n for SettingsEntity.
        if (clazz.equals(SettingsEntity.class)) {
            OsObjectSchemaInfo objectSchemaInfo = p.n;
            return new p.a(schemaInfo);
        }
        else if (clazz.equals(Sheet.class)) {
            OsObjectSchemaInfo objectSchemaInfo = o.o;
            return new o.a(schemaInfo);
        }
        else if (clazz.equals(RecordTemplate.class)) {
            OsObjectSchemaInfo objectSchemaInfo = n.q;
            return new n.a(schemaInfo);
        }
        else if (clazz.equals(Record.class)) {
            OsObjectSchemaInfo objectSchemaInfo = m.r;
            return new m.a(schemaInfo);
        }
        else if (clazz.equals(GeoTag.class)) {
            OsObjectSchemaInfo objectSchemaInfo = l.i;
            return new l.a(schemaInfo);
        }
        else if (clazz.equals(GroupEntity.class)) {
            OsObjectSchemaInfo objectSchemaInfo = k.i;
            return new k.a(schemaInfo);
        }
        else if (clazz.equals(FilterItem.class)) {
            OsObjectSchemaInfo objectSchemaInfo = j.m;
            return new j.a(schemaInfo);
        }
        else if (clazz.equals(DeletedItem.class)) {
            OsObjectSchemaInfo objectSchemaInfo = i.g;
            return new i.a(schemaInfo);
        }
        else if (clazz.equals(DeletedCategoryItem.class)) {
            OsObjectSchemaInfo objectSchemaInfo = h.l;
            return new h.a(schemaInfo);
        }
        else if (clazz.equals(CurrencyEntity.class)) {
            OsObjectSchemaInfo objectSchemaInfo = g.h;
            return new g.a(schemaInfo);
        }
        else if (clazz.equals(EntityBase.class)) {
            OsObjectSchemaInfo objectSchemaInfo = f.p;
            return new f.a(schemaInfo);
        }
        else if (clazz.equals(CategoryBudgetItem.class)) {
            OsObjectSchemaInfo objectSchemaInfo = e.k;
            return new e.a(schemaInfo);
        }
        else {
            // A non-null class outside the twelve throws getMissingProxyClassException.
            throw getMissingProxyClassException(clazz);
        }

    }

    /**
     * Builds an unmanaged copy of a managed object field by field, copying linked objects at depth
     * 1 through the same cache. The cache maps each source to a CacheData that holds the copy and
     * the smallest depth it was copied at. The class comes from getSuperclass, and the source is
     * later cast to RealmObjectModel, so realmObject is expected to be a proxy.
     */
    @Override
    public final RealmModel createDetachedCopy(RealmModel realmObject, HashMap cache) {
        Class superclass = realmObject.getClass().getSuperclass();

        if (superclass.equals(SettingsEntity.class)) {
            SortOrderFields source = (SettingsEntity) realmObject;
            OsObjectSchemaInfo objectSchemaInfo = p.n;
            // Example: a source cached with minDepth 1 is requested again at depth 0. The cached
            // instance is reused, its minDepth becomes 0 and its fields are copied again, so every
            // holder of the earlier reference sees the full copy.
            RealmObjectModel.CacheData cachedObject = (RealmObjectModel.CacheData) cache.get(source);
            SettingsEntity unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new SettingsEntity();
                // A new entry is recorded with depth 0 before any field is copied. A link back to
                // this source during the copy then finds the entry and returns the same instance.
                cache.put(source, new RealmObjectModel.CacheData<>(0, unmanagedObject));
            } else {
                int minDepth = cachedObject.minDepth;
                RealmModel cached = cachedObject.object;
                // A minDepth of 0 or less means this source was already copied at top level in
                // this traversal. The cached copy is returned as is, without copying its fields
                // again.
                if (minDepth <= 0) {
                    unmanagedObject = (SettingsEntity) cached;
                    return (RealmModel) superclass.cast(unmanagedObject);
                }
                unmanagedObject = (SettingsEntity) cached;
                // Reusing the cached instance instead of allocating a new one keeps every earlier
                // reference to it valid. Lowering minDepth to 0 stops later requests from filling
                // it again.
                cachedObject.minDepth = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectModel) source).realmGet$proxyState().realm;
            // SettingsEntity fields are copied through its plain getters and setters. All six are
            // integers, so no nested copies are needed.
            unmanagedObject.setId(source.getId());
            unmanagedObject.setPosition(source.getPosition());
            unmanagedObject.setDirection(source.getDirection());
            unmanagedObject.setPriority(source.getPriority());
            unmanagedObject.setColumnIndex(source.getColumnIndex());
            unmanagedObject.setSortType(source.getSortType());
            return (RealmModel) superclass.cast(unmanagedObject);
        }
        // Sheet copies are made by o.W1, starting at depth 0 with the shared cache.
        if (superclass.equals(Sheet.class)) {
            return (RealmModel) superclass.cast(o.W1((Sheet) realmObject, 0, cache));
        }
        // RecordTemplate: thirteen values are copied directly, and the place link is copied one
        // level down.
        if (superclass.equals(RecordTemplate.class)) {
            RecordTemplateFields source = (RecordTemplate) realmObject;
            OsObjectSchemaInfo objectSchemaInfo = n.q;
            RealmObjectModel.CacheData cachedObject = (RealmObjectModel.CacheData) cache.get(source);
            RecordTemplate unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new RecordTemplate();
                cache.put(source, new RealmObjectModel.CacheData<>(0, unmanagedObject));
            } else {
                int minDepth = cachedObject.minDepth;
                RealmModel cached = cachedObject.object;
                if (minDepth <= 0) {
                    unmanagedObject = (RecordTemplate) cached;
                    return (RealmModel) superclass.cast(unmanagedObject);
                }
                unmanagedObject = (RecordTemplate) cached;
                cachedObject.minDepth = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectModel) source).realmGet$proxyState().realm;
            unmanagedObject.realmSet$name(source.realmGet$name());
            unmanagedObject.realmSet$description(source.realmGet$description());
            unmanagedObject.realmSet$category(source.realmGet$category());
            unmanagedObject.realmSet$subcategory(source.realmGet$subcategory());
            unmanagedObject.realmSet$amount(source.realmGet$amount());
            unmanagedObject.realmSet$date(source.realmGet$date());
            unmanagedObject.realmSet$time(source.realmGet$time());
            unmanagedObject.realmSet$recurring(source.realmGet$recurring());
            unmanagedObject.realmSet$count(source.realmGet$count());
            unmanagedObject.realmSet$timestamp(source.realmGet$timestamp());
            unmanagedObject.realmSet$photo(source.realmGet$photo());
            unmanagedObject.realmSet$sortOrder(source.realmGet$sortOrder());
            unmanagedObject.realmSet$recordType(source.realmGet$recordType());
            // The linked place is copied by l.X1 at depth 1, one level below this object, using
            // the same cache as the rest of this traversal.
            unmanagedObject.realmSet$place(l.X1(source.realmGet$place(), 1, cache));
            return (RealmModel) superclass.cast(unmanagedObject);
        }
        // Record: fourteen values are copied directly, and the pendingRequest link is copied by
        // l.X1 at depth 1.
        if (superclass.equals(Record.class)) {
            SettingsStore source = (Record) realmObject;
            OsObjectSchemaInfo objectSchemaInfo = m.r;
            RealmObjectModel.CacheData cachedObject = (RealmObjectModel.CacheData) cache.get(source);
            Record unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new Record();
                cache.put(source, new RealmObjectModel.CacheData<>(0, unmanagedObject));
            } else {
                int minDepth = cachedObject.minDepth;
                RealmModel cached = cachedObject.object;
                if (minDepth <= 0) {
                    unmanagedObject = (Record) cached;
                    return (RealmModel) superclass.cast(unmanagedObject);
                }
                unmanagedObject = (Record) cached;
                cachedObject.minDepth = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectModel) source).realmGet$proxyState().realm;
            unmanagedObject.realmSet$token(source.realmGet$token());
            unmanagedObject.realmSet$localeTag2(source.realmGet$localeTag2());
            unmanagedObject.realmSet$startTime(source.realmGet$startTime());
            unmanagedObject.realmSet$hasPendingRequest(source.realmGet$hasPendingRequest());
            unmanagedObject.realmSet$pendingRequest(l.X1(source.realmGet$pendingRequest(), 1, cache));
            unmanagedObject.realmSet$retryCount(source.realmGet$retryCount());
            unmanagedObject.realmSet$expiryTime(source.realmGet$expiryTime());
            unmanagedObject.realmSet$enabled(source.realmGet$enabled());
            unmanagedObject.realmSet$version(source.realmGet$version());
            unmanagedObject.realmSet$lastSyncTime(source.realmGet$lastSyncTime());
            unmanagedObject.realmSet$cachedName(source.realmGet$cachedName());
            unmanagedObject.realmSet$userName(source.realmGet$userName());
            unmanagedObject.realmSet$endpoint(source.realmGet$endpoint());
            unmanagedObject.realmSet$localeTag(source.realmGet$localeTag());
            unmanagedObject.realmSet$regionCode(source.realmGet$regionCode());
            return (RealmModel) superclass.cast(unmanagedObject);
        }
        // GeoTag and GroupEntity copies are made by l.X1 and k.W1, starting at depth 0.
        if (superclass.equals(GeoTag.class)) {
            return (RealmModel) superclass.cast(l.X1((GeoTag) realmObject, 0, cache));
        }
        if (superclass.equals(GroupEntity.class)) {
            return (RealmModel) superclass.cast(k.W1((GroupEntity) realmObject, 0, cache));
        }
        // FilterItem: the id and three integer values are copied directly. Each of the three lists
        // becomes a new RealmList that is attached to the copy and filled element by element at
        // depth 1.
        if (superclass.equals(FilterItem.class)) {
            FilterItemFields source = (FilterItem) realmObject;
            OsObjectSchemaInfo objectSchemaInfo = j.m;
            RealmObjectModel.CacheData cachedObject = (RealmObjectModel.CacheData) cache.get(source);
            FilterItem unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new FilterItem();
                cache.put(source, new RealmObjectModel.CacheData<>(0, unmanagedObject));
            } else {
                int minDepth = cachedObject.minDepth;
                RealmModel cached = cachedObject.object;
                if (minDepth <= 0) {
                    unmanagedObject = (FilterItem) cached;
                    return (RealmModel) superclass.cast(unmanagedObject);
                }
                unmanagedObject = (FilterItem) cached;
                cachedObject.minDepth = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectModel) source).realmGet$proxyState().realm;
            unmanagedObject.setId(source.getId());
            RealmList<Sheet> sourceSheets = source.realmGet$sheets();
            RealmList<Sheet> detachedSheets = new RealmList<>();
            // The new list is attached to the copy before it is filled, so the copy already holds
            // its list while the elements are being copied.
            unmanagedObject.realmSet$sheets(detachedSheets);
            // The size is read once before the loop. The source list has to be non-null here,
            // because size() is called on it directly.
            int sheetCount = sourceSheets.size();
            for (int index = 0; index < sheetCount; index++) {
                detachedSheets.add(o.W1(sourceSheets.get(index), 1, cache));
            }
            RealmList<EntityBase> sourceCategories = source.realmGet$categories();
            RealmList<EntityBase> detachedCategories = new RealmList<>();
            unmanagedObject.realmSet$categories(detachedCategories);
            int categoryCount = sourceCategories.size();
            for (int index = 0; index < categoryCount; index++) {
                detachedCategories.add(f.X1(sourceCategories.get(index), 1, cache));
            }
            RealmList<GeoTag> sourcePlaces = source.realmGet$places();
            RealmList<GeoTag> detachedPlaces = new RealmList<>();
            unmanagedObject.realmSet$places(detachedPlaces);
            int placeCount = sourcePlaces.size();
            for (int index = 0; index < placeCount; index++) {
                detachedPlaces.add(l.X1(sourcePlaces.get(index), 1, cache));
            }
            unmanagedObject.realmSet$amountFrom(source.realmGet$amountFrom());
            unmanagedObject.realmSet$dateFrom(source.realmGet$dateFrom());
            unmanagedObject.realmSet$dateTo(source.realmGet$dateTo());
            return (RealmModel) superclass.cast(unmanagedObject);
        }
        // DeletedItem: four values are copied directly, with no links.
        if (superclass.equals(DeletedItem.class)) {
            DeletedItemFields source = (DeletedItem) realmObject;
            OsObjectSchemaInfo objectSchemaInfo = i.g;
            RealmObjectModel.CacheData cachedObject = (RealmObjectModel.CacheData) cache.get(source);
            DeletedItem unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new DeletedItem();
                cache.put(source, new RealmObjectModel.CacheData<>(0, unmanagedObject));
            } else {
                int minDepth = cachedObject.minDepth;
                RealmModel cached = cachedObject.object;
                if (minDepth <= 0) {
                    unmanagedObject = (DeletedItem) cached;
                    return (RealmModel) superclass.cast(unmanagedObject);
                }
                unmanagedObject = (DeletedItem) cached;
                cachedObject.minDepth = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectModel) source).realmGet$proxyState().realm;
            unmanagedObject.realmSet$name(source.realmGet$name());
            unmanagedObject.realmSet$deletedAt(source.realmGet$deletedAt());
            unmanagedObject.realmSet$categoryId(source.realmGet$categoryId());
            unmanagedObject.realmSet$note(source.realmGet$note());
            return (RealmModel) superclass.cast(unmanagedObject);
        }
        // DeletedCategoryItem: nine values are copied directly, with no links.
        if (superclass.equals(DeletedCategoryItem.class)) {
            DeletedCategoryItemFields source = (DeletedCategoryItem) realmObject;
            OsObjectSchemaInfo objectSchemaInfo = h.l;
            RealmObjectModel.CacheData cachedObject = (RealmObjectModel.CacheData) cache.get(source);
            DeletedCategoryItem unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new DeletedCategoryItem();
                cache.put(source, new RealmObjectModel.CacheData<>(0, unmanagedObject));
            } else {
                int minDepth = cachedObject.minDepth;
                RealmModel cached = cachedObject.object;
                if (minDepth <= 0) {
                    unmanagedObject = (DeletedCategoryItem) cached;
                    return (RealmModel) superclass.cast(unmanagedObject);
                }
                unmanagedObject = (DeletedCategoryItem) cached;
                cachedObject.minDepth = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectModel) source).realmGet$proxyState().realm;
            unmanagedObject.setId(source.getId());
            unmanagedObject.realmSet$name(source.realmGet$name());
            unmanagedObject.realmSet$count(source.realmGet$count());
            unmanagedObject.realmSet$description(source.realmGet$description());
            unmanagedObject.realmSet$color(source.realmGet$color());
            unmanagedObject.realmSet$icon(source.realmGet$icon());
            unmanagedObject.realmSet$sortOrder(source.realmGet$sortOrder());
            unmanagedObject.realmSet$deletedAt(source.realmGet$deletedAt());
            unmanagedObject.realmSet$note(source.realmGet$note());
            return (RealmModel) superclass.cast(unmanagedObject);
        }
        // CurrencyEntity: five values, including the double rate, are copied directly, with no
        // links.
        if (superclass.equals(CurrencyEntity.class)) {
            CurrencyItemFields source = (CurrencyEntity) realmObject;
            OsObjectSchemaInfo objectSchemaInfo = g.h;
            RealmObjectModel.CacheData cachedObject = (RealmObjectModel.CacheData) cache.get(source);
            CurrencyEntity unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new CurrencyEntity();
                cache.put(source, new RealmObjectModel.CacheData<>(0, unmanagedObject));
            } else {
                int minDepth = cachedObject.minDepth;
                RealmModel cached = cachedObject.object;
                if (minDepth <= 0) {
                    unmanagedObject = (CurrencyEntity) cached;
                    return (RealmModel) superclass.cast(unmanagedObject);
                }
                unmanagedObject = (CurrencyEntity) cached;
                cachedObject.minDepth = 0;
            }
            Realm sourceRealm = (Realm) ((RealmObjectModel) source).realmGet$proxyState().realm;
            unmanagedObject.realmSet$code(source.realmGet$code());
            unmanagedObject.realmSet$symbol(source.realmGet$symbol());
            unmanagedObject.realmSet$name(source.realmGet$name());
            unmanagedObject.realmSet$isDefault(source.realmGet$isDefault());
            unmanagedObject.realmSet$rate(source.realmGet$rate());
            return (RealmModel) superclass.cast(unmanagedObject);
        }
        // EntityBase copies are made by f.X1, starting at depth 0.
        if (superclass.equals(EntityBase.class)) {
            return (RealmModel) superclass.cast(f.X1((EntityBase) realmObject, 0, cache));
        }
        // CategoryBudgetItem is the last accepted class; anything else throws
        // getMissingProxyClassException before the cast below.
        if (!superclass.equals(CategoryBudgetItem.class)) {
            throw getMissingProxyClassException(superclass);
        }
        CategoryBudgetItemFields source = (CategoryBudgetItem) realmObject;
        OsObjectSchemaInfo objectSchemaInfo = e.k;
        RealmObjectModel.CacheData cachedObject = (RealmObjectModel.CacheData) cache.get(source);
        CategoryBudgetItem unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CategoryBudgetItem();
            cache.put(source, new RealmObjectModel.CacheData<>(0, unmanagedObject));
        } else {
            int minDepth = cachedObject.minDepth;
            RealmModel cached = cachedObject.object;
            if (minDepth <= 0) {
                unmanagedObject = (CategoryBudgetItem) cached;
                return (RealmModel) superclass.cast(unmanagedObject);
            }
            unmanagedObject = (CategoryBudgetItem) cached;
            cachedObject.minDepth = 0;
        }
        Realm sourceRealm = (Realm) ((RealmObjectModel) source).realmGet$proxyState().realm;
        // Eight values are copied directly: id, name, description, both boolean flags, currency
        // code, limit and sort order.
        unmanagedObject.setId(source.getId());
        unmanagedObject.realmSet$name(source.realmGet$name());
        unmanagedObject.realmSet$description(source.realmGet$description());
        unmanagedObject.realmSet$active(source.realmGet$active());
        unmanagedObject.realmSet$budgeted(source.realmGet$budgeted());
        unmanagedObject.realmSet$currencyCode(source.realmGet$currencyCode());
        unmanagedObject.realmSet$limit(source.realmGet$limit());
        unmanagedObject.realmSet$sortOrder(source.realmGet$sortOrder());
        return (RealmModel) superclass.cast(unmanagedObject);
    }

    /**
     * Turns a class name as stored in the schema into its model class. Several stored names differ
     * from the Java class names: "SortOrder" gives SettingsEntity, "Place" gives GeoTag,
     * "SheetGroup" gives GroupEntity, "CurrencyItem" gives CurrencyEntity and "CategoryItem" gives
     * EntityBase.
     */
    @Override
    public final Class<? extends RealmModel> getModelClass(String className) {
        // Null and empty names both throw NullPointerException with the same message. An unknown
        // non-empty name throws RealmException naming it.
        if (className == null || className.isEmpty()) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
        // Each comparison uses String.equals, so matching is exact and case-sensitive; "place"
        // does not match "Place".
        if (className.equals("SortOrder")) {
            return SettingsEntity.class;
        }
        else if (className.equals("Sheet")) {
            return Sheet.class;
        }
        else if (className.equals("RecordTemplate")) {
            return RecordTemplate.class;
        }
        else if (className.equals("Record")) {
            return Record.class;
        }
        else if (className.equals("Place")) {
            return GeoTag.class;
        }
        else if (className.equals("SheetGroup")) {
            return GroupEntity.class;
        }
        else if (className.equals("FilterItem")) {
            return FilterItem.class;
        }
        else if (className.equals("DeletedItem")) {
            return DeletedItem.class;
        }
        else if (className.equals("DeletedCategoryItem")) {
            return DeletedCategoryItem.class;
        }
        else if (className.equals("CurrencyItem")) {
            return CurrencyEntity.class;
        }
        else if (className.equals("CategoryItem")) {
            return EntityBase.class;
        }
        else if (className.equals("CategoryBudgetItem")) {
            return CategoryBudgetItem.class;
        }
        else {
            // Example: "Category" is none of the twelve names, so the message says that 'Category'
            // is not part of the schema for this Realm.
            throw new RealmException(String.format("'%s' is not part of the schema for this Realm.", className));
        }
    }

    /**
     * Builds a fresh map from each model class to its static OsObjectSchemaInfo on every call, so
     * a caller can change the returned map without affecting later calls. Its twelve keys match
     * MODEL_CLASSES.
     */
    @Override
    public final HashMap getSchemaInfoMap() {
        HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(12);
        map.put(SettingsEntity.class, p.n);
        map.put(Sheet.class, o.o);
        map.put(RecordTemplate.class, n.q);
        map.put(Record.class, m.r);
        map.put(GeoTag.class, l.i);
        map.put(GroupEntity.class, k.i);
        map.put(FilterItem.class, j.m);
        map.put(DeletedItem.class, i.g);
        map.put(DeletedCategoryItem.class, h.l);
        map.put(CurrencyEntity.class, g.h);
        map.put(EntityBase.class, f.p);
        map.put(CategoryBudgetItem.class, e.k);
        return map;
    }

    /**
     * Returns the shared read-only set, the same instance on every call.
     */
    @Override
    public final Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Inverse of getModelClass: gives the stored schema name for a model class, for example
     * "Place" for GeoTag and "CurrencyItem" for CurrencyEntity. A null argument throws
     * NullPointerException from the first equals call, and an unknown class throws
     * getMissingProxyClassException.
     */
    @Override
    public final String getSimpleClassNameImpl(Class<? extends RealmModel> realmClass) {
        if (realmClass.equals(SettingsEntity.class)) {
            return "SortOrder";
        }
        else if (realmClass.equals(Sheet.class)) {
            return "Sheet";
        }
        else if (realmClass.equals(RecordTemplate.class)) {
            return "RecordTemplate";
        }
        else if (realmClass.equals(Record.class)) {
            return "Record";
        }
        else if (realmClass.equals(GeoTag.class)) {
            return "Place";
        }
        else if (realmClass.equals(GroupEntity.class)) {
            return "SheetGroup";
        }
        else if (realmClass.equals(FilterItem.class)) {
            return "FilterItem";
        }
        else if (realmClass.equals(DeletedItem.class)) {
            return "DeletedItem";
        }
        else if (realmClass.equals(DeletedCategoryItem.class)) {
            return "DeletedCategoryItem";
        }
        else if (realmClass.equals(CurrencyEntity.class)) {
            return "CurrencyItem";
        }
        else if (realmClass.equals(EntityBase.class)) {
            return "CategoryItem";
        }
        else if (realmClass.equals(CategoryBudgetItem.class)) {
            return "CategoryBudgetItem";
        }
        else {
            throw getMissingProxyClassException(realmClass);
        }
    }

    /**
     * Unlike the equals chains elsewhere, isAssignableFrom also accepts subclasses of a model
     * class, so a proxy class counts as valid. An unknown class returns false instead of throwing,
     * and a null class makes isAssignableFrom throw NullPointerException.
     */
    @Override
    public final boolean isValidClassImpl(Class<? extends RealmModel> clazz) {
        return SettingsEntity.class.isAssignableFrom(clazz)
            || Sheet.class.isAssignableFrom(clazz)
            || RecordTemplate.class.isAssignableFrom(clazz)
            || Record.class.isAssignableFrom(clazz)
            || GeoTag.class.isAssignableFrom(clazz)
            || GroupEntity.class.isAssignableFrom(clazz)
            || FilterItem.class.isAssignableFrom(clazz)
            || DeletedItem.class.isAssignableFrom(clazz)
            || DeletedCategoryItem.class.isAssignableFrom(clazz)
            || CurrencyEntity.class.isAssignableFrom(clazz)
            || EntityBase.class.isAssignableFrom(clazz)
            || CategoryBudgetItem.class.isAssignableFrom(clazz);
    }

    /**
     * Writes one object as a new row and returns its row index. An existing row with the same
     * primary key makes it throw through throwDuplicatePrimaryKeyException, so this method never
     * updates. The cache maps each source object to its Long row index, so a link to an object
     * already inserted in the same call reuses that row.
     */
    @Override
    public final long insert(Realm realm, RealmObject object, HashMap cache) {
        Class<?> clazz = (object instanceof RealmObjectModel) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(SettingsEntity.class)) {
            SettingsEntity sortOrder = (SettingsEntity) object;
            OsObjectSchemaInfo objectSchemaInfo = p.n;
            if (sortOrder instanceof RealmObjectModel && !RealmObject.isFrozen(sortOrder)) {
                RealmObjectModel proxy = (RealmObjectModel) sortOrder;
                // Unlike copyOrUpdate, there is no thread check here. A live proxy from a Realm
                // with the same canonical path returns its current row index, and nothing is
                // written.
                if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return proxy.realmGet$proxyState().row.getIndex();
                }
            }
            Table table = realm.getTable(SettingsEntity.class);
            // The value read from a_3 is what every native Table call in this branch receives as
            // its first argument; the Table object itself is used for createRowWithPrimaryKey.
            long tableNativePtr = table.a_3;
            p.a columnInfo = (p.a) realm.schema.getColumnInfo(SettingsEntity.class);
            long pkColumnIndex = columnInfo.e;
            Integer pkValue = sortOrder.getId();
            long rowIndex;
            // pkValue is the boxed id. A null value skips the search and counts as no existing
            // row.
            if (pkValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, sortOrder.getId());
            } else {
                rowIndex = -1L;
            }
            if (rowIndex != -1L) {
                // A found key ends the insert here by throwing, and no column of the existing row
                // is touched.
                Table.throwDuplicatePrimaryKeyException(pkValue);
                throw null;
            }
            // The row is created with its key already set, and the source is cached with the new
            // row index before the other columns are written.
            long createdRowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, sortOrder.getId());
            cache.put(sortOrder, createdRowIndex);
            // The five remaining columns are integers and are written unconditionally, zero values
            // included.
            Table.nativeSetLong(tableNativePtr, columnInfo.f, createdRowIndex, sortOrder.getPosition(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.g, createdRowIndex, sortOrder.getDirection(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.h, createdRowIndex, sortOrder.getPriority(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.i, createdRowIndex, sortOrder.getColumnIndex(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.j, createdRowIndex, sortOrder.getSortType(), false);
            return createdRowIndex;
        }
        if (clazz.equals(Sheet.class)) {
            // Sheet inserts are done by o.X1 with the same cache, and its returned row index is
            // passed through.
            return o.X1(realm, (Sheet) object, cache);
        }
        if (clazz.equals(RecordTemplate.class)) {
            // RecordTemplate insert: the string name is the key in column e. Null string columns
            // are skipped, and the place link is written only when a place is present.
            RecordTemplate template = (RecordTemplate) object;
            OsObjectSchemaInfo objectSchemaInfo = n.q;
            if (template instanceof RealmObjectModel && !RealmObject.isFrozen(template)) {
                RealmObjectModel proxy = (RealmObjectModel) template;
                if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return proxy.realmGet$proxyState().row.getIndex();
                }
            }
            Table table = realm.getTable(RecordTemplate.class);
            long tableNativePtr = table.a_3;
            n.a columnInfo = (n.a) realm.schema.getColumnInfo(RecordTemplate.class);
            long pkColumnIndex = columnInfo.e;
            String primaryKeyValue = template.realmGet$name();
            // A null name searches for a row whose key is null, so a second template with a null
            // name throws as a duplicate.
            if ((primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue)) != -1L) {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                throw null;
            }
            long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            cache.put(template, rowIndex);
            // Null strings are not written, so those columns keep whatever value the newly created
            // row starts with.
            String realmGet$description = template.realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$description, false);
            }
            String realmGet$category = template.realmGet$category();
            if (realmGet$category != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$category, false);
            }
            String realmGet$subcategory = template.realmGet$subcategory();
            if (realmGet$subcategory != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$subcategory, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, template.realmGet$amount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, template.realmGet$date(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, template.realmGet$time(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.l, rowIndex, template.realmGet$recurring(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, template.realmGet$count(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, template.realmGet$timestamp(), false);
            String realmGet$photo = template.realmGet$photo();
            if (realmGet$photo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$photo, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.p, rowIndex, template.realmGet$sortOrder(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.q, rowIndex, template.realmGet$recordType(), false);
            GeoTag realmGet$place = template.realmGet$place();
            if (realmGet$place != null) {
                // The place's row index comes from the cache when it was inserted earlier in this
                // call. Otherwise l.Y1 is called with the same cache, and the index it returns is
                // linked.
                Long cacheitem_place = (Long) cache.get(realmGet$place);
                Long placeRowIndex = cacheitem_place == null ? Long.valueOf(l.Y1(realm, realmGet$place, cache)) : cacheitem_place;
                Table.nativeSetLink(tableNativePtr, columnInfo.r, rowIndex, placeRowIndex, false);
            }
            return rowIndex;
        }
        // Record insert: the string token is the key. Strings are skipped when null, and
        // pendingRequest is linked in column i only when present.
        if (clazz.equals(Record.class)) {
            Record record = (Record) object;
            OsObjectSchemaInfo objectSchemaInfo = m.r;
            if (record instanceof RealmObjectModel && !RealmObject.isFrozen(record)) {
                RealmObjectModel proxy = (RealmObjectModel) record;
                if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return proxy.realmGet$proxyState().row.getIndex();
                }
            }
            Table table = realm.getTable(Record.class);
            long tableNativePtr = table.a_3;
            m.a columnInfo = (m.a) realm.schema.getColumnInfo(Record.class);
            long pkColumnIndex = columnInfo.e;
            String primaryKeyValue = record.realmGet$token();
            if ((primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue)) != -1L) {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                throw null;
            }
            long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            cache.put(record, rowIndex);
            String realmGet$localeTag2 = record.realmGet$localeTag2();
            if (realmGet$localeTag2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$localeTag2, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, record.realmGet$startTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, record.realmGet$hasPendingRequest(), false);
            GeoTag realmGet$pendingRequest = record.realmGet$pendingRequest();
            if (realmGet$pendingRequest != null) {
                Long cacheitem_pendingRequest = (Long) cache.get(realmGet$pendingRequest);
                // As with a template's place, a GeoTag already in the cache is linked by its
                // stored row index without calling l.Y1 again.
                Long pendingRequestRowIndex = cacheitem_pendingRequest == null ? Long.valueOf(l.Y1(realm, realmGet$pendingRequest, cache)) : cacheitem_pendingRequest;
                Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, pendingRequestRowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, record.realmGet$retryCount(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, record.realmGet$expiryTime(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.l, rowIndex, record.realmGet$enabled(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, record.realmGet$version(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, record.realmGet$lastSyncTime(), false);
            String realmGet$cachedName = record.realmGet$cachedName();
            if (realmGet$cachedName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$cachedName, false);
            }
            String realmGet$userName = record.realmGet$userName();
            if (realmGet$userName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$userName, false);
            }
            String realmGet$endpoint = record.realmGet$endpoint();
            if (realmGet$endpoint != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$endpoint, false);
            }
            String realmGet$localeTag = record.realmGet$localeTag();
            if (realmGet$localeTag != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$localeTag, false);
            }
            String realmGet$regionCode = record.realmGet$regionCode();
            if (realmGet$regionCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$regionCode, false);
            }
            return rowIndex;
        }
        if (clazz.equals(GeoTag.class)) {
            // GeoTag and GroupEntity inserts are done by l.Y1 and k.X1 with the same cache.
            return l.Y1(realm, (GeoTag) object, cache);
        }
        if (clazz.equals(GroupEntity.class)) {
            return k.X1(realm, (GroupEntity) object, cache);
        }
        // FilterItem insert: the integer id is the key in column e. Each non-null list is filled
        // through an OsList over the new row, in source order.
        if (clazz.equals(FilterItem.class)) {
            FilterItem filterItem = (FilterItem) object;
            OsObjectSchemaInfo objectSchemaInfo = j.m;
            if (filterItem instanceof RealmObjectModel && !RealmObject.isFrozen(filterItem)) {
                RealmObjectModel proxy = (RealmObjectModel) filterItem;
                if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return proxy.realmGet$proxyState().row.getIndex();
                }
            }
            Table table = realm.getTable(FilterItem.class);
            long tableNativePtr = table.a_3;
            j.a columnInfo = (j.a) realm.schema.getColumnInfo(FilterItem.class);
            long pkColumnIndex = columnInfo.e;
            Integer pkValue = filterItem.getId();
            long rowIndex;
            if (pkValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, filterItem.getId());
            } else {
                rowIndex = -1L;
            }
            if (rowIndex != -1L) {
                Table.throwDuplicatePrimaryKeyException(pkValue);
                throw null;
            }
            // The row is created and cached before the lists are filled, so any look-up of this
            // item during the nested inserts finds its row index.
            long createdRowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, filterItem.getId());
            cache.put(filterItem, createdRowIndex);
            RealmList sheetsList = filterItem.realmGet$sheets();
            if (sheetsList != null) {
                // The OsList is opened over the row just created, so elements are appended to this
                // item's own sheet list. A null source list leaves that list untouched.
                OsList sheetsOsList = new OsList(table.getUncheckedRow(createdRowIndex), columnInfo.f);
                for (Sheet sheetsItem : (RealmList<Sheet>) sheetsList) {
                    Long cacheItemIndexsheets = (Long) cache.get(sheetsItem);
                    if (cacheItemIndexsheets == null) {
                        // A sheet not yet in the cache is inserted through o.X1 with the same
                        // cache, and the row index it returns is appended.
                        cacheItemIndexsheets = o.X1(realm, sheetsItem, cache);
                    }
                    sheetsOsList.addRow(cacheItemIndexsheets);
                }
            }
            RealmList categoriesList = filterItem.realmGet$categories();
            if (categoriesList != null) {
                OsList categoriesOsList = new OsList(table.getUncheckedRow(createdRowIndex), columnInfo.g);
                for (EntityBase categoriesItem : (RealmList<EntityBase>) categoriesList) {
                    Long cacheItemIndexcategories = (Long) cache.get(categoriesItem);
                    if (cacheItemIndexcategories == null) {
                        // Uncached categories are inserted by f.Y1; cached ones are appended by
                        // their stored row index.
                        cacheItemIndexcategories = f.Y1(realm, categoriesItem, cache);
                    }
                    categoriesOsList.addRow(cacheItemIndexcategories);
                }
            }
            RealmList placesList = filterItem.realmGet$places();
            if (placesList != null) {
                OsList placesOsList = new OsList(table.getUncheckedRow(createdRowIndex), columnInfo.h);
                for (GeoTag placesItem : (RealmList<GeoTag>) placesList) {
                    Long cacheItemIndexplaces = (Long) cache.get(placesItem);
                    if (cacheItemIndexplaces == null) {
                        // Uncached places are inserted by l.Y1 under the same append rule.
                        cacheItemIndexplaces = l.Y1(realm, placesItem, cache);
                    }
                    placesOsList.addRow(cacheItemIndexplaces);
                }
            }
            // The three integer columns are written last, after every linked element has a row.
            Table.nativeSetLong(tableNativePtr, columnInfo.i, createdRowIndex, filterItem.realmGet$amountFrom(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.j, createdRowIndex, filterItem.realmGet$dateFrom(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.k, createdRowIndex, filterItem.realmGet$dateTo(), false);
            return createdRowIndex;
        }
        // DeletedItem insert: the string name is the key, and the note column is skipped when
        // null.
        if (clazz.equals(DeletedItem.class)) {
            DeletedItem deletedItem = (DeletedItem) object;
            OsObjectSchemaInfo objectSchemaInfo = i.g;
            if (deletedItem instanceof RealmObjectModel && !RealmObject.isFrozen(deletedItem)) {
                RealmObjectModel proxy = (RealmObjectModel) deletedItem;
                if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return proxy.realmGet$proxyState().row.getIndex();
                }
            }
            Table table = realm.getTable(DeletedItem.class);
            long tableNativePtr = table.a_3;
            i.a columnInfo = (i.a) realm.schema.getColumnInfo(DeletedItem.class);
            long pkColumnIndex = columnInfo.e;
            String primaryKeyValue = deletedItem.realmGet$name();
            if ((primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue)) != -1L) {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                throw null;
            }
            long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            cache.put(deletedItem, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, deletedItem.realmGet$deletedAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, deletedItem.realmGet$categoryId(), false);
            String realmGet$note = deletedItem.realmGet$note();
            if (realmGet$note != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$note, false);
            }
            return rowIndex;
        }
        // DeletedCategoryItem insert: the key is the boxed Long id. A null id skips the search and
        // goes straight to row creation.
        if (clazz.equals(DeletedCategoryItem.class)) {
            DeletedCategoryItem deletedCategoryItem = (DeletedCategoryItem) object;
            OsObjectSchemaInfo objectSchemaInfo = h.l;
            if (deletedCategoryItem instanceof RealmObjectModel && !RealmObject.isFrozen(deletedCategoryItem)) {
                RealmObjectModel proxy = (RealmObjectModel) deletedCategoryItem;
                if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return proxy.realmGet$proxyState().row.getIndex();
                }
            }
            Table table = realm.getTable(DeletedCategoryItem.class);
            long tableNativePtr = table.a_3;
            h.a columnInfo = (h.a) realm.schema.getColumnInfo(DeletedCategoryItem.class);
            long pkColumnIndex = columnInfo.e;
            Long pkValue = deletedCategoryItem.getId();
            long rowIndex;
            if (pkValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, deletedCategoryItem.getId());
            } else {
                rowIndex = -1L;
            }
            if (rowIndex != -1L) {
                Table.throwDuplicatePrimaryKeyException(pkValue);
                throw null;
            }
            long createdRowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, deletedCategoryItem.getId());
            // The cache entry is added before any column is written, as in every inline insert
            // branch.
            cache.put(deletedCategoryItem, createdRowIndex);
            String realmGet$name = deletedCategoryItem.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, createdRowIndex, realmGet$name, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.g, createdRowIndex, deletedCategoryItem.realmGet$count(), false);
            String realmGet$description = deletedCategoryItem.realmGet$description();
            if (realmGet$description != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.h, createdRowIndex, realmGet$description, false);
            }
            String realmGet$color = deletedCategoryItem.realmGet$color();
            if (realmGet$color != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, createdRowIndex, realmGet$color, false);
            }
            String realmGet$icon = deletedCategoryItem.realmGet$icon();
            if (realmGet$icon != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, createdRowIndex, realmGet$icon, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.k, createdRowIndex, deletedCategoryItem.realmGet$sortOrder(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.l, createdRowIndex, deletedCategoryItem.realmGet$deletedAt(), false);
            String realmGet$note = deletedCategoryItem.realmGet$note();
            if (realmGet$note != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.m, createdRowIndex, realmGet$note, false);
            }
            return createdRowIndex;
        }
        // CurrencyEntity insert: the string code is the key. rate is written with nativeSetDouble
        // and isDefault with nativeSetBoolean.
        if (clazz.equals(CurrencyEntity.class)) {
            CurrencyEntity currency = (CurrencyEntity) object;
            OsObjectSchemaInfo objectSchemaInfo = g.h;
            if (currency instanceof RealmObjectModel && !RealmObject.isFrozen(currency)) {
                RealmObjectModel proxy = (RealmObjectModel) currency;
                if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return proxy.realmGet$proxyState().row.getIndex();
                }
            }
            Table table = realm.getTable(CurrencyEntity.class);
            long tableNativePtr = table.a_3;
            g.a columnInfo = (g.a) realm.schema.getColumnInfo(CurrencyEntity.class);
            long pkColumnIndex = columnInfo.e;
            String primaryKeyValue = currency.realmGet$code();
            if ((primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue)) != -1L) {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                throw null;
            }
            long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            cache.put(currency, rowIndex);
            String realmGet$symbol = currency.realmGet$symbol();
            if (realmGet$symbol != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$symbol, false);
            }
            String realmGet$name = currency.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$name, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, currency.realmGet$isDefault(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.i, rowIndex, currency.realmGet$rate(), false);
            return rowIndex;
        }
        if (clazz.equals(EntityBase.class)) {
            // EntityBase inserts are done by f.Y1 with the same cache.
            return f.Y1(realm, (EntityBase) object, cache);
        }
        if (!clazz.equals(CategoryBudgetItem.class)) {
            throw getMissingProxyClassException(clazz);
        }
        // CategoryBudgetItem insert: the key is the boxed Long id, there are two boolean columns,
        // and null strings are skipped.
        CategoryBudgetItem budgetItem = (CategoryBudgetItem) object;
        OsObjectSchemaInfo objectSchemaInfo = e.k;
        if (budgetItem instanceof RealmObjectModel && !RealmObject.isFrozen(budgetItem)) {
            RealmObjectModel proxy = (RealmObjectModel) budgetItem;
            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return proxy.realmGet$proxyState().row.getIndex();
            }
        }
        Table table = realm.getTable(CategoryBudgetItem.class);
        long tableNativePtr = table.a_3;
        e.a columnInfo = (e.a) realm.schema.getColumnInfo(CategoryBudgetItem.class);
        long pkColumnIndex = columnInfo.e;
        Long pkValue = budgetItem.getId();
        long rowIndex;
        if (pkValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, budgetItem.getId());
        } else {
            rowIndex = -1L;
        }
        if (rowIndex != -1L) {
            Table.throwDuplicatePrimaryKeyException(pkValue);
            throw null;
        }
        long createdRowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, budgetItem.getId());
        cache.put(budgetItem, createdRowIndex);
        String realmGet$name = budgetItem.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, createdRowIndex, realmGet$name, false);
        }
        String realmGet$description = budgetItem.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, createdRowIndex, realmGet$description, false);
        }
        // active and budgeted are written as booleans, and limit and sortOrder as longs,
        // regardless of their values.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, createdRowIndex, budgetItem.realmGet$active(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.i, createdRowIndex, budgetItem.realmGet$budgeted(), false);
        String realmGet$currencyCode = budgetItem.realmGet$currencyCode();
        if (realmGet$currencyCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, createdRowIndex, realmGet$currencyCode, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.k, createdRowIndex, budgetItem.realmGet$limit(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.l, createdRowIndex, budgetItem.realmGet$sortOrder(), false);
        return createdRowIndex;
    }

    /**
     * Upserts one object by handing it, with the caller's cache, to its class's own static helper
     * and returning that helper's result. No class is handled inline in this method.
     */
    @Override
    public final long insertOrUpdate(Realm realm, RealmModel object, HashMap cache) {
        Class<?> clazz = (object instanceof RealmObjectModel) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(SettingsEntity.class)) {
            return p.V1(realm, (SettingsEntity) object, cache);
        }
        else if (clazz.equals(Sheet.class)) {
            return o.Y1(realm, (Sheet) object, cache);
        }
        else if (clazz.equals(RecordTemplate.class)) {
            return n.V1(realm, (RecordTemplate) object, cache);
        }
        else if (clazz.equals(Record.class)) {
            return m.W1(realm, (Record) object, cache);
        }
        else if (clazz.equals(GeoTag.class)) {
            return l.Z1(realm, (GeoTag) object, cache);
        }
        else if (clazz.equals(GroupEntity.class)) {
            return k.Y1(realm, (GroupEntity) object, cache);
        }
        else if (clazz.equals(FilterItem.class)) {
            return j.V1(realm, (FilterItem) object, cache);
        }
        else if (clazz.equals(DeletedItem.class)) {
            return i.V1(realm, (DeletedItem) object, cache);
        }
        else if (clazz.equals(DeletedCategoryItem.class)) {
            return h.V1(realm, (DeletedCategoryItem) object, cache);
        }
        else if (clazz.equals(CurrencyEntity.class)) {
            return g.W1(realm, (CurrencyEntity) object, cache);
        }
        else if (clazz.equals(EntityBase.class)) {
            return f.Z1(realm, (EntityBase) object, cache);
        }
        else if (clazz.equals(CategoryBudgetItem.class)) {
            return e.W1(realm, (CategoryBudgetItem) object, cache);
        }
        else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Upserts a collection. The first element is dispatched to its class helper. Every remaining
     * element is then cast to that first element's class and written inline in one loop, so all
     * elements must share one model class; a different class fails with ClassCastException. An
     * empty collection writes nothing.
     */
    @Override
    public final void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // One cache covers the whole collection and is sized to its element count, so elements and
        // their linked objects are written once even when reached several times.
        HashMap cache = new HashMap<>(objects.size());
        // Only a non-empty collection enters this block, and the first element alone decides which
        // branch handles all the rest.
        if (iterator.hasNext()) {
            RealmModel object = iterator.next();
            Class<?> clazz = (object instanceof RealmObjectModel) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(SettingsEntity.class)) {
                p.V1(realm, (SettingsEntity) object, cache);
            }
            else if (clazz.equals(Sheet.class)) {
                o.Y1(realm, (Sheet) object, cache);
            }
            else if (clazz.equals(RecordTemplate.class)) {
                n.V1(realm, (RecordTemplate) object, cache);
            }
            else if (clazz.equals(Record.class)) {
                m.W1(realm, (Record) object, cache);
            }
            else if (clazz.equals(GeoTag.class)) {
                l.Z1(realm, (GeoTag) object, cache);
            }
            else if (clazz.equals(GroupEntity.class)) {
                k.Y1(realm, (GroupEntity) object, cache);
            }
            else if (clazz.equals(FilterItem.class)) {
                j.V1(realm, (FilterItem) object, cache);
            }
            else if (clazz.equals(DeletedItem.class)) {
                i.V1(realm, (DeletedItem) object, cache);
            }
            else if (clazz.equals(DeletedCategoryItem.class)) {
                h.V1(realm, (DeletedCategoryItem) object, cache);
            }
            else if (clazz.equals(CurrencyEntity.class)) {
                g.W1(realm, (CurrencyEntity) object, cache);
            }
            else if (clazz.equals(EntityBase.class)) {
                f.Z1(realm, (EntityBase) object, cache);
            }
            else {
                // A first element of an unknown class throws before anything is written.
                if (!clazz.equals(CategoryBudgetItem.class)) {
                    throw getMissingProxyClassException(clazz);
                }
                e.W1(realm, (CategoryBudgetItem) object, cache);
            }

            // The table, its native handle and the column info are looked up once for all
            // remaining elements instead of once per element.
            if (iterator.hasNext()) {
                if (clazz.equals(SettingsEntity.class)) {
                    OsObjectSchemaInfo schemaInfo = p.n;
                    Table table = realm.getTable(SettingsEntity.class);
                    long tableNativePtr = table.a_3;
                    p.a columnInfo = (p.a) realm.schema.getColumnInfo(SettingsEntity.class);
                    long pkColumnIndex = columnInfo.e;
                    while (iterator.hasNext()) {
                        SettingsEntity sortOrder = (SettingsEntity) iterator.next();
                        // An element already in the cache is skipped, whether it appeared earlier
                        // in the collection or was reached as a link, so duplicates are written
                        // once.
                        if (cache.containsKey(sortOrder)) {
                            continue;
                        }
                        if (sortOrder instanceof RealmObjectModel && !RealmObject.isFrozen(sortOrder)) {
                            RealmObjectModel proxy = (RealmObjectModel) sortOrder;
                            // A live proxy from the same file is recorded with its current row
                            // index and is not rewritten.
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                                cache.put(sortOrder, proxy.realmGet$proxyState().row.getIndex());
                                continue;
                            }
                        }
                        long rowIndex;
                        if (Integer.valueOf(sortOrder.getId()) != null) {
                            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, sortOrder.getId());
                        } else {
                            rowIndex = -1L;
                        }
                        // Upsert rule: when the id search misses, a row is created with that key,
                        // and in either case every other column is then overwritten from the
                        // element. Example: id 4 is stored; an element with id 4 rewrites that
                        // row, and an element with id 5 creates a new row first.
                        if (rowIndex == -1L) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, sortOrder.getId());
                        }
                        cache.put(sortOrder, rowIndex);
                        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, sortOrder.getPosition(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, sortOrder.getDirection(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, sortOrder.getPriority(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, sortOrder.getColumnIndex(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, sortOrder.getSortType(), false);
                    }
                }
                else if (clazz.equals(Sheet.class)) {
                    // Sheet elements use the string name as key. Null strings are written as null,
                    // so an update clears an old value instead of keeping it.
                    OsObjectSchemaInfo schemaInfo = o.o;
                    Table table = realm.getTable(Sheet.class);
                    long tableNativePtr = table.a_3;
                    o.a columnInfo = (o.a) realm.schema.getColumnInfo(Sheet.class);
                    long pkColumnIndex = columnInfo.e;
                    while (iterator.hasNext()) {
                        Sheet sheet = (Sheet) iterator.next();
                        if (cache.containsKey(sheet)) {
                            continue;
                        }
                        if (sheet instanceof RealmObjectModel && !RealmObject.isFrozen(sheet)) {
                            RealmObjectModel proxy = (RealmObjectModel) sheet;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                                cache.put(sheet, proxy.realmGet$proxyState().row.getIndex());
                                continue;
                            }
                        }
                        String primaryKeyValue = sheet.realmGet$name();
                        long rowIndex;
                        if (primaryKeyValue == null) {
                            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                        } else {
                            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                        }
                        if (rowIndex == -1L) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                        }
                        cache.put(sheet, rowIndex);
                        String realmGet$description = sheet.realmGet$description();
                        if (realmGet$description != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$description, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                        }
                        String realmGet$code = sheet.realmGet$code();
                        if (realmGet$code != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$code, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, sheet.realmGet$createdAt(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, sheet.realmGet$updatedAt(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, sheet.realmGet$startDate(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, sheet.realmGet$endDate(), false);
                        String realmGet$color = sheet.realmGet$color();
                        if (realmGet$color != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$color, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
                        }
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, sheet.realmGet$archived(), false);
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.n, rowIndex, sheet.realmGet$locked(), false);
                        String realmGet$notes = sheet.realmGet$notes();
                        if (realmGet$notes != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$notes, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
                        }
                        // A present group is linked by its cached row index or is upserted through
                        // k.Y1 first. A null group removes any existing link with
                        // nativeNullifyLink.
                        GroupEntity realmGet$group = sheet.realmGet$group();
                        if (realmGet$group != null) {
                            Long cacheitem_group = (Long) cache.get(realmGet$group);
                            if (cacheitem_group == null) {
                                cacheitem_group = k.Y1(realm, realmGet$group, cache);
                            }
                            Table.nativeSetLink(tableNativePtr, columnInfo.p, rowIndex, cacheitem_group, false);
                        } else {
                            Table.nativeNullifyLink(tableNativePtr, columnInfo.p, rowIndex);
                        }
                    }
                }
                else if (clazz.equals(RecordTemplate.class)) {
                    // RecordTemplate elements follow the same upsert rule with name as key. Unlike
                    // insert, every null string is written explicitly as null.
                    OsObjectSchemaInfo schemaInfo = n.q;
                    Table table = realm.getTable(RecordTemplate.class);
                    long tableNativePtr = table.a_3;
                    n.a columnInfo = (n.a) realm.schema.getColumnInfo(RecordTemplate.class);
                    long pkColumnIndex = columnInfo.e;
                    while (iterator.hasNext()) {
                        RecordTemplate template = (RecordTemplate) iterator.next();
                        if (cache.containsKey(template)) {
                            continue;
                        }
                        if (template instanceof RealmObjectModel && !RealmObject.isFrozen(template)) {
                            RealmObjectModel proxy = (RealmObjectModel) template;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                                cache.put(template, proxy.realmGet$proxyState().row.getIndex());
                                continue;
                            }
                        }
                        String primaryKeyValue = template.realmGet$name();
                        long rowIndex;
                        if (primaryKeyValue == null) {
                            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                        } else {
                            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                        }
                        if (rowIndex == -1L) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                        }
                        cache.put(template, rowIndex);
                        String realmGet$description = template.realmGet$description();
                        if (realmGet$description != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$description, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                        }
                        String realmGet$category = template.realmGet$category();
                        if (realmGet$category != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$category, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                        }
                        String realmGet$subcategory = template.realmGet$subcategory();
                        if (realmGet$subcategory != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$subcategory, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, template.realmGet$amount(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, template.realmGet$date(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, template.realmGet$time(), false);
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.l, rowIndex, template.realmGet$recurring(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, template.realmGet$count(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, template.realmGet$timestamp(), false);
                        String realmGet$photo = template.realmGet$photo();
                        if (realmGet$photo != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$photo, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.p, rowIndex, template.realmGet$sortOrder(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.q, rowIndex, template.realmGet$recordType(), false);
                        // The place is upserted by l.Z1 when not already cached, and a null place
                        // clears the stored link.
                        GeoTag realmGet$place = template.realmGet$place();
                        if (realmGet$place != null) {
                            Long cacheitem_place = (Long) cache.get(realmGet$place);
                            if (cacheitem_place == null) {
                                cacheitem_place = l.Z1(realm, realmGet$place, cache);
                            }
                            Table.nativeSetLink(tableNativePtr, columnInfo.r, rowIndex, cacheitem_place, false);
                        } else {
                            Table.nativeNullifyLink(tableNativePtr, columnInfo.r, rowIndex);
                        }
                    }
                }
                else if (clazz.equals(Record.class)) {
                    // Record elements use the token as key, and pendingRequest is linked or
                    // cleared in the same way as a template's place.
                    OsObjectSchemaInfo schemaInfo = m.r;
                    Table table = realm.getTable(Record.class);
                    long tableNativePtr = table.a_3;
                    m.a columnInfo = (m.a) realm.schema.getColumnInfo(Record.class);
                    long pkColumnIndex = columnInfo.e;
                    while (iterator.hasNext()) {
                        Record record = (Record) iterator.next();
                        if (cache.containsKey(record)) {
                            continue;
                        }
                        if (record instanceof RealmObjectModel && !RealmObject.isFrozen(record)) {
                            RealmObjectModel proxy = (RealmObjectModel) record;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                                cache.put(record, proxy.realmGet$proxyState().row.getIndex());
                                continue;
                            }
                        }
                        String primaryKeyValue = record.realmGet$token();
                        long rowIndex;
                        if (primaryKeyValue == null) {
                            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                        } else {
                            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                        }
                        if (rowIndex == -1L) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                        }
                        cache.put(record, rowIndex);
                        String realmGet$localeTag2 = record.realmGet$localeTag2();
                        if (realmGet$localeTag2 != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$localeTag2, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, record.realmGet$startTime(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, record.realmGet$hasPendingRequest(), false);
                        GeoTag realmGet$pendingRequest = record.realmGet$pendingRequest();
                        if (realmGet$pendingRequest != null) {
                            Long cacheitem_pendingRequest = (Long) cache.get(realmGet$pendingRequest);
                            if (cacheitem_pendingRequest == null) {
                                cacheitem_pendingRequest = l.Z1(realm, realmGet$pendingRequest, cache);
                            }
                            Table.nativeSetLink(tableNativePtr, columnInfo.i, rowIndex, cacheitem_pendingRequest, false);
                        } else {
                            Table.nativeNullifyLink(tableNativePtr, columnInfo.i, rowIndex);
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, record.realmGet$retryCount(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, record.realmGet$expiryTime(), false);
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.l, rowIndex, record.realmGet$enabled(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, record.realmGet$version(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, record.realmGet$lastSyncTime(), false);
                        String realmGet$cachedName = record.realmGet$cachedName();
                        if (realmGet$cachedName != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$cachedName, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
                        }
                        String realmGet$userName = record.realmGet$userName();
                        if (realmGet$userName != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$userName, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
                        }
                        String realmGet$endpoint = record.realmGet$endpoint();
                        if (realmGet$endpoint != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$endpoint, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
                        }
                        String realmGet$localeTag = record.realmGet$localeTag();
                        if (realmGet$localeTag != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$localeTag, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
                        }
                        String realmGet$regionCode = record.realmGet$regionCode();
                        if (realmGet$regionCode != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$regionCode, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
                        }
                    }
                }
                else if (clazz.equals(GeoTag.class)) {
                    // GeoTag elements use the id from getId as key, and latitude and longitude are
                    // written with nativeSetLong.
                    OsObjectSchemaInfo schemaInfo = l.i;
                    Table table = realm.getTable(GeoTag.class);
                    long tableNativePtr = table.a_3;
                    l.a columnInfo = (l.a) realm.schema.getColumnInfo(GeoTag.class);
                    long pkColumnIndex = columnInfo.e;
                    while (iterator.hasNext()) {
                        GeoTag place = (GeoTag) iterator.next();
                        if (cache.containsKey(place)) {
                            continue;
                        }
                        if (place instanceof RealmObjectModel && !RealmObject.isFrozen(place)) {
                            RealmObjectModel proxy = (RealmObjectModel) place;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                                cache.put(place, proxy.realmGet$proxyState().row.getIndex());
                                continue;
                            }
                        }
                        long rowIndex;
                        if (Long.valueOf(place.getId()) != null) {
                            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, place.getId());
                        } else {
                            rowIndex = -1L;
                        }
                        if (rowIndex == -1L) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, place.getId());
                        }
                        cache.put(place, rowIndex);
                        String realmGet$name = place.realmGet$name();
                        if (realmGet$name != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                        }
                        String realmGet$address = place.realmGet$address();
                        if (realmGet$address != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$address, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                        }
                        String realmGet$phone = place.realmGet$phone();
                        if (realmGet$phone != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$phone, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, place.realmGet$latitude(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, place.realmGet$longitude(), false);
                    }
                }
                else if (clazz.equals(GroupEntity.class)) {
                    // GroupEntity elements use the string label as key. description is nulled when
                    // absent, and the other columns are two integers and a boolean.
                    OsObjectSchemaInfo schemaInfo = k.i;
                    Table table = realm.getTable(GroupEntity.class);
                    long tableNativePtr = table.a_3;
                    k.a columnInfo = (k.a) realm.schema.getColumnInfo(GroupEntity.class);
                    long pkColumnIndex = columnInfo.e;
                    while (iterator.hasNext()) {
                        GroupEntity group = (GroupEntity) iterator.next();
                        if (cache.containsKey(group)) {
                            continue;
                        }
                        if (group instanceof RealmObjectModel && !RealmObject.isFrozen(group)) {
                            RealmObjectModel proxy = (RealmObjectModel) group;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                                cache.put(group, proxy.realmGet$proxyState().row.getIndex());
                                continue;
                            }
                        }
                        String primaryKeyValue = group.realmGet$label();
                        long rowIndex;
                        if (primaryKeyValue == null) {
                            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                        } else {
                            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                        }
                        if (rowIndex == -1L) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                        }
                        cache.put(group, rowIndex);
                        String realmGet$description = group.realmGet$description();
                        if (realmGet$description != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$description, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, group.realmGet$attempts(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, group.realmGet$timestamp(), false);
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, group.realmGet$enabled(), false);
                    }
                }
                else if (clazz.equals(FilterItem.class)) {
                    // FilterItem elements use the id as key. Each list column is brought in line
                    // with the element's list, and the three integer columns are written
                    // afterwards.
                    OsObjectSchemaInfo schemaInfo = j.m;
                    Table table = realm.getTable(FilterItem.class);
                    long tableNativePtr = table.a_3;
                    j.a columnInfo = (j.a) realm.schema.getColumnInfo(FilterItem.class);
                    long pkColumnIndex = columnInfo.e;
                    while (iterator.hasNext()) {
                        FilterItem filterItem = (FilterItem) iterator.next();
                        if (cache.containsKey(filterItem)) {
                            continue;
                        }
                        if (filterItem instanceof RealmObjectModel && !RealmObject.isFrozen(filterItem)) {
                            RealmObjectModel proxy = (RealmObjectModel) filterItem;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                                cache.put(filterItem, proxy.realmGet$proxyState().row.getIndex());
                                continue;
                            }
                        }
                        long rowIndex;
                        if (Integer.valueOf(filterItem.getId()) != null) {
                            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, filterItem.getId());
                        } else {
                            rowIndex = -1L;
                        }
                        if (rowIndex == -1L) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, filterItem.getId());
                        }
                        cache.put(filterItem, rowIndex);
                        // Lists of the same size are overwritten in place, others are rebuilt
                        OsList sheetsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.f);
                        RealmList sheetsList = filterItem.realmGet$sheets();
                        // Example: the stored sheets are [A, B, C]. A new list [D, E, F] replaces
                        // each position with setRow, while a new list [D, E] triggers removeAll
                        // and then appends D and E.
                        if (sheetsList != null && sheetsList.size() == sheetsOsList.size()) {
                            int size = sheetsList.size();
                            for (int index = 0; index < size; index++) {
                                Sheet sheetsItem = (Sheet) sheetsList.get(index);
                                Long cacheItemIndexsheets = (Long) cache.get(sheetsItem);
                                if (cacheItemIndexsheets == null) {
                                    // Uncached sheets are upserted through o.Y1 with the shared
                                    // cache before their row index is used.
                                    cacheItemIndexsheets = o.Y1(realm, sheetsItem, cache);
                                }
                                sheetsOsList.setRow(index, cacheItemIndexsheets);
                            }
                        } else {
                            // A null source list also lands here, so the stored list is emptied
                            // and nothing is appended.
                            sheetsOsList.removeAll();
                            if (sheetsList != null) {
                                for (Sheet sheetsItem : (RealmList<Sheet>) sheetsList) {
                                    Long cacheItemIndexsheets = (Long) cache.get(sheetsItem);
                                    if (cacheItemIndexsheets == null) {
                                        cacheItemIndexsheets = o.Y1(realm, sheetsItem, cache);
                                    }
                                    sheetsOsList.addRow(cacheItemIndexsheets);
                                }
                            }
                        }
                        OsList categoriesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.g);
                        RealmList categoriesList = filterItem.realmGet$categories();
                        // Categories follow the same size rule, upserting uncached elements
                        // through f.Z1.
                        if (categoriesList != null && categoriesList.size() == categoriesOsList.size()) {
                            int size = categoriesList.size();
                            for (int index = 0; index < size; index++) {
                                EntityBase categoriesItem = (EntityBase) categoriesList.get(index);
                                Long cacheItemIndexcategories = (Long) cache.get(categoriesItem);
                                if (cacheItemIndexcategories == null) {
                                    cacheItemIndexcategories = f.Z1(realm, categoriesItem, cache);
                                }
                                categoriesOsList.setRow(index, cacheItemIndexcategories);
                            }
                        } else {
                            categoriesOsList.removeAll();
                            if (categoriesList != null) {
                                for (EntityBase categoriesItem : (RealmList<EntityBase>) categoriesList) {
                                    Long cacheItemIndexcategories = (Long) cache.get(categoriesItem);
                                    if (cacheItemIndexcategories == null) {
                                        cacheItemIndexcategories = f.Z1(realm, categoriesItem, cache);
                                    }
                                    categoriesOsList.addRow(cacheItemIndexcategories);
                                }
                            }
                        }
                        OsList placesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.h);
                        RealmList placesList = filterItem.realmGet$places();
                        // Places follow the same size rule, upserting uncached elements through
                        // l.Z1.
                        if (placesList != null && placesList.size() == placesOsList.size()) {
                            int size = placesList.size();
                            for (int index = 0; index < size; index++) {
                                GeoTag placesItem = (GeoTag) placesList.get(index);
                                Long cacheItemIndexplaces = (Long) cache.get(placesItem);
                                if (cacheItemIndexplaces == null) {
                                    cacheItemIndexplaces = l.Z1(realm, placesItem, cache);
                                }
                                placesOsList.setRow(index, cacheItemIndexplaces);
                            }
                        } else {
                            placesOsList.removeAll();
                            if (placesList != null) {
                                for (GeoTag placesItem : (RealmList<GeoTag>) placesList) {
                                    Long cacheItemIndexplaces = (Long) cache.get(placesItem);
                                    if (cacheItemIndexplaces == null) {
                                        cacheItemIndexplaces = l.Z1(realm, placesItem, cache);
                                    }
                                    placesOsList.addRow(cacheItemIndexplaces);
                                }
                            }
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, filterItem.realmGet$amountFrom(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, filterItem.realmGet$dateFrom(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, filterItem.realmGet$dateTo(), false);
                    }
                }
                else if (clazz.equals(DeletedItem.class)) {
                    // DeletedItem elements: name as key, two integer columns, and a note that is
                    // nulled when absent.
                    OsObjectSchemaInfo schemaInfo = i.g;
                    Table table = realm.getTable(DeletedItem.class);
                    long tableNativePtr = table.a_3;
                    i.a columnInfo = (i.a) realm.schema.getColumnInfo(DeletedItem.class);
                    long pkColumnIndex = columnInfo.e;
                    while (iterator.hasNext()) {
                        DeletedItem deletedItem = (DeletedItem) iterator.next();
                        if (cache.containsKey(deletedItem)) {
                            continue;
                        }
                        if (deletedItem instanceof RealmObjectModel && !RealmObject.isFrozen(deletedItem)) {
                            RealmObjectModel proxy = (RealmObjectModel) deletedItem;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                                cache.put(deletedItem, proxy.realmGet$proxyState().row.getIndex());
                                continue;
                            }
                        }
                        String primaryKeyValue = deletedItem.realmGet$name();
                        long rowIndex;
                        if (primaryKeyValue == null) {
                            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                        } else {
                            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                        }
                        if (rowIndex == -1L) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                        }
                        cache.put(deletedItem, rowIndex);
                        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, deletedItem.realmGet$deletedAt(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, deletedItem.realmGet$categoryId(), false);
                        String realmGet$note = deletedItem.realmGet$note();
                        if (realmGet$note != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$note, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                        }
                    }
                }
                else if (clazz.equals(DeletedCategoryItem.class)) {
                    // DeletedCategoryItem elements: id as key, and each of the four string columns
                    // is nulled when its source value is null.
                    OsObjectSchemaInfo schemaInfo = h.l;
                    Table table = realm.getTable(DeletedCategoryItem.class);
                    long tableNativePtr = table.a_3;
                    h.a columnInfo = (h.a) realm.schema.getColumnInfo(DeletedCategoryItem.class);
                    long pkColumnIndex = columnInfo.e;
                    while (iterator.hasNext()) {
                        DeletedCategoryItem deletedCategoryItem = (DeletedCategoryItem) iterator.next();
                        if (cache.containsKey(deletedCategoryItem)) {
                            continue;
                        }
                        if (deletedCategoryItem instanceof RealmObjectModel && !RealmObject.isFrozen(deletedCategoryItem)) {
                            RealmObjectModel proxy = (RealmObjectModel) deletedCategoryItem;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                                cache.put(deletedCategoryItem, proxy.realmGet$proxyState().row.getIndex());
                                continue;
                            }
                        }
                        long rowIndex;
                        if (Long.valueOf(deletedCategoryItem.getId()) != null) {
                            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, deletedCategoryItem.getId());
                        } else {
                            rowIndex = -1L;
                        }
                        if (rowIndex == -1L) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, deletedCategoryItem.getId());
                        }
                        cache.put(deletedCategoryItem, rowIndex);
                        String realmGet$name = deletedCategoryItem.realmGet$name();
                        if (realmGet$name != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, deletedCategoryItem.realmGet$count(), false);
                        String realmGet$description = deletedCategoryItem.realmGet$description();
                        if (realmGet$description != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$description, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                        }
                        String realmGet$color = deletedCategoryItem.realmGet$color();
                        if (realmGet$color != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$color, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
                        }
                        String realmGet$icon = deletedCategoryItem.realmGet$icon();
                        if (realmGet$icon != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$icon, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, deletedCategoryItem.realmGet$sortOrder(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, deletedCategoryItem.realmGet$deletedAt(), false);
                        String realmGet$note = deletedCategoryItem.realmGet$note();
                        if (realmGet$note != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$note, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
                        }
                    }
                }
                else if (clazz.equals(CurrencyEntity.class)) {
                    // CurrencyEntity elements: code as key. symbol and name are nulled when
                    // absent, isDefault is written as a boolean and rate as a double.
                    OsObjectSchemaInfo schemaInfo = g.h;
                    Table table = realm.getTable(CurrencyEntity.class);
                    long tableNativePtr = table.a_3;
                    g.a columnInfo = (g.a) realm.schema.getColumnInfo(CurrencyEntity.class);
                    long pkColumnIndex = columnInfo.e;
                    while (iterator.hasNext()) {
                        CurrencyEntity currency = (CurrencyEntity) iterator.next();
                        if (cache.containsKey(currency)) {
                            continue;
                        }
                        if (currency instanceof RealmObjectModel && !RealmObject.isFrozen(currency)) {
                            RealmObjectModel proxy = (RealmObjectModel) currency;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                                cache.put(currency, proxy.realmGet$proxyState().row.getIndex());
                                continue;
                            }
                        }
                        String primaryKeyValue = currency.realmGet$code();
                        long rowIndex;
                        if (primaryKeyValue == null) {
                            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                        } else {
                            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                        }
                        if (rowIndex == -1L) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                        }
                        cache.put(currency, rowIndex);
                        String realmGet$symbol = currency.realmGet$symbol();
                        if (realmGet$symbol != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$symbol, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                        }
                        String realmGet$name = currency.realmGet$name();
                        if (realmGet$name != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$name, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                        }
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, currency.realmGet$isDefault(), false);
                        Table.nativeSetDouble(tableNativePtr, columnInfo.i, rowIndex, currency.realmGet$rate(), false);
                    }
                }
                else if (clazz.equals(EntityBase.class)) {
                    // For EntityBase, the iterator, already past the first element, is passed to
                    // f.a2 with the shared cache instead of being looped over here.
                    f.a2(realm, iterator, cache);
                }
                else {
                    if (!clazz.equals(CategoryBudgetItem.class)) {
                        throw getMissingProxyClassException(clazz);
                    }
                    // CategoryBudgetItem elements: id as key, with name, description and
                    // currencyCode nulled when absent.
                    OsObjectSchemaInfo schemaInfo = e.k;
                    Table table = realm.getTable(CategoryBudgetItem.class);
                    long tableNativePtr = table.a_3;
                    e.a columnInfo = (e.a) realm.schema.getColumnInfo(CategoryBudgetItem.class);
                    long pkColumnIndex = columnInfo.e;
                    while (iterator.hasNext()) {
                        CategoryBudgetItem budgetItem = (CategoryBudgetItem) iterator.next();
                        if (cache.containsKey(budgetItem)) {
                            continue;
                        }
                        if (budgetItem instanceof RealmObjectModel && !RealmObject.isFrozen(budgetItem)) {
                            RealmObjectModel proxy = (RealmObjectModel) budgetItem;
                            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                                cache.put(budgetItem, proxy.realmGet$proxyState().row.getIndex());
                                continue;
                            }
                        }
                        long rowIndex;
                        if (Long.valueOf(budgetItem.getId()) != null) {
                            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, budgetItem.getId());
                        } else {
                            rowIndex = -1L;
                        }
                        if (rowIndex == -1L) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, budgetItem.getId());
                        }
                        cache.put(budgetItem, rowIndex);
                        String realmGet$name = budgetItem.realmGet$name();
                        if (realmGet$name != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$name, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                        }
                        String realmGet$description = budgetItem.realmGet$description();
                        if (realmGet$description != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$description, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                        }
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, budgetItem.realmGet$active(), false);
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, budgetItem.realmGet$budgeted(), false);
                        String realmGet$currencyCode = budgetItem.realmGet$currencyCode();
                        if (realmGet$currencyCode != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$currencyCode, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                        }
                        Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, budgetItem.realmGet$limit(), false);
                        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, budgetItem.realmGet$sortOrder(), false);
                    }
                }
            }
        }
    }

    /**
     * Reports that none of the twelve model classes is embedded. Any other class throws
     * getMissingProxyClassException instead of returning false.
     */
    @Override
    public final <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        if (clazz.equals(SettingsEntity.class)) {
            return false;
        }
        else if (clazz.equals(Sheet.class)) {
            return false;
        }
        else if (clazz.equals(RecordTemplate.class)) {
            return false;
        }
        else if (clazz.equals(Record.class)) {
            return false;
        }
        else if (clazz.equals(GeoTag.class)) {
            return false;
        }
        else if (clazz.equals(GroupEntity.class)) {
            return false;
        }
        else if (clazz.equals(FilterItem.class)) {
            return false;
        }
        else if (clazz.equals(DeletedItem.class)) {
            return false;
        }
        else if (clazz.equals(DeletedCategoryItem.class)) {
            return false;
        }
        else if (clazz.equals(CurrencyEntity.class)) {
            return false;
        }
        else if (clazz.equals(EntityBase.class)) {
            return false;
        }
        else if (clazz.equals(CategoryBudgetItem.class)) {
            return false;
        }
        else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates the proxy instance for a model class over the given row. The thread-local object
     * context is filled with the realm, row, column info, default-value flag and excluded fields
     * before the proxy is constructed, and the finally block clears it whether construction
     * succeeds or throws.
     */
    @Override
    public final <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        try {
            // baseRealm arrives as Object and is cast to BaseRealm here, so a value of any other
            // type throws ClassCastException before a proxy is built.
            objectContext.set((BaseRealm)baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            E object = null;

            // The null check runs after the context is set, but the finally block still clears it,
            // so a null class leaves no stale context on this thread.
            if (clazz == null) {
                throw new NullPointerException("A class extending RealmObject must be provided");
            }

            if (clazz.equals(SettingsEntity.class)) {
                object = clazz.cast(new p());
            }
            else if (clazz.equals(Sheet.class)) {
                object = clazz.cast(new o());
            }
            else if (clazz.equals(RecordTemplate.class)) {
                object = clazz.cast(new n());
            }
            else if (clazz.equals(Record.class)) {
                object = clazz.cast(new m());
            }
            else if (clazz.equals(GeoTag.class)) {
                object = clazz.cast(new l());
            }
            else if (clazz.equals(GroupEntity.class)) {
                object = clazz.cast(new k());
            }
            else if (clazz.equals(FilterItem.class)) {
                object = clazz.cast(new j());
            }
            else if (clazz.equals(DeletedItem.class)) {
                object = clazz.cast(new i());
            }
            else if (clazz.equals(DeletedCategoryItem.class)) {
                object = clazz.cast(new h());
            }
            else if (clazz.equals(CurrencyEntity.class)) {
                object = clazz.cast(new g());
            }
            else if (clazz.equals(EntityBase.class)) {
                object = clazz.cast(new f());
            }
            else if (clazz.equals(CategoryBudgetItem.class)) {
                object = clazz.cast(new e());
            }
            else {
                throw getMissingProxyClassException(clazz);
            }
            return object;
        } finally {
            objectContext.clear();
        }
    }

    /**
     * Reports the module as enabled on every call.
     */
    @Override
    public final boolean isEnabled() {
        return true;
    }

    /**
     * Throws for every model class. The class is taken from newObject's superclass, and that
     * class's fully qualified name is passed to getUnsupportedUpdateException, so newObject is
     * expected to be a proxy. A class outside the twelve throws getMissingProxyClassException.
     */
    @Override
    public final void rejectUpdate(Realm realm, RealmModel realmModel, RealmModel newObject, HashMap cache, Set flags) {
        Class<?> clazz = newObject.getClass().getSuperclass();
        if (clazz.equals(SettingsEntity.class)) { throw getUnsupportedUpdateException("com.mellabex.costtrack.android.data.sort.SortOrder"); }
        else if (clazz.equals(Sheet.class)) { throw getUnsupportedUpdateException("com.mellabex.costtrack.android.data.sheets.Sheet"); }
        else if (clazz.equals(RecordTemplate.class)) { throw getUnsupportedUpdateException("com.mellabex.costtrack.android.data.records.RecordTemplate"); }
        else if (clazz.equals(Record.class)) { throw getUnsupportedUpdateException("com.mellabex.costtrack.android.data.records.Record"); }
        else if (clazz.equals(GeoTag.class)) { throw getUnsupportedUpdateException("com.mellabex.costtrack.android.data.location.Place"); }
        else if (clazz.equals(GroupEntity.class)) { throw getUnsupportedUpdateException("com.mellabex.costtrack.android.data.group.SheetGroup"); }
        else if (clazz.equals(FilterItem.class)) { throw getUnsupportedUpdateException("com.mellabex.costtrack.android.data.filters.FilterItem"); }
        else if (clazz.equals(DeletedItem.class)) { throw getUnsupportedUpdateException("com.mellabex.costtrack.android.data.deleted.DeletedItem"); }
        else if (clazz.equals(DeletedCategoryItem.class)) { throw getUnsupportedUpdateException("com.mellabex.costtrack.android.data.deleted.DeletedCategoryItem"); }
        else if (clazz.equals(CurrencyEntity.class)) { throw getUnsupportedUpdateException("com.mellabex.costtrack.android.data.currency.CurrencyItem"); }
        else if (clazz.equals(EntityBase.class)) { throw getUnsupportedUpdateException("com.mellabex.costtrack.android.data.category.CategoryItem"); }
        else if (clazz.equals(CategoryBudgetItem.class)) { throw getUnsupportedUpdateException("com.mellabex.costtrack.android.data.category.CategoryBudgetItem"); }
        else { throw getMissingProxyClassException(clazz); }
    }

}
