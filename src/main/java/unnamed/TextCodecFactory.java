/*
 * Builds JSON generators over output streams and JSON parsers over streams or readers. Every
 * stream-based parser is routed through createParserFromReader once the stream is wrapped in a
 * character reader.
 */
package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.nio.charset.Charset;

/**
 * Creates JSON generators and parsers over streams and readers.
 */
public final class TextCodecFactory extends JsonWriterBase {

  @Override
  public final JsonGenerator buildGenerator(OutputStream out, Charset charset) {
    return new JsonGenerator(new JsonWriter(new OutputStreamWriter(out, charset)));
  }

  @Override
  public final JsonParser createParser(InputStream in) {
    // With no charset given, bytes are decoded with the default charset.
    return createParserFromReader(new InputStreamReader(in, Charsets.DEFAULT_CHARSET));
  }

  @Override
  public final JsonParser createParserWithCharset(InputStream in, Charset charset) {
    // A null charset falls back to createParser and its default charset instead of throwing.
    return charset != null ? createParserFromReader(new InputStreamReader(in, charset))
        : createParser(in);
  }

  /**
   * @param reader content reader (char-encoded)
   *
   * @return parser constructed
   */
  @Override
  public final JsonParser createParserFromReader(Reader reader) {
    // The factory passes itself to each parser, and the reader is used without buffering.
    return new JsonParser(this, new JsonReader2(reader));
  }

}
