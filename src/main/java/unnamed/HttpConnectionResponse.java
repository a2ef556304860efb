/*
 * Wraps an already opened HttpURLConnection as a BaseUploader response. The constructor reads the
 * status code, reason phrase and all headers once, and the getters serve those cached values.
 * Headers are flattened into two parallel lists, so index i of headerNames pairs with index i of
 * headerValues. The body is read lazily through getInputStream, which falls back to the error
 * stream, and close disconnects the underlying connection.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class HttpConnectionResponse extends BaseUploader {
    public final HttpURLConnection connection;
    public final int statusCode;
    public final String reasonPhrase;
    public final ArrayList<String> headerNames = new ArrayList<>();
    public final ArrayList<String> headerValues = new ArrayList<>();

    public HttpConnectionResponse(HttpURLConnection connection) throws IOException {
        int responseCode;
        this.connection = connection;
        // getResponseCode sends the request if needed, and its IOException on network failure
        // propagates out of the constructor. When no valid code can be parsed it returns -1, which
        // is stored as 0.
        int responseCode2 = connection.getResponseCode();
        if (responseCode2 == -1) {
            responseCode = 0;
        } else {
            responseCode = responseCode2;
        }
        this.statusCode = responseCode;
        this.reasonPhrase = connection.getResponseMessage();
        // The null-keyed entry that HttpURLConnection uses for the status line is skipped, as are
        // null values. A header with two values, such as two Set-Cookie lines, becomes two
        // name/value pairs with the same name.
        for (Map.Entry entry : connection.getHeaderFields().entrySet()) {
            String str = (String) entry.getKey();
            if (str != null) {
                for (String str2 : (List<String>) entry.getValue()) {
                    if (str2 != null) {
                        this.headerNames.add(str);
                        this.headerValues.add(str2);
                    }
                }
            }
        }
    }

    @Override // unnamed.BaseUploader
    public final void close() {
        this.connection.disconnect();
    }

    @Override // unnamed.BaseUploader
    public final String getReasonPhrase() {
        return this.reasonPhrase;
    }

    public final String getHeaderName(int i) {
        return this.headerNames.get(i);
    }

    public final int getHeaderCount() {
        return this.headerNames.size();
    }

    public final String getHeaderValue(int i) {
        return this.headerValues.get(i);
    }

    @Override // unnamed.BaseUploader
    public final InputStream getInputStream() {
        InputStream inputStream;
        try {
            // For error statuses such as 404, getInputStream throws, so the error stream is used
            // instead; null is returned only when neither stream exists.
            inputStream = this.connection.getInputStream();
        } catch (IOException e) {
            inputStream = this.connection.getErrorStream();
        }
        return inputStream == null ? null : new ConnectionInputStream(this, inputStream);
    }

    @Override // unnamed.BaseUploader
    public final int getStatusCode() {
        return this.statusCode;
    }

    public final String getStatusLine() {
        // Header field 0 holds the status line; only a line starting with HTTP/1. is returned, and
        // anything else gives null.
        String headerField = this.connection.getHeaderField(0);
        if (headerField == null || !headerField.startsWith("HTTP/1.")) {
            return null;
        }
        return headerField;
    }

    @Override // unnamed.BaseUploader
    public final String getContentEncoding() {
        return this.connection.getContentEncoding();
    }

    @Override // unnamed.BaseUploader
    public final String getContentType() {
        return this.connection.getHeaderField("Content-Type");
    }
}
