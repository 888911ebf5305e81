package app.graphics;

/**
 * A Compose colour as the theme classes hold it, a packed long (Color.value), seen from Java:
 * equality and text as Color's own.
 */
public final class ColorValue {
    /** Compose's stability flag of a class whose fields are all colours. */
    public static final int STABLE = 0;

    /** Color.Black and Color.White: ColorPalette's text on the light surface, and that surface. */
    public static final long defaultOnPrimary = androidx.compose.ui.graphics.ColorKt.Color(0xFF000000L);
    public static final long defaultSurface = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFFL);

    private ColorValue() {
    }

    public static boolean areEqual(long first, long second) {
        return first == second;
    }

    /** As Color.toString: "Color(red, green, blue, alpha, colour space)" (Java can't call it on the long). */
    public static String format(long color) {
        if ((color & 0x3fL) != 0) {
            return "Color(0x" + Long.toHexString(color) + ")";
        }
        // An sRGB colour keeps its ARGB bytes in the high 32 bits.
        int argb = (int) (color >>> 32);
        return "Color(" + ((argb >> 16) & 0xff) / 255f + ", " + ((argb >> 8) & 0xff) / 255f + ", " + (argb & 0xff) / 255f + ", "
            + ((argb >>> 24) & 0xff) / 255f + ", sRGB IEC61966-2.1)";
    }
}
