/*
 * Implements the Protobuf annotation as a plain object that holds a field tag, always with DEFAULT
 * int encoding. ProtobufEncoder reads the tag from it to build each field key.
 */
package app.protobuf;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

public final class ProtobufConfig implements Protobuf {
    public final int tag;

    public ProtobufConfig(int num) {
        this.tag = num;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public IntEncoding intEncoding() {
        return IntEncoding.DEFAULT;
    }

    @Override
    public Class annotationType() {
        return Protobuf.class;
    }

    /**
     * Any Protobuf with the same tag and DEFAULT encoding counts as equal, whatever its class.
     */
    @Override
    public boolean equals(Object o) {
        return this == o
                || ((o instanceof Protobuf)
                && ((Protobuf) o).tag() == tag
                && ((IntEncoding.DEFAULT.equals(((Protobuf) o).intEncoding()))));
    }

    @Override
    public int hashCode() {
        // Depends only on the tag, so two instances that are equal by equals get the same hash.
        return (tag ^ 0xde0d66) + (0x79ad669e ^ (IntEncoding.DEFAULT.hashCode()));
    }

    @Override
    public String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(" +
                "tag=" + tag + "intEncoding=" + IntEncoding.DEFAULT + ")";
    }
}
