/*
 * Lookup table from Lifecycle.Event ordinal to case label: ON_STOP gives 1, ON_START gives 2, and
 * every other event reads 0, the default.
 */
package app.imaging;

import androidx.lifecycle.Lifecycle;

// Maps lifecycle event ordinals to switch case labels.
public abstract class LifecycleSwitchMap {

	public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

	static {
		int[] mapping = new int[Lifecycle.Event.values().length];
		try {
			mapping[Lifecycle.Event.ON_STOP.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[Lifecycle.Event.ON_START.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
	}
}
