/*
 * Immutable key/value pair with a required key, a required string value and a primitive numeric
 * value. The shorter constructor delegates with ByteString.EMPTY as the unknown fields. Equality,
 * hashing and toString follow the same field order, and the hash is cached in memoizedHashCode.
 */
package analytics.events;

import okio.ByteString;
import app.proto.Message;
import app.ui3.MinusIcon;

public final class EventValue2 extends Message {

    public static final MeasurementAdapter ADAPTER = new MeasurementAdapter(EventValue2.class);

    public final String key;
    public final String stringValue;
    public final double numericValue;

    /**
     * Delegates to the full constructor, so key and stringValue are checked in one place.
     */
    public EventValue2(String key, String stringValue, double numericValue) {
        this(key, stringValue, numericValue, ByteString.EMPTY);
    }

    public EventValue2(String key, String stringValue, double numericValue, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        if (key == null) throw new IllegalArgumentException("key == null");
        this.key = key;
        if (stringValue == null) throw new IllegalArgumentException("stringValue == null");
        this.stringValue = stringValue;
        this.numericValue = numericValue;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EventValue2)) return false;
        EventValue2 o = (EventValue2) other;
        // Unknown fields are compared first, so two pairs with the same key and values but
        // different unknown bytes are unequal.
        return unknownFields().equals(o.unknownFields())
                && MinusIcon.equal(key, o.key)
                && MinusIcon.equal(stringValue, o.stringValue)
                && MinusIcon.equal(numericValue, o.numericValue);
    }

    @Override
    public int hashCode() {
        int result = memoizedHashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (key != null ? key.hashCode() : 0);
            result = result * 37 + (stringValue != null ? stringValue.hashCode() : 0);
            // Double.hashCode hashes the bit pattern, so 0.0 and -0.0 give different hashes.
            result = result * 37 + Double.hashCode(numericValue);
            memoizedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        if (key != null) s.append(", key=").append(MinusIcon.quote(key));
        if (stringValue != null) s.append(", stringValue=").append(MinusIcon.quote(stringValue));
        // numericValue is a primitive and is always printed; 1.5 appears as numericValue=1.5.
        s.append(", numericValue=").append(numericValue);
        // The label reads 'EventValue', not the class name.
        return s.replace(0, 2, "EventValue{").append('}').toString();
    }

}
