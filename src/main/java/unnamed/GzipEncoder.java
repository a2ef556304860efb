/*
 * Gzips writer's output into output; the FlushingOutputStream layer makes close finish and flush
 * the gzip data yet leave output open.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public final class GzipEncoder implements Encoder {

  @Override public void getName() {
  }

  @Override public void encode(StreamWriter writer, OutputStream output) throws IOException {
    OutputStream gzipOutput = new GZIPOutputStream(new FlushingOutputStream(output));
    writer.writeTo(gzipOutput);
    gzipOutput.close();
  }
}
