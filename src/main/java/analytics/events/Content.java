/*
 * Immutable message holding three required strings: id, type and revision. The constructor throws
 * IllegalArgumentException naming the missing field when any of them is null. Equality and hashing
 * take unknown fields first and then the three strings in order, and the hash is cached in
 * memoizedHashCode.
 */
package analytics.events;

import okio.ByteString;
import app.proto.Message;
import app.ui3.MinusIcon;

public final class Content extends Message {

    public static final NameTripleAdapter ADAPTER = new NameTripleAdapter(Content.class);

    public final String id;
    public final String type;
    public final String revision;

    public Content(String id, String type, String revision, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        if (id == null) throw new IllegalArgumentException("id == null");
        this.id = id;
        if (type == null) throw new IllegalArgumentException("type == null");
        this.type = type;
        if (revision == null) throw new IllegalArgumentException("revision == null");
        this.revision = revision;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Content)) return false;
        Content o = (Content) other;
        return unknownFields().equals(o.unknownFields())
                && MinusIcon.equal(id, o.id)
                && MinusIcon.equal(type, o.type)
                && MinusIcon.equal(revision, o.revision);
    }

    @Override
    public int hashCode() {
        int result = memoizedHashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field. With u as the unknown-fields
            // hash, the result is u*37^3 + id*37^2 + type*37 + revision, and int overflow wraps.
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (revision != null ? revision.hashCode() : 0);
            memoizedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        if (id != null) s.append(", id=").append(MinusIcon.quote(id));
        if (type != null) s.append(", type=").append(MinusIcon.quote(type));
        if (revision != null) s.append(", revision=").append(MinusIcon.quote(revision));
        // Since id is required, the builder is never empty here, and its leading ', ' is what gets
        // replaced by 'Content{'.
        return s.replace(0, 2, "Content{").append('}').toString();
    }

}
