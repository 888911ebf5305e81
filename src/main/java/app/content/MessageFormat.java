package app.content;

/**
 * The app's toString helpers for builders already holding a class name and its first field's
 * name (written from their callers; the first commit doesn't hold the class).
 */
public final class MessageFormat {
    private MessageFormat() {
    }

    /**
     * Appends the value and the closing text and returns the whole message: a builder holding
     * "BitmapSampleSize(size=" with 4 and ")" gives "BitmapSampleSize(size=4)".
     */
    public static String appendAndBuild(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
