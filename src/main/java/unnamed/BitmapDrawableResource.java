/*
 * Adapts a bitmap handle into a drawable handle: it keeps the Resources and the bitmap handle
 * given at construction and forwards size, preparation and recycling to the bitmap handle, so
 * recycling this handle recycles the bitmap handle.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Wraps a bitmap resource and creates a new {@link BitmapDrawable} for it on every {@link #get()} call.
 */
public final class BitmapDrawableResource implements ResourceHandle, Preparable {
    public final Resources resources;
    public final ResourceHandle<Bitmap> bitmapResource;

    public BitmapDrawableResource(Resources resources, ResourceHandle<Bitmap> bitmapResource) {
        Checks.checkNotNull(resources);
        this.resources = resources;
        Checks.checkNotNull(bitmapResource);
        this.bitmapResource = bitmapResource;
    }

    @Override
    public final Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }

    @Override
    public final Object get() {
        return new BitmapDrawable(resources, bitmapResource.get());
    }

    @Override
    public final int getSize() {
        return bitmapResource.getSize();
    }

    @Override
    public final void prepare() {
        // Preparation is passed on only when the bitmap handle is itself Preparable; otherwise
        // prepare does nothing.
        if (bitmapResource instanceof Preparable) {
            ((Preparable) bitmapResource).prepare();
        }
    }

    @Override
    public final void recycle() {
        bitmapResource.recycle();
    }
}
