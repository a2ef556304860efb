package unnamed;

import java.io.IOException;

public interface StreamInfo extends StreamWriter {

  String getContentType();

  /**
   * Declared to throw IOException, so working out the length may need I/O.
   */
  long getLength() throws IOException;

  boolean isSeekable();
}
