package unnamed;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FlushingOutputStream extends BufferedOutputStream {

  public FlushingOutputStream(OutputStream output) {
    super(output);
  }

  // Only flushes; the wrapped stream is left open.
  @Override public void close() {
    // Flush errors are swallowed, so close never throws.
    try {
      super.flush();
    } catch (IOException ignored) {

    }
  }
}
