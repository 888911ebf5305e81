package util;

/**
 * Small steps of the analytics messages' hashCode and toString.
 */
public final class HashUtils {
    private HashUtils() {}

    /** One step of a field-by-field hash: the field's hash added to the hash so far, times the factor. */
    public static int combine(int value, int hashSoFar, int factor) {
        return (hashSoFar + value) * factor;
    }

    /** A builder that starts with the text of the first field. */
    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }
}
