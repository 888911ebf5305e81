/*
 * Holds four required strings, type, subType, manufacturer and platform, as an immutable message,
 * and construction fails on the first null argument. equals compares the unknown fields and then
 * each string in turn. hashCode folds the same values with a multiplier of 37 and caches the
 * result in cachedHashCode. toString joins the sanitized values.
 */
package analytics.events;

import okio.ByteString;
import app.ui3.MinusIcon;
import message.BaseMessage;

public final class Hardware extends BaseMessage {
    /**
     * Built once from the class object and passed to BaseMessage by every constructor call.
     */
    public static final FourTextAdapter ADAPTER;
    public final String manufacturer;
    public final String platform;
    public final String subType;
    public final String type;

    static {
        ADAPTER = new FourTextAdapter(Hardware.class);
    }

    /**
     * Arguments come in the order type, subType, manufacturer, platform, unlike the field
     * declarations. Swapping two string arguments still compiles, so callers must follow this
     * order.
     */
    public Hardware(final String type, final String subType, final String manufacturer, final String platform, final ByteString byteString) {
        super(Hardware.ADAPTER, byteString);
        if(type == null) {
            throw new IllegalArgumentException("type == null");
        }

        this.type = type;
        if(subType == null) {
            throw new IllegalArgumentException("subType == null");
        }

        this.subType = subType;
        if(manufacturer == null) {
            throw new IllegalArgumentException("manufacturer == null");
        }

        this.manufacturer = manufacturer;
        if(platform == null) {
            throw new IllegalArgumentException("platform == null");
        }

        this.platform = platform;
    }

    @Override
    public final boolean equals(final Object o) {
        if(o == this) {
            return true;
        }

        if(!(o instanceof Hardware)) {
            return false;
        }

        final Hardware hardware = (Hardware)o;
        // Equality needs identical unknown fields plus all four strings; the nested ifs stop at
        // the first mismatch.
        boolean equal = this.unknownFields().equals(hardware.unknownFields()) && MinusIcon.equals(this.type, hardware.type) ? true : false;
        if(equal) {
            equal = MinusIcon.equals(this.subType, hardware.subType) ? true : false;
            if(equal) {
                equal = MinusIcon.equals(this.manufacturer, hardware.manufacturer) ? true : false;
                if(equal) {
                    equal = MinusIcon.equals(this.platform, hardware.platform);
                }
            }
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        int result = this.cachedHashCode;
        // A stored zero is treated as not computed, so the calculation runs again whenever the
        // real hash is zero.
        if(result == 0) {
            // Fields are folded in constructor order: for hashes u, t, s, m and p the result is
            // (((u*37+t)*37+s)*37+m)*37+p, wrapping on overflow.
            result = (this.unknownFields().hashCode() * 37 + (this.type == null ? 0 : this.type.hashCode())) * 37 + (this.subType == null ? 0 : this.subType.hashCode());
            result = result * 37 + (this.manufacturer == null ? 0 : this.manufacturer.hashCode());
            result = result * 37 + (this.platform == null ? 0 : this.platform.hashCode());
            this.cachedHashCode = result;
        }

        return result;
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        // The constructor leaves no field null, so every entry is appended.
        if(this.type != null) {
            builder.append(", type=");
            builder.append(MinusIcon.sanitize(this.type));
        }

        if(this.subType != null) {
            builder.append(", subType=");
            builder.append(MinusIcon.sanitize(this.subType));
        }

        if(this.manufacturer != null) {
            builder.append(", manufacturer=");
            builder.append(MinusIcon.sanitize(this.manufacturer));
        }

        if(this.platform != null) {
            builder.append(", platform=");
            builder.append(MinusIcon.sanitize(this.platform));
        }

        // Replaces the first two characters, the ", " before "type=", with "Hardware{".
        builder.replace(0, 2, "Hardware{");
        builder.append('}');
        return builder.toString();
    }
}
