/*
 * Pairs an int index with a required name as an immutable message. equals compares unknown fields,
 * index and name, and hashCode caches a value built from the same three.
 */
package analytics.events;

import okio.ByteString;
import app.ui3.MinusIcon;
import message.BaseMessage;
import util.HashUtils;

public final class IndexedString extends BaseMessage {
    public static final IntTextAdapter ADAPTER;
    public final int index;
    public final String name;

    static {
        ADAPTER = new IntTextAdapter(IndexedString.class);
    }

    public IndexedString(final int index, final String name, final ByteString byteString) {
        super(IndexedString.ADAPTER, byteString);
        // The index is a primitive and accepts any int, including zero and negatives; only name is
        // checked for null.
        this.index = index;
        if(name == null) {
            throw new IllegalArgumentException("name == null");
        }

        this.name = name;
    }

    @Override
    public final boolean equals(final Object o) {
        if(o == this) {
            return true;
        }

        if(!(o instanceof IndexedString)) {
            return false;
        }

        final IndexedString indexedString = (IndexedString)o;
        boolean equal = this.unknownFields().equals(indexedString.unknownFields()) && MinusIcon.equals(this.index, indexedString.index) ? true : false;
        if(equal) {
            equal = MinusIcon.equals(this.name, indexedString.name);
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        int result = this.cachedHashCode;
        if(result == 0) {
            // HashUtils.combine receives the index, the unknown-field hash already multiplied by
            // 37, and 37. Its result is kept before the name is folded in.
            result = HashUtils.combine(this.index, this.unknownFields().hashCode() * 37, 37);
            // The name's hash is added without a further multiply by 37, unlike the folding in the
            // other message classes.
            result = result + (this.name == null ? 0 : this.name.hashCode());
            this.cachedHashCode = result;
        }

        return result;
    }

    @Override
    public final String toString() {
        final StringBuilder builder = HashUtils.builderOf(", index=");
        // The index is appended unconditionally, since an int cannot be null.
        builder.append(this.index);
        if(this.name != null) {
            builder.append(", name=");
            builder.append(MinusIcon.sanitize(this.name));
        }

        // Drops the first two characters built so far and puts the class label in their place; the
        // closing brace follows.
        builder.replace(0, 2, "IndexedString{");
        builder.append('}');
        return builder.toString();
    }
}
