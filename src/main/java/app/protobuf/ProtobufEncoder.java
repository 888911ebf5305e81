/*
 * Encodes objects into protobuf wire format on an output stream, acting as the
 * ObjectEncoderContext that registered encoders write into. encodeObject picks a wire type by the
 * kind of value. Strings and bytes are length-delimited, doubles and floats are fixed-width
 * little-endian, and integers and booleans are varints. Collections repeat the field and maps
 * become key/value entries, while other objects go to a registered encoder, enum handling or the
 * fallback. Nested messages go through encodeNested, which runs the encoder twice: first into a
 * counting stream to learn the length, then into the real stream. The out field is shared state
 * that is swapped during that measuring pass.
 */
package app.protobuf;

import com.google.firebase.encoders.EncodingException;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.proto.ProtoEnum;

import com.google.firebase.encoders.proto.Protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ProtobufEncoder implements ObjectEncoderContext {
    /**
     * Maps a value's exact class to its ObjectEncoder; lookups use getClass, so subclasses do not
     * match.
     */
    public final HashMap objectEncoders;
    /**
     * Maps a class to a ValueEncoder for values that turn into a single primitive field.
     */
    public final HashMap valueEncoders;
    /**
     * A single context reused for every value-encoder call; encodeObject resets its state each
     * time.
     */
    public final ValueEncoderContext valueContext;
    /**
     * The current destination. encodeNested swaps in a counting stream for a while, so writes
     * during that pass are only counted.
     */
    public OutputStream out;
    /**
     * Used for objects that have no registered encoder, and by inline when the lookup fails.
     */
    public final ObjectEncoder fallbackEncoder;
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final FieldDescriptor KEY;
    public static final FieldDescriptor VALUE;
    /**
     * Writes a map entry as a message with the key under tag 1 and the value under tag 2.
     */
    public static final ObjectEncoder<Map.Entry> KEY_VALUE_ENCODER;

    static {
        KEY = FieldDescriptor.builder("key").withProperty(new ProtobufConfig(1)).build();
        VALUE = FieldDescriptor.builder("value").withProperty(new ProtobufConfig(2)).build();
        KEY_VALUE_ENCODER = (entry, ctx) -> ctx.add(KEY, entry.getKey()).add(VALUE, entry.getValue());
    }

    public ProtobufEncoder(ByteArrayOutputStream os, HashMap objectEncoders, HashMap valueEncoders, ObjectEncoder fallbackEncoder) {
        this.valueContext = new ValueEncoderContext(this);
        this.out = os;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Throws EncodingException when the field has no Protobuf config, since every write path needs a tag.
     */
    public static int tagOf(FieldDescriptor field) {
        Protobuf protobufConfig = (Protobuf) ((Annotation) field.getProperty(Protobuf.class));
        if (protobufConfig == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        // The cast assumes the property is this package's ProtobufConfig; any other Protobuf
        // implementation throws ClassCastException.
        return ((ProtobufConfig) protobufConfig).tag;
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
        // Objects keep skipDefault true, so null, empty strings and zero numbers write nothing.
        encodeObject(field, value, true);
        return this;
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException {
        encodeInt(field, value ? 1 : 0, true);
        return this;
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
        encodeInt(field, value, true);
        return this;
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
        if (value == 0) {
            return this;
        }
        Protobuf protobufConfig = (Protobuf) ((Annotation) field.getProperty(Protobuf.class));
        if (protobufConfig != null) {
            // Wire type 0. For example, a value of 300 writes the key tag<<3 and then the bytes
            // 0xAC 0x02.
            writeVarint(((ProtobufConfig) protobufConfig).tag << 3);
            // A negative long sign-extends to ten bytes, because the unsigned shift runs until all
            // 64 bits are used up.
            writeVarint64(value);
            return this;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    public void encodeDouble(FieldDescriptor field, double value, boolean skipDefault) throws IOException {
        // In Java -0.0 == 0.0, so negative zero is skipped too.
        if (skipDefault && value == 0.0d) {
            return;
        }
        // The key is tag<<3 | 1, which is wire type 1 for 64-bit fixed values; tag 2 gives the
        // byte 0x11.
        writeVarint((tagOf(field) << 3) | 1);
        ByteBuffer putDouble = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value);
        OutputStream os = this.out;
        os.write(putDouble.array());
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, double value) throws IOException {
        encodeDouble(field, value, true);
        return this;
    }

    public void encodeInt(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return;
        }
        Protobuf protobufConfig = (Protobuf) ((Annotation) field.getProperty(Protobuf.class));
        if (protobufConfig == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        writeVarint(((ProtobufConfig) protobufConfig).tag << 3);
        // For example, tag 1 with value 1 writes 0x08 0x01.
        writeVarint(value);
    }

    public void encodeObject(FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
        if (value == null) {
            return;
        }
        // Writes the key with wire type 2, then the UTF-8 byte length, then the bytes. The length
        // counts bytes, not chars, so "é" gives length 2.
        if (value instanceof CharSequence) {
            CharSequence charSeq = (CharSequence) value;
            if (skipDefault && charSeq.length() == 0) {
                return;
            }
            writeVarint((tagOf(field) << 3) | 2);
            byte[] bytes = charSeq.toString().getBytes(UTF_8);
            writeVarint(bytes.length);
            this.out.write(bytes);
            return;
        }
        // Each element is written under the same field with skipDefault false, so zero numbers and
        // empty strings inside a list are kept. Null elements are still dropped.
        if (value instanceof Collection) {
            Iterator it = ((Collection) value).iterator();
            while (it.hasNext()) {
                encodeObject(field, it.next(), false);
            }
            return;
        }
        // Each entry becomes its own length-delimited message under this field, even when both key
        // and value are defaults.
        if (value instanceof Map) {
            Iterator it2 = ((Map) value).entrySet().iterator();
            while (it2.hasNext()) {
                encodeNested(KEY_VALUE_ENCODER, field, (Map.Entry) it2.next(), false);
            }
            return;
        }
        if (value instanceof Double) {
            encodeDouble(field, ((Double) value).doubleValue(), skipDefault);
            return;
        }
        // Floats use wire type 5, written as four little-endian bytes.
        if (value instanceof Float) {
            float fl = ((Float) value).floatValue();
            if (skipDefault && fl == 0.0f) {
                return;
            }
            writeVarint((tagOf(field) << 3) | 5);
            ByteBuffer putFloat = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(fl);
            OutputStream os = this.out;
            os.write(putFloat.array());
            return;
        }
        // Any other Number is widened with longValue and written as a varint, the same way
        // add(long) does.
        if (value instanceof Number) {
            long num = ((Number) value).longValue();
            if (skipDefault && num == 0) {
                return;
            }
            Protobuf protobufConfig = (Protobuf) ((Annotation) field.getProperty(Protobuf.class));
            if (protobufConfig == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }
            writeVarint(((ProtobufConfig) protobufConfig).tag << 3);
            writeVarint64(num);
            return;
        }
        if (value instanceof Boolean) {
            boolean bool = ((Boolean) value).booleanValue();
            encodeInt(field, bool ? 1 : 0, skipDefault);
            return;
        }
        if (value instanceof byte[]) {
            byte[] bytes2 = (byte[]) value;
            if (skipDefault && bytes2.length == 0) {
                return;
            }
            writeVarint((tagOf(field) << 3) | 2);
            writeVarint(bytes2.length);
            this.out.write(bytes2);
            return;
        }
        // Registered object encoders are looked up by exact class before value encoders are tried.
        Class objectEncoderClazz = value.getClass();
        ObjectEncoder objectEncoderToUse = (ObjectEncoder) this.objectEncoders.get(objectEncoderClazz);
        if (objectEncoderToUse != null) {
            encodeNested(objectEncoderToUse, field, value, skipDefault);
            return;
        }
        Class clazz = value.getClass();
        ValueEncoder valueEncoderForValue = (ValueEncoder) this.valueEncoders.get(clazz);
        // Resets the shared context before handing off, so the value encoder can write one value
        // under this field with the caller's skipDefault.
        if (valueEncoderForValue != null) {
            ValueEncoderContext valueEncoderContext = this.valueContext;
            valueEncoderContext.valueSet = false;
            valueEncoderContext.field = field;
            valueEncoderContext.skipDefault = skipDefault;
            valueEncoderForValue.encode(value, valueEncoderContext);
            return;
        }
        // ProtoEnum and Enum values always skip zero regardless of skipDefault, so ordinal 0 is
        // never written.
        if (value instanceof ProtoEnum) {
            int encoded = ((ProtoEnum) value).getNumber();
            encodeInt(field, encoded, true);
        } else if (value instanceof Enum) {
            int ord = ((Enum) value).ordinal();
            encodeInt(field, ord, true);
        } else {
            // Anything else goes to fallbackEncoder as a nested message; when that is
            // EncoderConstants.ENCODER, this throws.
            encodeNested(this.fallbackEncoder, field, value, skipDefault);
        }
    }

    public void encodeNested(ObjectEncoder encoder, FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
        // First pass: runs the encoder into a counting stream to learn the message length without
        // buffering the bytes.
        CountingOutputStream countingOutputStream = new CountingOutputStream();
        countingOutputStream.bytesWritten = 0;
        long length;
        try {
            OutputStream originalOut = this.out;
            this.out = countingOutputStream;
            try {
                encoder.encode(value, this);
            } finally {
                // Restores out even if the encoder throws, so later writes reach the real stream.
                this.out = originalOut;
            }
            length = countingOutputStream.bytesWritten;
        } catch (Throwable th) {
            try {
                countingOutputStream.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        countingOutputStream.close();
        // An encoder that writes nothing gives length 0. With skipDefault true no field is written
        // at all; inside lists and maps it becomes an empty message.
        if (skipDefault && length == 0) {
            return;
        }
        // Second pass: writes the key and the measured length, then runs the encoder again into
        // the real stream. The encoder must write the same bytes both times or the length prefix
        // will not match.
        writeVarint((tagOf(field) << 3) | 2);
        writeVarint64(length);
        encoder.encode(value, this);
    }

    public void writeVarint(int value) throws IOException {
        int rest = value;
        // Loops while bits above the low seven remain, writing 7 bits at a time with the
        // continuation bit 0x80 set. For example, 150 gives 0x96 0x01.
        while ((rest & (-128)) != 0) {
            this.out.write((rest & 127) | 128);
            rest >>>= 7;
        }
        this.out.write(rest & 127);
    }

    public void writeVarint64(long value) throws IOException {
        long rest = value;
        // Uses the same scheme over 64 bits; the int cast keeps only bits that the mask then trims
        // to seven.
        while ((rest & (-128)) != 0) {
            this.out.write((((int) rest) & 127) | 128);
            rest >>>= 7;
        }
        this.out.write(((int) rest) & 127);
    }

    // The interface's other members. A name alone carries no tag, so those writes throw as tagOf
    // does.
    @Override
    public ObjectEncoderContext add(String name, Object value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public ObjectEncoderContext add(String name, double value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public ObjectEncoderContext add(String name, int value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public ObjectEncoderContext add(String name, long value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public ObjectEncoderContext add(String name, boolean value) throws IOException {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, float value) throws IOException {
        // Boxes the float so it takes encodeObject's Float branch and is written as wire type 5.
        encodeObject(field, value, true);
        return this;
    }

    /**
     * Writes the value's fields into this message, with no key of their own.
     */
    @Override
    public ObjectEncoderContext inline(Object value) throws IOException {
        // Unregistered classes fall back to fallbackEncoder; a null value throws
        // NullPointerException at getClass.
        ObjectEncoder encoder = (ObjectEncoder) this.objectEncoders.get(value.getClass());
        if (encoder == null) {
            encoder = this.fallbackEncoder;
        }
        encoder.encode(value, this);
        return this;
    }

    // A nested message needs its length before its bytes, so it goes through encodeNested with a
    // registered encoder instead.
    @Override
    public ObjectEncoderContext nested(String name) {
        throw new EncodingException("nested() is not supported by protobuf encoding");
    }

    @Override
    public ObjectEncoderContext nested(FieldDescriptor field) {
        throw new EncodingException("nested() is not supported by protobuf encoding");
    }
}
