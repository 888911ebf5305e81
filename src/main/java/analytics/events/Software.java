/*
 * Immutable message of four required strings: name, type, subtype and version. The constructor
 * checks them in that order and throws IllegalArgumentException naming the first null field it
 * meets. equals, hashCode and toString all walk the fields in the same order. Unknown fields come
 * first for equality and hashing, and the hash is cached in memoizedHashCode after first use.
 */
package analytics.events;

import okio.ByteString;
import app.proto.Message;
import app.ui3.MinusIcon;

public final class Software extends Message {

    public static final FourTextPartAdapter ADAPTER = new FourTextPartAdapter(Software.class);

    public final String name;
    public final String type;
    public final String subtype;
    public final String version;

    public Software(String name, String type, String subtype, String version, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        if (name == null) throw new IllegalArgumentException("name == null");
        this.name = name;
        if (type == null) throw new IllegalArgumentException("type == null");
        this.type = type;
        if (subtype == null) throw new IllegalArgumentException("subtype == null");
        this.subtype = subtype;
        if (version == null) throw new IllegalArgumentException("version == null");
        this.version = version;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Software)) return false;
        Software o = (Software) other;
        // unknownFields is compared first, so two instances with identical strings but different
        // unknown bytes are unequal.
        return unknownFields().equals(o.unknownFields())
                && MinusIcon.equal(name, o.name)
                && MinusIcon.equal(type, o.type)
                && MinusIcon.equal(subtype, o.subtype)
                && MinusIcon.equal(version, o.version);
    }

    @Override
    public int hashCode() {
        int result = memoizedHashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (subtype != null ? subtype.hashCode() : 0);
            // With u as the unknown-fields hash, the result is u*37^4 + name*37^3 + type*37^2 +
            // subtype*37 + version, wrapping on int overflow.
            result = result * 37 + (version != null ? version.hashCode() : 0);
            memoizedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        if (name != null) s.append(", name=").append(MinusIcon.quote(name));
        if (type != null) s.append(", type=").append(MinusIcon.quote(type));
        if (subtype != null) s.append(", subtype=").append(MinusIcon.quote(subtype));
        if (version != null) s.append(", version=").append(MinusIcon.quote(version));
        // name is never null, so the builder always starts with ', name=', and those first two
        // characters become 'Software{'.
        return s.replace(0, 2, "Software{").append('}').toString();
    }

}
