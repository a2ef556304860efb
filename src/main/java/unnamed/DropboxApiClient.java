package unnamed;

import com.dropbox.core.DbxException;
import com.dropbox.core.DbxWrappedException;
import com.dropbox.core.InvalidAccessTokenException;
import com.dropbox.core.RetryException;
import com.dropbox.core.oauth.DbxOAuthException;
import com.fasterxml.jackson.core.JsonGenerationException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Base for Dropbox API calls: subclasses supply auth headers and token refresh, and this class
 * builds request headers, serializes the argument and runs the call through a retry loop. Each
 * request first refreshes a token close to expiry, then hands an UploadCall or RpcCall to
 * executeWithRefresh, which retries on RetryException with a delay and, on an expired token,
 * refreshes once and tries again. The shared Random supplies retry jitter and the shared JSON
 * factory serves serializeArg.
 */
public abstract class DropboxApiClient {
    public static final JsonWriterFactory mapper = new JsonWriterFactory();
    public final UserAgentInterceptor config;
    public final HostConfig authState;
    public final String accessToken;
    /**
     * Shared by all instances; adds 0 to 999 ms to each retry delay.
     */
    public static final Random jitterRandom = new Random();

    public DropboxApiClient(UserAgentInterceptor config) {
        this.authState = HostConfig.DEFAULT;
        this.config = config;
        this.accessToken = null;
    }

    public interface ApiCall<T> {
        T call() throws DbxException, DbxWrappedException;
    }

    /**
     * With maxRetries 0 the call runs once and a RetryException passes straight out; otherwise up
     * to maxRetries extra attempts follow, so maxRetries 3 allows four calls in all. Before each
     * retry it sleeps the exception's field a plus the jitter, in milliseconds, when that sum is
     * positive; a of 2000 and jitter 350 sleep 2350 ms.
     */
    public static <T> T retryWithBackoff(int maxRetries, ApiCall<T> callFunc) throws DbxException, DbxWrappedException {
        int attempt = 0;

        while (true) {
            if (maxRetries != 0) {
                try {
                    return callFunc.call();
                } catch (RetryException ex) {
                    if (attempt < maxRetries) {
                        ++attempt;
                        int jitterMs = jitterRandom.nextInt(1000);
                        long delayMs = ex.a + (long) jitterMs;
                        if (delayMs > 0) {
                            try {
                                Thread.sleep(delayMs);
                            } catch (InterruptedException ex2) {
                                // Restores the interrupt flag and moves on to the next attempt
                                // without further waiting.
                                Thread.currentThread().interrupt();
                            }
                        }
                    } else {
                        // Retries are used up, so the last RetryException reaches the caller.
                        throw ex;
                    }
                }
            } else {
                return callFunc.call();
            }
        }
    }

    public abstract void addAuthHeaders(List<TimeoutConstants.Header> headers);

    public abstract RefreshResult refreshAccessToken() throws DbxException;

    // An expired token is refreshed once and the call repeated.
    public final <T> T executeWithRefresh(int maxRetries, ApiCall<T> callFunc) throws DbxException, DbxWrappedException {
        try {
            return retryWithBackoff(maxRetries, callFunc);
        } catch (InvalidAccessTokenException ex) {
            // Without a message, when the error is not EXPIRED, or when no refresh token exists,
            // the exception is rethrown unchanged.
            if (ex.getMessage() != null) {
                if (TokenErrors.EXPIRED.equals(ex.a) && ((ClientFactory.CredentialClient) this).credential.refreshToken != null) {
                    this.refreshAccessToken();
                    // The second run gets its own full retry budget, and a further token failure
                    // is not caught here.
                    return retryWithBackoff(maxRetries, callFunc);
                } else {
                    throw ex;
                }
            } else {
                throw ex;
            }
        }
    }

    // Refreshes when the token expires within the next five minutes.
    public final void refreshTokenIfNeeded() throws DbxException {
        Credential credential = ((ClientFactory.CredentialClient) this).credential;
        // Both refreshToken and expiresAt must be present; with expiresAt 200000 ms ahead, now
        // plus 300000 passes it and a refresh runs.
        boolean needsRefresh = credential.refreshToken != null && credential.expiresAt != null && System.currentTimeMillis() + 300000L > credential.expiresAt;
        if (needsRefresh) {
            try {
                this.refreshAccessToken();
            } catch (DbxOAuthException ex) {
                String errorCode = ex.a.a;
                // An invalid_grant error is swallowed so the request still goes ahead; any other
                // OAuth error propagates.
                if (!"invalid_grant".equals(errorCode)) {
                    throw ex;
                }
            }
        }

    }

    public static String serializeArg(StructJsonCodec argSerializer, Object arg) {
        String result;
        StringWriter sw = new StringWriter();

        try {
            JsonOutput g = mapper.createWriter(sw);
            // Caps unescaped output at '~', so characters beyond it are written escaped and the
            // header value stays printable ASCII.
            g.setMaxUnescapedChar('~');
            argSerializer.write(arg, g);
            g.flush();
        } catch (IOException ioe) {
            throw ExceptionUtil.wrap("Impossible", ioe);
        }

        result = sw.toString();
        return result;
    }

    public final UploadResponse uploadFile(String routeName, UploadArg arg, List<TimeoutConstants.Header> headers) throws DbxException, DbxWrappedException {
        UploadArg.Serializer argWriter = UploadArg.Serializer.INSTANCE;
        FileResult.Serializer resultReader = FileResult.Serializer.INSTANCE;
        UploadError.Serializer errorReader = UploadError.Serializer.INSTANCE;
        // Copies the caller's headers so the list passed in is left unchanged.
        List<TimeoutConstants.Header> requestHeaders = new ArrayList(headers);
        // The refresh runs before the headers are built and before the call itself.
        this.refreshTokenIfNeeded();

        com.dropbox.core.d.b(requestHeaders, this.config);
        requestHeaders.add(new TimeoutConstants.Header("Dropbox-API-Arg", serializeArg(argWriter, arg)));
        requestHeaders.add(new TimeoutConstants.Header("Content-Type", ""));

        // UploadCall is given an empty body; the argument travels in the Dropbox-API-Arg header
        // instead.
        byte[] body = new byte[0];
        int maxRetries = this.config.maxRetries;

        UploadCall call = new UploadCall(this, requestHeaders, routeName, body);
        return this.executeWithRefresh(maxRetries, call);
    }

    /**
     * Encodes the argument as JSON bytes for the body, adds a JSON Content-Type header and runs an
     * RpcCall with the result and error codecs through executeWithRefresh. The style is compared
     * with authState.unauthenticatedHost, and when they match the com.dropbox.core.d.b step is
     * skipped.
     */
    public final Object uploadJson(final String style, final String routeName, final Object arg, JsonCodec argWriter, final StructJsonCodec resultReader, JsonCodec errorReader) throws DbxException, DbxWrappedException {
        byte[] encodedArg;

        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            try {
                JsonOutput g = JsonSupport.factory.createStreamWriter(baos);

                try {
                    argWriter.write(arg, g);
                } catch (JsonGenerationException gen) {
                    // Generation errors become an unchecked exception here instead of reaching the
                    // IOException handler below.
                    throw new IllegalStateException("Impossible JSON generation exception", gen);
                }

                g.flush();
            } catch (IOException ioe) {
                throw ExceptionUtil.wrap("Impossible", ioe);
            }

            encodedArg = baos.toByteArray();
        }

        List<TimeoutConstants.Header> headers = new ArrayList<>();
        this.refreshTokenIfNeeded();

        if (!this.authState.unauthenticatedHost.equals(style)) {
            com.dropbox.core.d.b(headers, this.config);
        }

        headers.add(new TimeoutConstants.Header("Content-Type", "application/json; charset=utf-8"));

        final byte[] body = encodedArg;
        int maxRetries = this.config.maxRetries;

        RpcCall call = new RpcCall(this, headers, style, routeName, body, resultReader, errorReader);
        return this.executeWithRefresh(maxRetries, call);
    }
}
