/*
 * Adapts a ByteBuffer source for the shared Downsampler by wrapping it as an InputStream-backed
 * image reader that uses the downsampler's own array pool and header parsers.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import com.bumptech.glide.load.Options;

/**
 * Decodes {@link ByteBuffer} sources through a {@link Downsampler}.
 */
public final class ByteBufferBitmapDecoder implements ResourceDecoder {

    public final Downsampler decoder;

    public ByteBufferBitmapDecoder(Downsampler decoder) {
        this.decoder = decoder;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        // The cast requires callers to pass a ByteBuffer; any other source type fails here with
        // ClassCastException.
        ByteBuffer myByteBuffer = (ByteBuffer) source;
        ByteBufferUtil.ByteBufferStream stream = new ByteBufferUtil.ByteBufferStream(myByteBuffer);
        return decoder.decode(new ImageReader.InputStreamImageReader(decoder.arrayPool, stream, decoder.parsers),
                width, height, options, Downsampler.EMPTY_CALLBACKS);
    }

    @Override
    public final boolean handles(Object source, Options options) {
        // Accepts every source without looking at it or at the options.
        return true;
    }
}
