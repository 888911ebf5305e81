/*
 * Immutable set of ten packed colour longs with value equality. SliderDefaults.defaultSliderColors
 * produces it, and DeferredRenderer passes it to SwitchDefaults.Switch. equals and hashCode visit
 * the fields in the same order, containerColor first and errorColor last, so two instances that
 * compare equal always share a hash.
 */
package app.compose2;

public final class SliderColors {
	/**
	 * Fields are filled by position, and several parameter names differ from the field they fill.
	 * activeTrackColor goes to trackColor, inactiveTrackColor to activeTickColor and
	 * activeTickColor to inactiveTrackColor. inactiveTickColor goes to disabledColor,
	 * disabledActiveTrackColor to focusColor, disabledInactiveTrackColor to pressedColor and
	 * disabledThumbColor to errorColor.
	 */
	public SliderColors(long containerColor, long contentColor, long thumbColor, long activeTrackColor, long inactiveTrackColor, long activeTickColor, long inactiveTickColor, long disabledActiveTrackColor, long disabledInactiveTrackColor, long disabledThumbColor) {
	this.containerColor = containerColor;
	this.contentColor = contentColor;
	this.thumbColor = thumbColor;
	this.trackColor = activeTrackColor;
	this.activeTickColor = inactiveTrackColor;
	this.inactiveTrackColor = activeTickColor;
	this.disabledColor = inactiveTickColor;
	this.focusColor = disabledActiveTrackColor;
	this.pressedColor = disabledInactiveTrackColor;
	this.errorColor = disabledThumbColor;
}

public final long containerColor;
public final long contentColor;
public final long thumbColor;
public final long trackColor;
public final long activeTickColor;
public final long inactiveTrackColor;
public final long disabledColor;
public final long focusColor;
public final long pressedColor;
public final long errorColor;

@Override public boolean equals(Object other) {
	if (this == (Object) other) return true;
	if (other == null || !(other instanceof SliderColors)) return false;
	var self = this;
	var that = (SliderColors) other;
	var containerColorVal = (that.containerColor);
	// Fields are compared one by one as packed longs, and the first mismatch returns false.
	if (self.containerColor != containerColorVal) return false;
	var thumbColorVal = (that.thumbColor);
	if (self.thumbColor != thumbColorVal) return false;
	var trackColorVal = (that.trackColor);
	if (self.trackColor != trackColorVal) return false;
	var activeTickColorVal = (that.activeTickColor);
	if (self.activeTickColor != activeTickColorVal) return false;
	var inactiveTrackColorVal = (that.inactiveTrackColor);
	if (self.inactiveTrackColor != inactiveTrackColorVal) return false;
	// contentColor is checked sixth, after inactiveTrackColor, not second as in the constructor,
	// and hashCode folds it in at the same position.
	var contentColorVal1 = (that.contentColor);
	if (self.contentColor != contentColorVal1) return false;
	var disabledColorVal = (that.disabledColor);
	if (self.disabledColor != disabledColorVal) return false;
	var focusColorVal = (that.focusColor);
	if (self.focusColor != focusColorVal) return false;
	var pressedColorVal = (that.pressedColor);
	if (self.pressedColor != pressedColorVal) return false;
	var errorColorVal = (that.errorColor);
	return self.errorColor == errorColorVal;
}

@Override public int hashCode() {
	// result starts as hash(containerColor) * 31. Each step folds in the next field with 31,
	// and errorColor is added last with no multiply.
	var result = Long.hashCode(containerColor) * (31);
	result = (result + Long.hashCode(thumbColor)) * 31;
	result = (result + Long.hashCode(trackColor)) * 31;
	result = (result + Long.hashCode(activeTickColor)) * 31;
	result = (result + Long.hashCode(inactiveTrackColor)) * 31;
	result = (result + Long.hashCode(contentColor)) * 31;
	result = (result + Long.hashCode(disabledColor)) * 31;
	result = (result + Long.hashCode(focusColor)) * 31;
	result = (result + Long.hashCode(pressedColor)) * 31;
	return Long.hashCode(errorColor) + result;
}
}
