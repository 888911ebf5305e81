/*
 * Holds one shared ImageDecoder, built when the class is first loaded.
 */
package app.image;

public final class ImageDefaults {
    public static final ImageDecoder defaultOptions = new ImageDecoder();
}
