/*
 * Creates JSON readers and writers over byte streams by wrapping them in character readers and
 * writers. Readers fall back to JsonCharsets.DEFAULT when no charset is given; the writer has no
 * such fallback.
 */
package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public final class JsonStreamFactory extends JsonFactoryBase {
    @Override
    public final JsonWriterAdapter createWriter(OutputStream outputStream, Charset charset) {
        // The charset must be non-null here, since OutputStreamWriter rejects a null charset.
        OutputStreamWriter writer = new OutputStreamWriter(outputStream, charset);
        return new JsonWriterAdapter(new JsonTextWriter(writer));
    }

    @Override
    public final JsonReaderAdapter createReader(InputStream inputStream) {
        InputStreamReader reader = new InputStreamReader(inputStream, JsonCharsets.DEFAULT);
        return new JsonReaderAdapter(this, new JsonTextReader(reader));
    }

    @Override
    public final JsonReaderAdapter createReaderWithCharset(InputStream inputStream, Charset charset) {
        // A null charset delegates to createReader, which uses JsonCharsets.DEFAULT.
        if (charset == null) {
            return createReader(inputStream);
        }
        InputStreamReader reader = new InputStreamReader(inputStream, charset);
        return new JsonReaderAdapter(this, new JsonTextReader(reader));
    }
}
