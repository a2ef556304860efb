/*
 * Helpers that put font data on disk or into memory. createTempFontFile makes a new file in the
 * cache directory, copyRawResource and copyStreamToFile fill a file from a raw resource or a
 * stream, and mapFontFile maps the content behind a Uri into memory, read-only. Failures come back
 * as false or null rather than as exceptions, and closeQuietly swallows close errors so cleanup in
 * finally blocks leaves the result as it is.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class FontFileUtils {
    /**
     * Accepts null, so callers can pass a stream whose opening failed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The resource stream is closed in finally whether or not the copy worked; an unknown resource
     * id makes openRawResource throw, and that exception is not caught here.
     */
    public static boolean copyRawResource(File file, Resources resources, int i) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(i);
            return copyStreamToFile(file, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        // Disk writes are allowed on this thread for the copy only; the previous policy is put
        // back in finally on every path.
        StrictMode.ThreadPolicy allowThreadDiskWrites = StrictMode.allowThreadDiskWrites();
        FileOutputStream fileOutputStream = null;
        try {
            // Opening with append false empties an existing file before writing.
            fileOutputStream = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1. The input stream is left open for
            // the caller to close.
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    return true;
                }
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil",
                    "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            closeQuietly(fileOutputStream);
            StrictMode.setThreadPolicy(allowThreadDiskWrites);
        }
    }

    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(".font");
        // Names are ".font" plus process id, "-", thread id, "-" and a counter, for example
        // ".font1234-5-0", ".font1234-5-1" and so on.
        sb.append(android.os.Process.myPid());
        sb.append("-");
        sb.append(android.os.Process.myTid());
        sb.append("-");
        String prefix = sb.toString();
        File file;
        // createNewFile succeeds only for a name that does not exist yet, so up to 100 names are
        // tried. Null comes back when all of them exist or fail, and also when there is no cache
        // directory.
        for (int i = 0; i < 100; i++) {
            file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    public static MappedByteBuffer mapFontFile(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        // A null descriptor or any IOException, including a missing file, gives null. Closing the
        // descriptor and stream afterwards is fine because a mapped buffer does not depend on its
        // channel staying open.
        try (ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(uri, "r", null)) {
            if (openFileDescriptor == null) {
                return null;
            }
            try (FileInputStream fileInputStream = new FileInputStream(openFileDescriptor.getFileDescriptor())) {
                FileChannel channel = fileInputStream.getChannel();
                long size = channel.size();
                // Maps the whole file, from byte 0 to its current size.
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
            }
        } catch (IOException ignored) {
            return null;
        }
    }
}
