/*
 * Contract for fetchers that load data at a given priority and report either the data or the
 * failure through DataCallback.
 */
package unnamed;

public interface DataFetcher<T> {

    public interface DataCallback<T> {
        void onLoadFailed(Exception exc);

        void onDataReady(T t);
    }

    void cancel();

    void cleanup();

    Class<T> getDataType();

    DataOrigin getDataSource();

    void loadData(LoadPriority priority, DataCallback<? super T> dataCallback);
}
