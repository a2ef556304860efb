/*
 * Encodes a RequestParams object into protocol buffer bytes on a caller-supplied stream. Encoding
 * starts from the encoder registered for RequestParams, and the full encoder maps and fallback
 * encoder are handed on through a fresh context.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * A data object encoder that encodes object into protocol buffer bytes format.
 */
public final class ProtobufDataEncoder {

  public final Map<Class<?>, ObjectEncoder<?>> encoders;
  public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
  public final ObjectEncoder<Object> fallbackEncoder;

  /**
   * The raw HashMap arguments are stored without copying, so later changes to them are visible
   * here.
   */
  @SuppressWarnings("unchecked")
  public ProtobufDataEncoder(
      HashMap encoders,
      HashMap valueEncoders,
      DefaultFallbackEncoder fallbackEncoder) {
    this.encoders = encoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }

  @SuppressWarnings("unchecked")
  public final void encode(RequestParams params, ByteArrayOutputStream stream) throws IOException {
    // A new context is made for every call, so no encoding state is kept between calls.
    ProtobufEncoderContext dataMap = new ProtobufEncoderContext(
        stream, encoders, valueEncoders, fallbackEncoder);
    ObjectEncoder<Object> encoder = (ObjectEncoder<Object>) encoders.get(RequestParams.class);
    if (encoder != null) {
      encoder.encode(params, dataMap);
    } else {
      // Without a registered RequestParams encoder, nothing is written and EncodingException is
      // thrown.
      throw new EncodingException("No encoder for " + RequestParams.class);
    }
  }

  public static final class Builder implements EncoderConfig<Builder> {

    /**
     * One shared fallback encoder, built when the class loads.
     */
    public static final DefaultFallbackEncoder
        DEFAULT_FALLBACK_ENCODER =
        new DefaultFallbackEncoder();
  }
}
