/*
 * Wraps an already decoded Bitmap as a DecodedResource without transforming it, so a decoding
 * pipeline can handle it like other resources.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapResourceDecoder implements DataDecoder {
    @Override
    public final DecodedResource decode(Object obj, int i, int i2, DecodeOptions options) {
        // Width, height and options are ignored; the Bitmap is wrapped as given.
        return new BitmapResource((Bitmap) obj);
    }

    @Override
    public final boolean handles(Object obj, DecodeOptions options) {
        // Claims every input; the cast throws ClassCastException if the object is not a Bitmap.
        Bitmap bitmap = (Bitmap) obj;
        return true;
    }

    public static final class BitmapResource implements DecodedResource {

        public final Bitmap bitmap;

        public BitmapResource(Bitmap bitmap2) {
            this.bitmap = bitmap2;
        }

        @Override
        public final int getSize() {
            // Byte size comes from ImageUtils.getBitmapByteSize; recycle leaves the Bitmap
            // untouched.
            return ImageUtils.getBitmapByteSize(bitmap);
        }

        @Override
        public final Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @Override
        public final void recycle() {
        }

        @Override
        public final Object get() {
            return bitmap;
        }
    }
}
