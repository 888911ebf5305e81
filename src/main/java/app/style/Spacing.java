package app.style;

/**
 * Spacing steps in increasing order from 4 to 24 dp, each created once at class load (a Dp is a
 * float seen from Java).
 */
public abstract class Spacing {
	public static final float spaceXs = 4f;
	public static final float spaceS = 8f;
	public static final float spaceM = 12f;
	public static final float spaceL = 16f;
	public static final float spaceXl = 24f;
}
