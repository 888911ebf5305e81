/*
 * Stores a required name and version as an immutable message. equals requires matching unknown
 * fields, name and version. hashCode folds the same three values with 37 and caches the result in
 * cachedHashCode, and toString prints the sanitized pair.
 */
package analytics.events;

import okio.ByteString;
import app.ui3.MinusIcon;
import message.BaseMessage;

public final class OperatingSystem extends BaseMessage {
    /**
     * Shared adapter created from the class object when the class loads and handed to BaseMessage.
     */
    public static final PairTextAdapter ADAPTER;
    public final String name;
    public final String version;

    static {
        ADAPTER = new PairTextAdapter(OperatingSystem.class);
    }

    /**
     * name is checked before version, so when both are null the exception reports name.
     */
    public OperatingSystem(final String name, final String version, final ByteString byteString) {
        super(OperatingSystem.ADAPTER, byteString);
        if(name == null) {
            throw new IllegalArgumentException("name == null");
        }

        this.name = name;
        if(version == null) {
            throw new IllegalArgumentException("version == null");
        }

        this.version = version;
    }

    @Override
    public final boolean equals(final Object o) {
        if(o == this) {
            return true;
        }

        if(!(o instanceof OperatingSystem)) {
            return false;
        }

        final OperatingSystem operatingSystem = (OperatingSystem)o;
        // version is compared only after the unknown fields and name have matched.
        boolean equal = this.unknownFields().equals(operatingSystem.unknownFields()) && MinusIcon.equals(this.name, operatingSystem.name) ? true : false;
        if(equal) {
            equal = MinusIcon.equals(this.version, operatingSystem.version);
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        int result = this.cachedHashCode;
        if(result == 0) {
            // For unknown-field hash u, name hash n and version hash v the value is (u*37+n)*37+v,
            // wrapping on int overflow. A result of zero is not remembered and is recomputed on
            // the next call.
            result = (this.unknownFields().hashCode() * 37 + (this.name == null ? 0 : this.name.hashCode())) * 37 + (this.version == null ? 0 : this.version.hashCode());
            this.cachedHashCode = result;
        }

        return result;
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        if(this.name != null) {
            builder.append(", name=");
            builder.append(MinusIcon.sanitize(this.name));
        }

        if(this.version != null) {
            builder.append(", version=");
            builder.append(MinusIcon.sanitize(this.version));
        }

        // The first two characters, the ", " before "name=", become "OperatingSystem{".
        builder.replace(0, 2, "OperatingSystem{");
        builder.append('}');
        return builder.toString();
    }
}
