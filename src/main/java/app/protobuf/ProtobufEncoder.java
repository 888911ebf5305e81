package app.protobuf;

import A.J_2;

import N8.b_2;
import N8.c_2;
import N8.d_2;
import N8.e_2;
import N8.f_2;

import P8.a_2;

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

/**
 * Writes protobuf wire format. Each field is a key varint (tag << 3 | wire type) followed by its
 * payload. Wire types used are 0 varint, 1 fixed 64-bit, 2 length-delimited and 5 fixed 32-bit.
 */
public final class ProtobufEncoder implements e_2 {
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final ValueEncoderContext valueContext;
    public OutputStream out;
    public final a_2 fallbackEncoder;
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final c_2 KEY;
    public static final c_2 VALUE;
    public static final a_2 KEY_VALUE_ENCODER;

    static {
        // Map entries are encoded as nested messages, with the key at tag 1 and the value at tag
        // 2.
        HashMap map = J_2.n(Protobuf.class, new ProtobufConfig(1));
        KEY = new c_2("key", J_2.o(map));
        HashMap map1 = J_2.n(Protobuf.class, new ProtobufConfig(2));
        VALUE = new c_2("value", J_2.o(map1));
        KEY_VALUE_ENCODER = new a_2(1);
    }

    public ProtobufEncoder(ByteArrayOutputStream os, HashMap objectEncoders, HashMap valueEncoders, a_2 fallbackEncoder) {
        this.valueContext = new ValueEncoderContext(this);
        this.out = os;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Throws b_2 when the field has no Protobuf config, since every write path needs a tag.
     */
    public static int tagOf(c_2 field) {
        Protobuf protobufConfig = (Protobuf) ((Annotation) field.b.get(Protobuf.class));
        if (protobufConfig == null) {
            throw new b_2("Field has no @Protobuf config");
        }
        return ((ProtobufConfig) protobufConfig).tag;
    }

    @Override
    public e_2 a(c_2 field, Object value) throws IOException {
        encodeObject(field, value, true);
        return this;
    }

    @Override
    public e_2 b(c_2 field, boolean value) throws IOException {
        encodeInt(field, value ? 1 : 0, true);
        return this;
    }

    @Override
    public e_2 c(c_2 field, int value) throws IOException {
        encodeInt(field, value, true);
        return this;
    }

    @Override
    public e_2 d(c_2 field, long value) throws IOException {
        // A zero long is always skipped here, with no skipDefault option.
        if (value == 0) {
            return this;
        }
        Protobuf protobufConfig = (Protobuf) ((Annotation) field.b.get(Protobuf.class));
        if (protobufConfig != null) {
            // Wire type 0. For tag 3 the key byte is 0x18.
            writeVarint(((ProtobufConfig) protobufConfig).tag << 3);
            writeVarint64(value);
            return this;
        }
        throw new b_2("Field has no @Protobuf config");
    }

    public void encodeDouble(c_2 field, double value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0.0d) {
            return;
        }
        writeVarint((tagOf(field) << 3) | 1);
        // Fixed 8 bytes in little-endian order, as the wire format requires.
        ByteBuffer putDouble = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value);
        OutputStream os = this.out;
        os.write(putDouble.array());
    }

    @Override
    public e_2 f(c_2 field, double value) throws IOException {
        encodeDouble(field, value, true);
        return this;
    }

    public void encodeInt(c_2 field, int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return;
        }
        Protobuf protobufConfig = (Protobuf) ((Annotation) field.b.get(Protobuf.class));
        if (protobufConfig == null) {
            throw new b_2("Field has no @Protobuf config");
        }
        writeVarint(((ProtobufConfig) protobufConfig).tag << 3);
        writeVarint(value);
    }

    public void encodeObject(c_2 field, Object value, boolean skipDefault) throws IOException {
        if (value == null) {
            return;
        }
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
        // Elements are written with skipDefault false, so zero or empty elements keep their place
        // in a repeated field. Null elements are still dropped.
        if (value instanceof Collection) {
            Iterator it = ((Collection) value).iterator();
            while (it.hasNext()) {
                encodeObject(field, it.next(), false);
            }
            return;
        }
        // Each entry becomes its own length-delimited key/value message under the same tag.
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
        if (value instanceof Number) {
            long num = ((Number) value).longValue();
            if (skipDefault && num == 0) {
                return;
            }
            Protobuf protobufConfig = (Protobuf) ((Annotation) field.b.get(Protobuf.class));
            if (protobufConfig == null) {
                throw new b_2("Field has no @Protobuf config");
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
        // Lookup is by exact class, so a subclass does not match a registered encoder.
        Class objectEncoderClazz = value.getClass();
        d_2 objectEncoderToUse = (d_2) this.objectEncoders.get(objectEncoderClazz);
        if (objectEncoderToUse != null) {
            encodeNested(objectEncoderToUse, field, value, skipDefault);
            return;
        }
        Class clazz = value.getClass();
        f_2 valueEncoderForValue = (f_2) this.valueEncoders.get(clazz);
        if (valueEncoderForValue != null) {
            ValueEncoderContext valueEncoderContext = this.valueContext;
            // Reset for each value so the context accepts exactly one value for this field.
            valueEncoderContext.valueSet = false;
            valueEncoderContext.field = field;
            valueEncoderContext.skipDefault = skipDefault;
            valueEncoderForValue.a(value, valueEncoderContext);
            return;
        }
        // IntEncodable and Enum values always skip zero regardless of skipDefault, so ordinal 0 is
        // never written.
        if (value instanceof IntEncodable) {
            int encoded = ((IntEncodable) value).intValue();
            encodeInt(field, encoded, true);
        } else if (value instanceof Enum) {
            int ord = ((Enum) value).ordinal();
            encodeInt(field, ord, true);
        } else {
            encodeNested(this.fallbackEncoder, field, value, skipDefault);
        }
    }

    /**
     * Runs the encoder twice: first into a counting stream to learn the length prefix, then into
     * the real stream. The encoder must produce the same bytes both times.
     */
    public void encodeNested(d_2 encoder, c_2 field, Object value, boolean skipDefault) throws IOException {
        CountingOutputStream countingOutputStream = new CountingOutputStream();
        countingOutputStream.bytesWritten = 0;
        long length;
        try {
            OutputStream originalOut = this.out;
            this.out = countingOutputStream;
            try {
                encoder.a(value, this);
            } finally {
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
        // When defaults are skipped, an empty nested message is dropped entirely, key included.
        if (skipDefault && length == 0) {
            return;
        }
        writeVarint((tagOf(field) << 3) | 2);
        writeVarint64(length);
        encoder.a(value, this);
    }

    /**
     * Uses an unsigned shift. 300 becomes 0xAC 0x02, and a negative int always takes 5 bytes.
     */
    public void writeVarint(int value) throws IOException {
        int rest = value;
        while ((rest & (-128)) != 0) {
            this.out.write((rest & 127) | 128);
            rest >>>= 7;
        }
        this.out.write(rest & 127);
    }

    /**
     * A negative long always takes 10 bytes.
     */
    public void writeVarint64(long value) throws IOException {
        long rest = value;
        while ((rest & (-128)) != 0) {
            this.out.write((((int) rest) & 127) | 128);
            rest >>>= 7;
        }
        this.out.write(((int) rest) & 127);
    }
}
