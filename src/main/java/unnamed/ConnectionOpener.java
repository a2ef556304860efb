/*
 * Opens an HttpURLConnection for a URL, so callers can supply how connections are created.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public interface ConnectionOpener {
    HttpURLConnection openConnection(URL url) throws IOException;
}
