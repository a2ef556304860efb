/*
 * Decodes a GifDecoder source by taking its next frame and wrapping it in a pooled bitmap
 * resource, ignoring width, height and options.
 */
package unnamed;

public final class ResourceDecoder implements DataDecoder {
    public final BitmapPool pool;

    public ResourceDecoder(BitmapPool bitmapPool) {
        this.pool = bitmapPool;
    }

    @Override
    public Resource decode(Object source, int width, int height, Options options) {
        return BitmapResource.obtain(((GifDecoder) source).getNextFrame(), this.pool);
    }

    @Override
    public boolean handles(Object source, Options options) {
        GifDecoder decoder = (GifDecoder) source;
        // Accepts every source, but a source that is not a GifDecoder throws ClassCastException on
        // the cast above.
        return true;
    }
}
