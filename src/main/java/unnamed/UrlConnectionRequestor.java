/*
 * Makes HTTP requests through HttpURLConnection using a config that holds a proxy and connect and
 * read timeouts. openConnection2 applies that config, disables caches and user interaction,
 * optionally enables chunked streaming, sets the SSL socket factory on HTTPS connections and adds
 * the given headers. startPost and startChunkedPost set the method to POST and wrap the connection
 * in an HttpUploader, which opens the output stream and connects right away. The caller writes the
 * body through getOutputStream, then calls finish2 for the response or close to give up.
 */
package unnamed;

import com.dropbox.core.http.SSLConfig;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.List;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;

public final class UrlConnectionRequestor extends TimeoutConstants {
    public static final Logger LOGGER = Logger.getLogger(UrlConnectionRequestor.class.getCanonicalName());
    /**
     * Shared instance built on the default config with no proxy.
     */
    public static final UrlConnectionRequestor DEFAULT_INSTANCE = new UrlConnectionRequestor(RequestConfig.DEFAULT);
    /**
     * Volatile so that other threads see the write once the warning below has been logged.
     */
    public static volatile boolean certificatePinningWarned = false;
    public final RequestConfig config;

    public static final class RequestConfig {
        public static final RequestConfig DEFAULT;
        public final Proxy proxy;
        /**
         * Applied as milliseconds after a narrowing cast to int in openConnection2.
         */
        public final long connectTimeout;
        public final long readTimeout;

        static {
            Proxy proxy = Proxy.NO_PROXY;
            long connectTimeout = TimeoutConstants.CONNECT_TIMEOUT;
            long readTimeout = TimeoutConstants.READ_TIMEOUT;
            DEFAULT = new RequestConfig(proxy, connectTimeout, readTimeout);
        }

        public RequestConfig(Proxy proxy, long connectTimeout, long readTimeout) {
            this.proxy = proxy;
            this.connectTimeout = connectTimeout;
            this.readTimeout = readTimeout;
        }
    }

    public final class HttpUploader extends Uploader {
        /**
         * Set to null by close or finish2; once null, close does nothing and finish2 throws.
         */
        public HttpURLConnection connection;
        public final DelegatingOutputStream outputStream;

        public HttpUploader(HttpURLConnection httpURLConnection) throws IOException {
            this.connection = httpURLConnection;
            httpURLConnection.setDoOutput(true);
            // Asking for the output stream already connects an HttpURLConnection, and connect has
            // no effect on one that is already connected.
            this.outputStream = new DelegatingOutputStream(httpURLConnection.getOutputStream());
            httpURLConnection.connect();
        }

        @Override // unnamed.TimeoutConstants.Uploader
        public final void abort() {
            // nothing to release here
        }

        @Override // unnamed.TimeoutConstants.Uploader
        public final void close() {
            HttpURLConnection httpURLConnection = this.connection;
            if (httpURLConnection == null) {
                return;
            }
            // True for every connection built here, since the constructor sets doOutput.
            if (httpURLConnection.getDoOutput()) {
                try {
                    Closeable stream = this.connection.getOutputStream();
                    if (stream != null) {
                        stream.close();
                    }
                } catch (IOException ignored) {
                }
            }
            this.connection = null;
        }

        @Override // unnamed.TimeoutConstants.Uploader
        public final Response finish2() throws IOException {
            HttpURLConnection httpURLConnection = this.connection;
            if (httpURLConnection != null) {
                try {
                    InputStream inputStream;
                    // getResponseCode sends the request if it has not been sent yet, and returns
                    // -1 when the response is not valid HTTP.
                    int responseCode = httpURLConnection.getResponseCode();
                    // Example: 404 or -1 reads getErrorStream, which may be null when there is no
                    // error body, while 200 or 302 reads getInputStream.
                    if (responseCode >= 400 || responseCode == -1) {
                        inputStream = httpURLConnection.getErrorStream();
                    } else {
                        inputStream = httpURLConnection.getInputStream();
                    }
                    return new Response(responseCode, inputStream, httpURLConnection.getHeaderFields());
                } finally {
                    // Runs even when reading the response throws, so a second finish2 call fails
                    // with IllegalStateException instead of reusing the connection.
                    this.connection = null;
                }
            }
            throw new IllegalStateException("Can't finish().  Uploader already closed.");
        }

        @Override // unnamed.TimeoutConstants.Uploader
        public final OutputStream getOutputStream() {
            return this.outputStream;
        }
    }

    public UrlConnectionRequestor(RequestConfig requestConfig) {
        this.config = requestConfig;
    }

    public final HttpURLConnection openConnection2(String url, List headers, boolean chunked) throws IOException {
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection(this.config.proxy);
        httpURLConnection.setConnectTimeout((int) this.config.connectTimeout);
        httpURLConnection.setReadTimeout((int) this.config.readTimeout);
        httpURLConnection.setUseCaches(false);
        httpURLConnection.setAllowUserInteraction(false);
        if (chunked) {
            // 16384-byte chunks let a body of unknown length stream out without being buffered in
            // full first.
            httpURLConnection.setChunkedStreamingMode(16384);
        }
        // Plain http URLs also fall to the else branch, because they do not give
        // HttpsURLConnection objects.
        if (httpURLConnection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) httpURLConnection).setSSLSocketFactory(SSLConfig.b);
        } else if (!certificatePinningWarned) {
            certificatePinningWarned = true;
            LOGGER.warning("Certificate pinning disabled for HTTPS connections. This is likely because your JRE does not return javax.net.ssl.HttpsURLConnection objects for https network connections. Be aware your app may be prone to man-in-the-middle attacks without proper SSL certificate validation. If you are using Google App Engine, please configure DbxRequestConfig to use GoogleAppEngineRequestor.");
        }
        // Each entry must be a HeaderEntry; values are added rather than set, so repeated names
        // produce repeated headers.
        for (HeaderEntry headerEntry : (List<HeaderEntry>) headers) {
            httpURLConnection.addRequestProperty(headerEntry.name, headerEntry.value);
        }
        return httpURLConnection;
    }

    @Override // unnamed.TimeoutConstants
    public final Uploader startPost(String url, List headers) throws IOException {
        HttpURLConnection connection = openConnection2(url, headers, false);
        // Must come before HttpUploader connects, because setRequestMethod is allowed only before
        // connecting.
        connection.setRequestMethod("POST");
        return new HttpUploader(connection);
    }

    @Override // unnamed.TimeoutConstants
    public final Uploader startChunkedPost(String url, List headers) throws IOException {
        HttpURLConnection connection = openConnection2(url, headers, true);
        // Same order as startPost; the only difference is that openConnection2 turns on chunked
        // streaming.
        connection.setRequestMethod("POST");
        return new HttpUploader(connection);
    }
}
