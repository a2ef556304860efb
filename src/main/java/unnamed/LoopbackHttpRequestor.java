/*
 * A Dropbox SDK HTTP requestor with the default config. It rewrites each URL's scheme and host to
 * a fixed base URL before the standard connection is opened.
 */
package unnamed;

import com.dropbox.core.http.HttpRequestor;
import com.dropbox.core.http.StandardHttpRequestor;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Sends the Dropbox SDK's requests to the Dropbox API replacement (R.string.dropbox_url): the SDK
 * always builds https://api.dropboxapi.com/... or https://content.dropboxapi.com/... URLs, so the
 * scheme and host are swapped for the base URL (ending in "/"); the path stays.
 */
public final class LoopbackHttpRequestor extends StandardHttpRequestor {
    private final String baseUrl;

    public LoopbackHttpRequestor(String baseUrl) {
        super(StandardHttpRequestor.Config.DEFAULT_INSTANCE);
        this.baseUrl = baseUrl;
    }

    @Override
    protected HttpURLConnection prepRequest(String url, Iterable<HttpRequestor.Header> headers, boolean streaming) throws IOException {
        return super.prepRequest(url.replaceFirst("^https://[^/]+/", baseUrl), headers, streaming);
    }
}
