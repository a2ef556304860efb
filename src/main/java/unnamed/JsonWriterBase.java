/*
 * Base for JSON factories: subclasses supply the parsers and a generator, and writeValueAsString
 * writes a value into an in-memory buffer and returns it as text. Pretty mode sets a two-space
 * indent and a ": " separator on the generator's writer before writing.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.Charset;

public abstract class JsonWriterBase {

    public abstract JsonParser createParser(InputStream input);

    public abstract JsonParser createParserWithCharset(InputStream input, Charset charset);

    public abstract JsonParser createParserFromReader(Reader input);

    public abstract JsonGenerator createGenerator(OutputStream out, Charset charset);

    public final String writeValueAsString(Object value, boolean pretty) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            JsonGenerator generator = createGenerator(out, TextCharsets.DEFAULT);
            if (pretty) {
                JsonStreamWriter writer = generator.a;
                writer.indent = "  ";
                writer.separator = ": ";
            }
            generator.a(value, false);
            // Flushed before the buffer is read, so output the writer still holds reaches the
            // returned string.
            generator.a.flush();
            return out.toString("UTF-8");
        } catch (Throwable thrown) {
            // Checked exceptions from generation leave this method without being declared.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
