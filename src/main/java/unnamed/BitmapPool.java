/*
 * Declares a bitmap store: get and getDirty take two ints and a Bitmap.Config, put hands a bitmap
 * in, and trimMemory and clearMemory act on what is held.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapPool {
    void trimMemory(int i);

    void clearMemory();

    Bitmap get(int i, int i2, Bitmap.Config config);

    Bitmap getDirty(int i, int i2, Bitmap.Config config);

    void put(Bitmap bitmap);
}
