/*
 * Receives values from a ValueEncoder on behalf of ProtobufEncoder.encodeObject, which sets field
 * and skipDefault and clears valueSet before each call. Each add method checks and then sets
 * valueSet, and forwards the value to the encoder's matching write path.
 */
package app.protobuf;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;

import java.io.IOException;

/**
 * Lets a value encoder write one primitive under the field set by the encoder. A second write
 * throws EncodingException until valueSet is reset.
 */
public final class ValueEncoderContext implements com.google.firebase.encoders.ValueEncoderContext {
    /**
     * Only encodeObject clears this, so after one write every add throws until the next
     * value-encoder call.
     */
    public boolean valueSet;
    /**
     * All writes go to whatever stream the encoder's out holds, including the counting stream
     * during encodeNested's measuring pass.
     */
    public final ProtobufEncoder encoder;
    public FieldDescriptor field;
    /**
     * Copied from encodeObject's argument. It is false for list elements and map entries, so zero
     * values there are still written.
     */
    public boolean skipDefault;

    public ValueEncoderContext(ProtobufEncoder encoder) {
        this.valueSet = false;
        this.skipDefault = false;
        this.encoder = encoder;
    }

    @Override
    public com.google.firebase.encoders.ValueEncoderContext add(String value) throws IOException {
        if (this.valueSet) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        // The flag is set before encoding, so a failed write still leaves the context marked as
        // used.
        this.valueSet = true;
        this.encoder.encodeObject(this.field, value, this.skipDefault);
        return this;
    }

    @Override
    public com.google.firebase.encoders.ValueEncoderContext add(boolean value) throws IOException {
        if (this.valueSet) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueSet = true;
        FieldDescriptor fieldDescriptor = this.field;
        int numValue = value ? 1 : 0;
        this.encoder.encodeInt(fieldDescriptor, numValue, this.skipDefault);
        return this;
    }

    // The interface's other kinds, one value each like the two above.
    @Override
    public com.google.firebase.encoders.ValueEncoderContext add(float value) throws IOException {
        // The boxed float goes through encodeObject's Float branch.
        markSet();
        this.encoder.encodeObject(this.field, value, this.skipDefault);
        return this;
    }

    @Override
    public com.google.firebase.encoders.ValueEncoderContext add(double value) throws IOException {
        markSet();
        this.encoder.encodeDouble(this.field, value, this.skipDefault);
        return this;
    }

    @Override
    public com.google.firebase.encoders.ValueEncoderContext add(int value) throws IOException {
        markSet();
        this.encoder.encodeInt(this.field, value, this.skipDefault);
        return this;
    }

    @Override
    public com.google.firebase.encoders.ValueEncoderContext add(long value) throws IOException {
        markSet();
        // The long is boxed and takes encodeObject's Number branch, so it is written as a varint.
        this.encoder.encodeObject(this.field, value, this.skipDefault);
        return this;
    }

    @Override
    public com.google.firebase.encoders.ValueEncoderContext add(byte[] value) throws IOException {
        markSet();
        // Byte arrays take the length-delimited path; an empty array is written only when
        // skipDefault is false.
        this.encoder.encodeObject(this.field, value, this.skipDefault);
        return this;
    }

    private void markSet() {
        if (this.valueSet) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueSet = true;
    }
}
