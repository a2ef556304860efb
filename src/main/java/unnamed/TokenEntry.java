/*
 * A response body made from a content-type string, a long and a body source. contentLength reports
 * the long passed in as timestamp, and source returns the stored source unchanged.
 */
package unnamed;

public final class TokenEntry extends ResponseContent {
    public final String text;
    public final long timestamp;
    public final BodySource source;

    public TokenEntry(String text, long timestamp, BodyBuffer source) {
        this.text = text;
        this.timestamp = timestamp;
        this.source = source;
    }

    @Override
    public final long contentLength() {
        return this.timestamp;
    }

    @Override
    public final ContentType contentType() {
        String str = this.text;
        if (str != null) {
            ContentType.COMPANION.getClass();
            try {
                // A content-type string that cannot be parsed yields null, as a null string does,
                // instead of propagating the exception.
                return ContentType.Companion.parse(str);
            } catch (IllegalArgumentException ignored) {
                return null;
            }
        }
        return null;
    }

    @Override
    public final BodySource source() {
        return this.source;
    }
}
