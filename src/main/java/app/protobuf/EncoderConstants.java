/*
 * Supplies a default ObjectEncoder that rejects every value by throwing EncodingException naming
 * the value's class.
 */
package app.protobuf;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.config.EncoderConfig;

public abstract class EncoderConstants implements EncoderConfig {
    public static final ObjectEncoder<Object> ENCODER;

    static {
        ENCODER = (value, ctx) -> { throw new EncodingException("No encoder registered for " + value.getClass()); };
    }
}
