/*
 * Decodes an input stream into a bitmap resource by handing it to a downsampler. The stream is
 * wrapped in a recyclable buffered stream unless it already is one. It is wrapped again in a
 * stream that feeds a pooled exception holder. The callbacks given to the downsampler rethrow a
 * recorded read error after decoding, returning the bitmap to the pool first. They also widen the
 * buffer's mark limit when decoding finishes. The holder, and any stream wrapped here, are
 * released after decoding whether it succeeds or fails.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.List;

public final class StreamBitmapDecoder
        implements ResourceDecoder {
    public final Downsampler bitmapPool;

    public final ByteArrayPool2 byteArrayPool;

    public StreamBitmapDecoder(Downsampler downsampler, ByteArrayPool2 pool) {
        bitmapPool = downsampler;
        byteArrayPool = pool;
    }

    @Override
    public final Resource decode(Object obj, int i, int i2, LoadOptions loadOptions) throws IOException {
        boolean isBufferedStream;

        InputStream is = (InputStream) obj;
        // A stream that is already recyclable belongs to the caller, so only a stream wrapped here
        // is released at the end.
        boolean z = is instanceof RecyclableStream;
        RecyclableStream recyclableStream;
        if (z) {
            recyclableStream = (RecyclableStream) is;
            isBufferedStream = false;
        } else {
            recyclableStream = new RecyclableStream(is, byteArrayPool);
            isBufferedStream = true;
        }
        ArrayDeque queue = ExceptionHolder.QUEUE;
        ExceptionHolder holder;
        synchronized (queue) {
            // Holders are reused from a shared queue, and polling under its lock keeps concurrent
            // decodes from taking the same one.
            holder = (ExceptionHolder) queue.poll();
        }
        if (holder == null) {
            holder = new ExceptionHolder();
        }
        holder.stream = recyclableStream;
        ExceptionPassthroughStream exceptionInputStream = new ExceptionPassthroughStream(holder);
        DecodeCallbacks callbacks = new DecodeCallbacks(recyclableStream, holder);
        try {
            Downsampler downsampler = bitmapPool;
            List<ImageHeaderParser> parsers = downsampler.parsers;
            ByteArrayPool2 arrayPool = downsampler.byteArrayPool;
            return downsampler.decode(
                    new ImageReader.InputStreamImageReader(arrayPool, exceptionInputStream, parsers),
                    i, i2, loadOptions, callbacks);
        } finally {
            // Runs on success and failure alike, so the holder is recycled and a stream wrapped
            // here is released even when decoding throws.
            holder.recycle();
            if (isBufferedStream)
                recyclableStream.release();
        }
    }

    @Override
    public final boolean handles(Object obj, LoadOptions loadOptions) {

        InputStream inputStream = (InputStream) obj;
        Downsampler downsampler = bitmapPool;
        downsampler.getClass();
        return true;
    }

    public static final class DecodeCallbacks implements Downsampler.Callbacks {
        public final RecyclableStream stream;
        public final ExceptionHolder exceptionHolder;

        public DecodeCallbacks(RecyclableStream stream, ExceptionHolder exceptionHolder) {
            this.stream = stream;
            this.exceptionHolder = exceptionHolder;
        }

        @Override
        public final void onResourceDecoded(Bitmap bitmap, BitmapPool bitmapPool) {
            try {
                IOException e = this.exceptionHolder.exception;
                // An error recorded while reading surfaces here, and any decoded bitmap goes back
                // to the pool before the error is thrown.
                if (e != null) {
                    if (bitmap != null) {
                        bitmapPool.put(bitmap);
                    }
                    throw e;
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public final void onDecodeFinished() {
            RecyclableStream stream = this.stream;
            synchronized (stream) {
                stream.markLimit = stream.buffer.length;
            }
        }

        // Rethrows a checked exception the callback interface does not declare
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
