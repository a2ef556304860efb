/*
 * Image model loader for media content URIs. The nested factory builds loaders bound to the
 * application context; canHandle accepts media content URIs whose path has no video segment;
 * buildLoadData returns load data keyed by the URI with a thumbnail fetcher that queries the
 * content resolver, but only for small requested sizes.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public final class MediaUriLoader implements ModelLoader {
    public final Context context;

    public static final class MediaUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public MediaUriLoaderFactory(Context context) {
            this.context = context;
        }

        @Override // unnamed.ModelLoaderFactory
        public final ModelLoader<Uri, InputStream> build(ModelLoaderRegistry2 modelLoaderRegistry2) {
            return new MediaUriLoader(this.context);
        }
    }

    public MediaUriLoader(Context context) {
        // Keeps the application context rather than the caller's, so the loader does not hold a
        // shorter-lived context.
        this.context = context.getApplicationContext();
    }

    @Override // unnamed.ModelLoader
    public final boolean canHandle(Object model) {
        Uri uri = (Uri) model;
        // Example: a media content URI with a video path segment is rejected even though it is a
        // media URI.
        if (!AndroidUtils.isMediaContentUri(uri) || uri.getPathSegments().contains("video")) {
            return false;
        }
        return true;
    }

    @Override // unnamed.ModelLoader
    public final ModelLoader.LoadData buildLoadData(Object model, int width, int height, LoadOptions options) {
        Uri uri = (Uri) model;
        // only known sizes up to 512x384 are loaded
        if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
            return new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbnailFetcher.buildImageFetcher(this.context, uri, new ThumbnailFetcher.ImageQuery(this.context.getContentResolver())));
        }
        // Example: a request of 640x480, or a width of Integer.MIN_VALUE, gets null, so no load
        // data is produced.
        return null;
    }
}
