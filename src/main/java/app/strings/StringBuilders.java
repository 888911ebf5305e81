package app.strings;

/** The end of a data class's toString, as the theme classes written in Java take it. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static String finish(StringBuilder builder, String last, String end) {
        return builder.append(last).append(end).toString();
    }
}
