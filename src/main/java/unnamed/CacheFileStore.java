/*
 * Contract mapping cache keys to files and writing cache entries through a CacheWriter.
 */
package unnamed;

import java.io.File;

public interface CacheFileStore {

    interface CacheFileStoreCallbacks {
    }

    File getFile(CacheKey cacheKey);

    void write(CacheKey cacheKey, CacheWriter cacheWriter);
}
