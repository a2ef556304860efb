/*
 * Holds the image header parsers, file source, byte array pool and content resolver that image
 * reading needs, all fixed at construction.
 */
package unnamed;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

public final class ImageReaderContext {

    public final FileSource fileSource;
    public final ByteArrayPool2 byteArrayPool;
    public final ContentResolver contentResolver;
    public final List<ImageHeaderParser> parsers;

    static {
        // Creating an AndroidUtils here runs that class's initialization when this class loads;
        // the instance is discarded.
        new AndroidUtils();
    }

    public ImageReaderContext(List<ImageHeaderParser> list, FileSource fileSource, ByteArrayPool2 byteArrayPool, ContentResolver contentResolver) {
        this.fileSource = fileSource;
        this.byteArrayPool = byteArrayPool;
        this.contentResolver = contentResolver;
        this.parsers = list;
    }
}
