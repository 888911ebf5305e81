package app.protobuf;

import N8.b_2;
import N8.c_2;
import N8.g_2;

import java.io.IOException;

/**
 * Lets a value encoder write one primitive under the field set by the encoder. A second write
 * throws b_2 until valueSet is reset.
 */
public final class ValueEncoderContext implements g_2 {
    public boolean valueSet;
    public final ProtobufEncoder encoder;
    public c_2 field;
    public boolean skipDefault;

    public ValueEncoderContext(ProtobufEncoder encoder) {
        this.valueSet = false;
        this.skipDefault = false;
        this.encoder = encoder;
    }

    @Override
    public g_2 e(String value) throws IOException {
        if (this.valueSet) {
            throw new b_2("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueSet = true;
        // skipDefault is passed through, so an empty string may write nothing yet still count as
        // the value.
        this.encoder.encodeObject(this.field, value, this.skipDefault);
        return this;
    }

    @Override
    public g_2 g(boolean value) throws IOException {
        if (this.valueSet) {
            throw new b_2("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueSet = true;
        c_2 fieldDescriptor = this.field;
        int numValue = value ? 1 : 0;
        this.encoder.encodeInt(fieldDescriptor, numValue, this.skipDefault);
        return this;
    }
}
