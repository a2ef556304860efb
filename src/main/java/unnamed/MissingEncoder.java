/*
 * A fallback encoder that always throws EncodingException naming the value's canonical class; a
 * null value throws NullPointerException instead.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

public final class MissingEncoder implements Encoder {
    @Override
    public void encode(Object value, Object context) {
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
