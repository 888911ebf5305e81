/*
 * Lookup table indexed by ContentKind ordinal: ordinal 2 maps to label 1 and ordinal 1 to label 2;
 * other ordinals read 0, and a NoSuchFieldError skips only its own slot.
 */
package app.imaging;

import model.ContentKind;
import model.ContentKindCompanion;

// Maps ContentKind ordinals to switch case labels.
public abstract class StatusSwitchMap {

	public static final int[] $SwitchMap$model$ContentKind;

	static {
		int[] mapping = new int[ContentKind.values().length];
		try {
			ContentKindCompanion companion = ContentKind.Companion;
			mapping[2] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			ContentKindCompanion companion = ContentKind.Companion;
			mapping[1] = 2;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$model$ContentKind = mapping;
	}
}
