package app.region;

/**
 * Value holder for an EXIF orientation. Equality compares the orientation fields by reference. The
 * hash and the text both come from the orientation.
 */
public final class ExifMetadata {
    public final ExifOrientation orientation;

    public ExifMetadata(ExifOrientation orientation) {
        this.orientation = orientation;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ExifMetadata)) {
            return false;
        }
        return this.orientation == ((ExifMetadata)object).orientation;
    }

    @Override
    public final int hashCode() {
        // orientation must be non-null here, or this throws NullPointerException. equals tolerates
        // null.
        return this.orientation.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ExifMetadata(orientation=");
        // Example: an instance prints as ExifMetadata(orientation=X), where X is the orientation's
        // own toString.
        stringBuilder.append(this.orientation);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
