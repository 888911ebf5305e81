/*
 * Immutable message for a device: a required user-agent string ua plus hardware, os and software
 * sub-messages, each of which may be null. The constructor checks only ua and stores the rest as
 * given. Equality compares unknown fields and then each field with MinusIcon.equal. Hashing folds
 * the same fields with a factor of 37 and caches the result in memoizedHashCode.
 */
package analytics.events;

import okio.ByteString;
import app.proto.Message;
import app.ui3.MinusIcon;

public final class Device extends Message {

    public static final EnvelopeAdapter ADAPTER = new EnvelopeAdapter(Device.class);

    public final String ua;
    public final Hardware hardware;
    public final OperatingSystem os;
    public final Software software;

    public Device(String ua, Hardware hardware, OperatingSystem os, Software software, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        if (ua == null) throw new IllegalArgumentException("ua == null");
        this.ua = ua;
        this.hardware = hardware;
        this.os = os;
        this.software = software;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Device)) return false;
        Device o = (Device) other;
        return unknownFields().equals(o.unknownFields())
                && MinusIcon.equal(ua, o.ua)
                && MinusIcon.equal(hardware, o.hardware)
                && MinusIcon.equal(os, o.os)
                && MinusIcon.equal(software, o.software);
    }

    @Override
    public int hashCode() {
        int result = memoizedHashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (ua != null ? ua.hashCode() : 0);
            // A null sub-message adds 0 at its position, so the hash stays defined when hardware,
            // os or software is absent.
            result = result * 37 + (hardware != null ? hardware.hashCode() : 0);
            result = result * 37 + (os != null ? os.hashCode() : 0);
            result = result * 37 + (software != null ? software.hashCode() : 0);
            memoizedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        if (ua != null) s.append(", ua=").append(MinusIcon.quote(ua));
        // A null sub-message is left out entirely rather than printed as null.
        if (hardware != null) s.append(", hardware=").append(hardware);
        if (os != null) s.append(", os=").append(os);
        if (software != null) s.append(", software=").append(software);
        return s.replace(0, 2, "Device{").append('}').toString();
    }

}
