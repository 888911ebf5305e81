package app.style;

import app.dimen.SpacingValue;
import app.dimen.SpacingValues;

/**
 * Spacing steps in increasing order from 4 to 24, each created once at class load.
 */
public abstract class Spacing {
	public static final SpacingValue spaceXs = SpacingValues.of(4);
	public static final SpacingValue spaceS = SpacingValues.of(8);
	public static final SpacingValue spaceM = SpacingValues.of(12);
	public static final SpacingValue spaceL = SpacingValues.of(16);
	public static final SpacingValue spaceXl = SpacingValues.of(24);
}
