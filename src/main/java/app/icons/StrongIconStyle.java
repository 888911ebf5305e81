/*
 * Stateless type whose shared INSTANCE is passed to every StrongIcons entry.
 */
package app.icons;

public final class StrongIconStyle {

    public static final StrongIconStyle INSTANCE = new StrongIconStyle();

}
