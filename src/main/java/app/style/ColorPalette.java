/*
 * Holds app-wide colors as packed long values, set once in the static initializer on first use of
 * the class. Primary is built from components, onPrimary and surface are copied from ColorValue
 * defaults, and the other kept fields come from packed literals. SwipeStyles reads these fields in
 * its own initializer, which loads this class first, so they are set before it uses them.
 */
package app.style;

import androidx.compose.ui.graphics.ColorKt;
import app.graphics.ColorValue;

public abstract class ColorPalette {
	public static final long error;
	public static final long onPrimary;
	public static final long primary;
	public static final long secondary;
	public static final long surface;
	public static final long surfaceVariant;
	public static final long tertiary;

	static {
		// Compose's Color(red, green, blue, alpha) takes components from 0 to 255, so an alpha of
		// 255 makes primary fully opaque.
		primary = ColorKt.Color(0, 122, 255, 255);
		onPrimary = ColorValue.defaultOnPrimary;
		ColorKt.Color(2570861635L);
		secondary = ColorKt.Color(1279016003L);
		ColorKt.Color(758922307L);
		ColorKt.Color(1534621824L);
		ColorKt.Color(1366849664L);
		ColorKt.Color(1031173760L);
		tertiary = ColorKt.Color(762738304L);
		ColorKt.Color(1279016003L);
		ColorKt.Color(1228684355L);
		error = ColorKt.Color(4291217096L);
		ColorKt.Color(4278221567L);
		ColorKt.Color(4294111991L);
		// The surface default is read into a local first and stored in surface a few steps later.
		long surfaceColor = ColorValue.defaultSurface;
		ColorKt.Color(4294111991L);
		surface = surfaceColor;
		ColorKt.Color(4294111991L);
		// surfaceVariant gets the same value as surface, so both come from
		// ColorValue.defaultSurface.
		surfaceVariant = surface;
		ColorKt.Color(10, 132, 255, 255);
		ColorKt.Color(2582375413L);
		ColorKt.Color(1290529781L);
		ColorKt.Color(686550005L);
		ColorKt.Color(1534621824L);
		ColorKt.Color(1366849664L);
		ColorKt.Color(1031173760L);
		ColorKt.Color(762738304L);
		ColorKt.Color(1290529781L);
		ColorKt.Color(2572440664L);
		ColorKt.Color(4281874490L);
		ColorKt.Color(4278813951L);
		ColorKt.Color(4280032286L);
		ColorKt.Color(4281084974L);
		ColorKt.Color(4280032286L);
		ColorKt.Color(4281084974L);
	}
}
