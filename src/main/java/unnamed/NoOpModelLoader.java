/*
 * Model loader that hands each model straight back as its own data. handles accepts every model,
 * buildLoadData keys the load by the model itself through ObjectKey, and ModelDataFetcher passes
 * the model to the callback at once with a LOCAL data source. The Factory returns the shared
 * loader instance whatever registry it is given.
 */
package unnamed;

public final class NoOpModelLoader<Model> implements ModelLoader<Model, Model> {

    @Deprecated
    public NoOpModelLoader() {
    }

    @Override
    public final boolean handles(Model model) {
        return true;
    }

    @Override
    public final LoadData<Model> buildLoadData(Model model, int i, int i2, LoadOptions loadOptions) {
        return new LoadData<>(new ObjectKey(model), new ModelDataFetcher<>(model));
    }

    public static final NoOpModelLoader<?> INSTANCE = new NoOpModelLoader<>();

    public static final class ModelDataFetcher<Model> implements DataFetcher<Model> {
        public final Model model;
        public ModelDataFetcher(Model model) {
            this.model = model;
        }

        @Override
        public final void loadData(Priority priority, DataCallback<? super Model> dataCallback) {
            // Delivers the model synchronously on the calling thread; nothing is fetched, so
            // cancel and cleanup have no work to do.
            dataCallback.onDataReady(model);
        }

        @Override
        public final void cancel() {
        }

        @Override
        public final void cleanup() {
        }

        @SuppressWarnings("unchecked")
        @Override
        public final Class<Model> getDataType() {
            // Reports the model's runtime class, which may be a subclass of Model.
            return (Class<Model>) this.model.getClass();
        }

        @Override
        public final DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    public static final class Factory<Model> implements ModelLoaderFactory<Model, Model> {

        public static final NoOpModelLoader.Factory<?> INSTANCE = new NoOpModelLoader.Factory<>();

        @Deprecated
        public Factory() {
        }

        @Override
        public final ModelLoader<Model, Model> build(ModelLoaderRegistry2 multiModelLoaderFactory) {
            // The unchecked cast is needed because INSTANCE is typed with a wildcard; the loader
            // never inspects the model, so one instance serves every model type.
            return (ModelLoader<Model, Model>)NoOpModelLoader.INSTANCE;
        }

    }

}
