package app.util;

/** The steps of a data class's hashCode, as the theme classes written in Java take them. */
public final class HashUtils {
    private HashUtils() {
    }

    /** Folds [value] into [hash], then multiplies by [factor] for the next field. */
    public static int combine(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }
}
