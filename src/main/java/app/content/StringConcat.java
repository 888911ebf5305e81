package app.content;

/** The start of a data class's toString, as the theme classes written in Java take it. */
public final class StringConcat {
    private StringConcat() {
    }

    public static StringBuilder begin(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }
}
