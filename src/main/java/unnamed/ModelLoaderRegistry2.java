/*
 * Registry that maps pairs of model and data classes to loader factories and builds loaders from
 * them on request. Entries are kept in registration order. Lookups scan all of them and build a
 * loader from each factory whose classes are supertypes of the requested ones. Factories may call
 * back into the registry while building, so entries under construction are tracked in a pending
 * set and skipped, which stops endless recursion. The lookup methods are synchronized on the
 * registry, so a factory's nested call on the same thread re-enters the lock it already holds.
 */
package unnamed;

import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class ModelLoaderRegistry2 {
    public static final MultiLoaderFactory DEFAULT_FACTORY = new MultiLoaderFactory();
    public static final EmptyModelLoader EMPTY_LOADER = new EmptyModelLoader();
    public final MultiLoaderFactory defaultFactory;
    /**
     * Entries in registration order, so lookups return loaders in this order.
     */
    public final ArrayList entries = new ArrayList();
    /**
     * Entries whose factory is building right now; a nested lookup skips them instead of building
     * them again.
     */
    public final HashSet pendingEntries = new HashSet();
    public final Fetcher<List<Throwable>> multiClassFactory;

    public ModelLoaderRegistry2(ObjectPools.ModelLoaderFactoryBuilder multiClassFactory) {
        MultiLoaderFactory defaultFactory = DEFAULT_FACTORY;
        this.multiClassFactory = multiClassFactory;
        this.defaultFactory = defaultFactory;
    }

    public final synchronized <Model, Data> void append(Class<Model> modelClass, Class<Data> dataClass,
            LoaderFactory<? extends Model, ? extends Data> factory) {
        ModelLoaderEntry modelLoaderEntry = new ModelLoaderEntry(modelClass, dataClass, factory);
        final ArrayList entryList = entries;

        // Appends at the end, so earlier registrations come first in every lookup.
        entryList.add(entryList.size(), modelLoaderEntry);
    }

    public final <Model, Data> ModelLoader<Model, Data> buildLoader(ModelLoaderEntry<?, ?> modelLoaderEntry) {
        ModelLoader modelLoader = modelLoaderEntry.factory.build(this);
        Logger3.checkNotNull(modelLoader);
        return modelLoader;
    }

    public final synchronized <Model, Data> ModelLoader<Model, Data> getModelLoader(Class<Model> modelClass,
            Class<Data> dataClass) {
        ArrayList loaders;
        boolean containsFactory;
        boolean assignable;

        // Set when a matching entry was skipped because it is already being built
        boolean isEmptyPendingFactoryMatch = false;
        try {
            loaders = new ArrayList();
            for (Object entry : entries) {
                ModelLoaderEntry modelLoaderEntry = (ModelLoaderEntry) entry;
                containsFactory = pendingEntries.contains(modelLoaderEntry);
                if (containsFactory) {
                    // Remembers that a candidate was skipped as in progress, so an empty result
                    // gives the empty loader instead of an exception.
                    isEmptyPendingFactoryMatch = true;
                    continue;
                }
                assignable = modelLoaderEntry.modelClass.isAssignableFrom(modelClass);
                if (assignable && modelLoaderEntry.dataClass.isAssignableFrom(dataClass)) {
                    containsFactory = true;
                } else {
                    containsFactory = false;
                }
                if (containsFactory) {
                    pendingEntries.add(modelLoaderEntry);
                    loaders.add(buildLoader(modelLoaderEntry));
                    // Removed only on success; on failure the catch clears the whole set, so a
                    // stale entry cannot block later lookups.
                    pendingEntries.remove(modelLoaderEntry);
                }
            }
            // Example: two matching factories give one MultiModelLoader over both, while a single
            // match is returned as it is.
            if (loaders.size() > 1) {
                return (ModelLoader<Model, Data>) new MultiModelLoader(loaders, multiClassFactory);
            }
            if (loaders.size() == 1) {
                Object singleLoader = (ModelLoader<Model, Data>) loaders.get(0);
                return (ModelLoader<Model, Data>) singleLoader;
            }
            if (isEmptyPendingFactoryMatch) {
                return (ModelLoader<Model, Data>) EMPTY_LOADER;
            }
            // No match and no skipped entry means this model and data pair is not supported at
            // all.
            throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
        } catch (Throwable th) {
            pendingEntries.clear();
            throw th;
        }
    }

    /**
     * Matches on the model class alone, across any data class, and returns every built loader
     * instead of combining them.
     */
    public final synchronized ArrayList getModelLoaders(Class modelClass) {
        ArrayList loaders;
        boolean containsFactory;
        ModelLoaderEntry modelLoaderEntry;
        try {
            loaders = new ArrayList();
            for (Object entry : entries) {
                modelLoaderEntry = (ModelLoaderEntry) entry;
                containsFactory = pendingEntries.contains(modelLoaderEntry);
                if (!containsFactory && modelLoaderEntry
                        .modelClass.isAssignableFrom(modelClass)) {
                    pendingEntries.add(modelLoaderEntry);
                    ModelLoader loader = modelLoaderEntry.factory.build(this);
                    Logger3.checkNotNull(loader);
                    loaders.add(loader);
                    pendingEntries.remove(modelLoaderEntry);
                }
            }
            return loaders;
        } catch (Throwable th) {
            pendingEntries.clear();
            throw th;
        }
    }

    public final synchronized ArrayList getDataClasses(Class modelClass) {
        ArrayList dataClasses;
        ModelLoaderEntry modelLoaderEntry;
        boolean assignable;

        dataClasses = new ArrayList();
        for (Object entry : entries) {
            modelLoaderEntry = (ModelLoaderEntry) entry;
            // Collects each distinct data class that some entry for this model supports, in
            // registration order; it builds nothing, so no pending tracking is needed.
            assignable = !dataClasses.contains(modelLoaderEntry.dataClass)
                    && modelLoaderEntry.modelClass.isAssignableFrom(modelClass);

            if (assignable) {
                dataClasses.add(modelLoaderEntry.dataClass);
            }
        }
        return dataClasses;
    }

    /**
     * Returned when the only matches were in progress; it handles no model and builds no load
     * data.
     */
    public static final class EmptyModelLoader implements ModelLoader<Object, Object> {
        @Override
        public final boolean handles(Object model) {
            return false;
        }

        @Override
        public final ModelLoader.LoadData<Object> buildLoadData(Object obj, int i, int i2, LoadOptions loadOptions) {
            return null;
        }
    }

    public static final class MultiLoaderFactory {}

    /**
     * Model class, data class and factory as registered together by append.
     */
    public static final class ModelLoaderEntry<Model, Data> {
        public final Class<Model> modelClass;
        public final Class<Data> dataClass;
        public final LoaderFactory<? extends Model, ? extends Data> factory;

        public ModelLoaderEntry(Class<Model> modelClass, Class<Data> cls,
                LoaderFactory<? extends Model, ? extends Data> loaderFactory) {
            this.modelClass = modelClass;
            dataClass = cls;
            factory = loaderFactory;
        }

    }
}
