package app.icons;

/**
 * The app's string helpers (written from their callers; the first commit doesn't hold the class):
 * join, which callers also name concat, makes one message of its parts, as a string template does.
 */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) builder.append(part);
        return builder.toString();
    }

    public static String concat(Object... parts) {
        return join(parts);
    }
}
