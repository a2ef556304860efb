/*
 * Combines three things with abstract hooks that subclasses fill in for connections, headers and
 * byte reading and writing. The first is a static UTF-8 encoder for ByteBuffers. It writes by
 * absolute index from the buffer's position and moves the position only after every character is
 * written. The second is provider-backed lookups, which go through one provider per contract class
 * and answer null when none is found. The third is a Dropbox file upload, which works only when
 * the instance is an UploadRequestBuilder. It reads that builder's commit settings and client,
 * posts the stream, and closes the uploader in a finally block.
 */
package unnamed;

import com.dropbox.core.NetworkIOException;
import com.dropbox.core.util.IOUtil;
import com.dropbox.core.v2.files.UploadErrorException;
import com.google.android.gms.internal.measurement.zzhf;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseUploader implements ServiceContainer {
    /**
     * Encodes each char as one to four UTF-8 bytes from the buffer's current position. For
     * example, U+00E9 (233, below 2048) becomes 0xC3 0xA9. The position moves past the last byte
     * only when encoding completes, and an unpaired surrogate raises SurrogatePairException.
     */
    public static void encodeUtf8(CharSequence charSequence, ByteBuffer byteBuffer) {
        int length = charSequence.length();
        int outIndex = byteBuffer.position();
        int index = 0;
        // Absolute puts past the buffer's limit throw IndexOutOfBoundsException, which the catch
        // below turns into an ArrayIndexOutOfBoundsException naming the char that failed.
        try {
            // Fast path: copy the leading ASCII run directly.
            while (index < length) {
                char c = charSequence.charAt(index);
                // A char of 128 or more ends the fast path, leaving index on the first non-ASCII
                // char.
                if (c >= 128) {
                    break;
                }
                // In this loop input and output offsets match, so outIndex + index is the byte
                // slot for this char.
                byteBuffer.put(outIndex + index, (byte) c);
                index++;
            }
            // All-ASCII input takes one byte per char, so the position advances by exactly length.
            if (index == length) {
                ((Buffer) byteBuffer).position(outIndex + index);
                return;
            }
            // From here outIndex is tracked on its own as an absolute slot, since a char may take
            // two to four bytes.
            outIndex += index;
            while (index < length) {
                char c = charSequence.charAt(index);
                if (c < 128) {
                    byteBuffer.put(outIndex, (byte) c);
                } else if (c < 2048) {
                    // Chars from 128 to 2047 take two bytes: the top 5 bits behind 110 and the low
                    // 6 bits behind 10. The '?' is 63, the 6-bit mask.
                    byteBuffer.put(outIndex++, (byte) ((c >>> 6) | 192));
                    byteBuffer.put(outIndex, (byte) ((c & '?') | 128));
                } else if (c < 55296 || 57343 < c) {
                    // Chars outside the surrogate range 55296..57343 take three bytes: 4 bits
                    // behind 1110, then two 6-bit groups behind 10.
                    byteBuffer.put(outIndex++, (byte) ((c >>> 12) | 224));
                    byteBuffer.put(outIndex++, (byte) (((c >>> 6) & 63) | 128));
                    byteBuffer.put(outIndex, (byte) ((c & '?') | 128));
                } else {
                    // A surrogate needs a matching low surrogate to form a four-byte sequence.
                    if (index + 1 == length) {
                        throw new SurrogatePairException(index, length);
                    }
                    index++;
                    char low = charSequence.charAt(index);
                    // isSurrogatePair also rejects a low surrogate that comes first, so only a
                    // high-then-low pair passes.
                    if (!Character.isSurrogatePair(c, low)) {
                        throw new SurrogatePairException(index, length);
                    }
                    int codePoint = Character.toCodePoint(c, low);
                    // Four bytes hold 3 bits behind 11110 and three 6-bit groups. For example,
                    // code point 0x1F600 gives F0 9F 98 80.
                    byteBuffer.put(outIndex++, (byte) ((codePoint >>> 18) | 240));
                    byteBuffer.put(outIndex++, (byte) (((codePoint >>> 12) & 63) | 128));
                    byteBuffer.put(outIndex++, (byte) (((codePoint >>> 6) & 63) | 128));
                    byteBuffer.put(outIndex, (byte) ((codePoint & 63) | 128));
                }
                // Each branch leaves outIndex on its last written byte and index on its last
                // consumed char, so both step once here.
                index++;
                outIndex++;
            }
            ((Buffer) byteBuffer).position(outIndex);
        } catch (IndexOutOfBoundsException e) {
            // The position was never moved, so it is still the start offset. The reported index
            // adds the larger of the chars consumed and the bytes written so far plus one.
            int startPosition = byteBuffer.position();
            StringBuilder sb = new StringBuilder(37);
            sb.append("Failed writing ");
            sb.append(charSequence.charAt(index));
            sb.append(" at index ");
            sb.append(startPosition + Math.max(index, (outIndex - byteBuffer.position()) + 1));
            throw new ArrayIndexOutOfBoundsException(sb.toString());
        }
    }



    @Override
    public Object get(Class contract) {
        // Answers null when no provider exists for the contract; otherwise returns whatever the
        // provider's get() yields.
        Provider provider = getProvider(contract);
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    @Override
    public Set getKeys() {
        // The keys provider's value is cast to Set with no check.
        return (Set) getKeysProvider().get();
    }

    public abstract List getHeaders(String s, List defaultValue);

    public abstract void close();

    public abstract ResponseData openConnection(RequestSpec request, Map additionalHeaders) throws IOException;

    public abstract InputStream getInputStream() ;

    public abstract String getHost();

    public abstract String getPath();

    public abstract int getStatusCode() ;

    public abstract String getHeaderName(int index);

    public abstract String getHeaderValue(int index);

    public abstract String getContentType() ;

    public abstract int getContentLength() ;

    public abstract String getUserAgent() ;

    /**
     * The cast below throws ClassCastException unless this is an UploadRequestBuilder, and the
     * catch rethrows it. The upload then builds commit info, refreshes and adds auth headers,
     * posts to the content host's 2/files/upload, streams the bytes and returns the uploader's
     * result.
     */
    public Object upload(ByteArrayInputStream byteArrayInputStream) {
        try {
            UploadRequestBuilder uploadBuilder = (UploadRequestBuilder) this;
            UploadCommitInfo.Builder commitBuilder = uploadBuilder.commitBuilder;
            // Only path and mode come from the builder; every other commit field is fixed to false
            // or null.
            UploadCommitInfo commitInfo = new UploadCommitInfo(commitBuilder.path, commitBuilder.mode, false, null, false, null, false);
            RawClient client = uploadBuilder.routes.client;
            String host = client.hosts.content;
            UploadCommitInfo.Serializer serializer = UploadCommitInfo.Serializer.INSTANCE;
            String url = com.dropbox.core.d.c(host, "2/files/upload");
            ArrayList<HttpTransport.Header> headers = new ArrayList<>();
            // The refresh runs before the auth headers are added, so they are built from the
            // client's state after any refresh.
            client.refreshIfNeeded();
            client.addAuthHeaders(headers);
            RequestConfig config = client.config;
            com.dropbox.core.d.b(headers, config);
            headers.add(new HttpTransport.Header("Content-Type", "application/octet-stream"));
            com.dropbox.core.d.a(headers, config, "OfficialDropboxJavaSDKv2");
            // The commit info travels serialized in the Dropbox-API-Arg header because the body
            // carries only the raw octet-stream bytes.
            headers.add(new HttpTransport.Header("Dropbox-API-Arg", RawClient.toHeaderArg(serializer, commitInfo)));
            HttpTransport.Upload connection;
            try {
                // A failure to open the POST surfaces as NetworkIOException.
                connection = config.transport.startPost(url, headers);
            } catch (IOException e) {
                throw new NetworkIOException(e);
            }
            ApiUploader<FileEntry, UploadFailure, UploadErrorException> uploader = new FileUploader(connection, client.userId);
            try {
                try {
                    connection.prepare();
                    connection.write(byteArrayInputStream);
                } catch (IOUtil.ReadException e) {
                    // A ReadException wraps a failure reading the input stream, so its cause is
                    // rethrown itself rather than reported as a network error.
                    throw e.getCause();
                } catch (IOException e) {
                    throw new NetworkIOException(e);
                }
                // The uploader is closed in the finally block whether finish returns or throws.
                return uploader.finish();
            } finally {
                uploader.close();
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves unchanged and undeclared through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    public abstract void onFailure(IOException exception) ;

    public abstract void addSuppressed(Throwable target, Throwable suppressed) ;

    public abstract void writeBytes(byte[] bytes, int offset, int length) throws zzhf.zza;

    public abstract int encodeUtf8ToBytes(CharSequence charSequence, byte[] bytes, int offset, int length) ;

    public abstract int readBytes(byte[] bytes, int offset, int length) ;

    public abstract void writeUtf8(CharSequence charSequence, ByteBuffer byteBuffer) ;

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and the original object is
        // thrown. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
