/*
 * Registry that builds lists of model loaders for a class from factories made out of the given
 * builder, with a separate FactoryMap for cached loader list entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ModelLoaderRegistry {
    public final FactoryMap loaderCache;
    public final ModelLoaderFactoryMap factories;

    public ModelLoaderRegistry(FactoryPools.ModelLoaderFactoryBuilder builder) {
        ModelLoaderFactoryMap factories = new ModelLoaderFactoryMap(builder);
        this.loaderCache = new FactoryMap();
        this.factories = factories;
    }

    /**
     * synchronized, so only one thread at a time builds through the shared factory map.
     */
    public final synchronized ArrayList getModelLoaders(Class class_) {
        return factories.build(class_);
    }

    public static final class FactoryMap {
        public final HashMap entries = new HashMap();

        public static final class LoaderEntry<Model> {
            public final List<ModelLoader<Model, ?>> loader;

            public LoaderEntry(List<ModelLoader<Model, ?>> list) {
                this.loader = list;
            }
        }
    }
}
