package unnamed;

import android.graphics.Bitmap;

/**
 * A {@link BitmapCache} implementation that keeps nothing: it does nothing on {@link #clearMemory()}
 * and {@link #trimMemory(int)}, always creates a new bitmap in
 * {@link #get(int, int, android.graphics.Bitmap.Config)} and
 * {@link #getDirty(int, int, android.graphics.Bitmap.Config)}, and recycles bitmaps passed to
 * {@link #put(android.graphics.Bitmap)}.
 */
public class NoOpBitmapPool implements BitmapCache {
    /**
     * There is nothing pooled, so there is nothing to trim.
     */
    @Override
    public final void trimMemory(int amount) {

    }

    @Override
    public final void clearMemory() {
        // Do nothing.
    }

    @Override
    public final Bitmap get(int width, int height, Bitmap.Config config) {
        // A new bitmap comes back on every call, and nothing is reused.
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public final Bitmap getDirty(int width, int height, Bitmap.Config config) {
        // Same as get, since no pooled bitmap could hold old pixels.
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void put(Bitmap bitmap) {
        // A bitmap passed in is recycled right away, so callers must not use it again.
        bitmap.recycle();
    }
}
