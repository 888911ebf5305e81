/*
 * Stateless type with no fields, used through its one shared INSTANCE.
 */
package app.icons;

public final class IconStyleLight {

    public static final IconStyleLight INSTANCE = new IconStyleLight();

}
