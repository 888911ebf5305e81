package app.style;

import app.graphics.ColorKt;
import app.graphics.ColorValue;

/**
 * Color values fixed once at class load. Each is a packed long made by ColorKt or taken from
 * ColorValue.
 */
public abstract class ColorPalette {
	public static final long error;
	public static final long onPrimary;
	public static final long primary;
	public static final long secondary;
	public static final long surface;
	public static final long surfaceVariant;
	public static final long tertiary;

	static {
		primary = ColorKt.fromRgb(0, 122, 255);
		onPrimary = ColorValue.defaultOnPrimary;
		ColorKt.fromArgb(2570861635L);
		secondary = ColorKt.fromArgb(1279016003L);
		ColorKt.fromArgb(758922307L);
		ColorKt.fromArgb(1534621824L);
		ColorKt.fromArgb(1366849664L);
		ColorKt.fromArgb(1031173760L);
		tertiary = ColorKt.fromArgb(762738304L);
		ColorKt.fromArgb(1279016003L);
		ColorKt.fromArgb(1228684355L);
		error = ColorKt.fromArgb(4291217096L);
		ColorKt.fromArgb(4278221567L);
		ColorKt.fromArgb(4294111991L);
		long surfaceColor = ColorValue.defaultSurface;
		ColorKt.fromArgb(4294111991L);
		surface = surfaceColor;
		ColorKt.fromArgb(4294111991L);
		// surfaceVariant copies surface, so both always hold ColorValue.defaultSurface.
		surfaceVariant = surface;
		ColorKt.fromRgb(10, 132, 255);
		ColorKt.fromArgb(2582375413L);
		ColorKt.fromArgb(1290529781L);
		ColorKt.fromArgb(686550005L);
		ColorKt.fromArgb(1534621824L);
		ColorKt.fromArgb(1366849664L);
		ColorKt.fromArgb(1031173760L);
		ColorKt.fromArgb(762738304L);
		ColorKt.fromArgb(1290529781L);
		ColorKt.fromArgb(2572440664L);
		ColorKt.fromArgb(4281874490L);
		ColorKt.fromArgb(4278813951L);
		ColorKt.fromArgb(4280032286L);
		ColorKt.fromArgb(4281084974L);
		ColorKt.fromArgb(4280032286L);
		ColorKt.fromArgb(4281084974L);
	}
}
