package app.compose2;

/**
 * Immutable set of ten colours. equals and hashCode use every field.
 */
public final class SliderColors {
	public SliderColors(long containerColor, long contentColor, long thumbColor, long activeTrackColor, long inactiveTrackColor, long activeTickColor, long inactiveTickColor, long disabledActiveTrackColor, long disabledInactiveTrackColor, long disabledThumbColor) {
	// Arguments do not always land in the field of the same name. The fourth goes to trackColor,
	// fifth to activeTickColor, sixth to inactiveTrackColor, seventh to disabledColor, eighth to
	// focusColor, ninth to pressedColor and tenth to errorColor.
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
	// Fields are compared one by one with F0.u_2.c, and the first mismatch returns false.
	if (!F0.u_2.c(self.containerColor, containerColorVal)) return false;
	var thumbColorVal = (that.thumbColor);
	if (!F0.u_2.c(self.thumbColor, thumbColorVal)) return false;
	var trackColorVal = (that.trackColor);
	if (!F0.u_2.c(self.trackColor, trackColorVal)) return false;
	var activeTickColorVal = (that.activeTickColor);
	if (!F0.u_2.c(self.activeTickColor, activeTickColorVal)) return false;
	var inactiveTrackColorVal = (that.inactiveTrackColor);
	if (!F0.u_2.c(self.inactiveTrackColor, inactiveTrackColorVal)) return false;
	var contentColorVal1 = (that.contentColor);
	if (!F0.u_2.c(self.contentColor, contentColorVal1)) return false;
	var disabledColorVal = (that.disabledColor);
	if (!F0.u_2.c(self.disabledColor, disabledColorVal)) return false;
	var focusColorVal = (that.focusColor);
	if (!F0.u_2.c(self.focusColor, focusColorVal)) return false;
	var pressedColorVal = (that.pressedColor);
	if (!F0.u_2.c(self.pressedColor, pressedColorVal)) return false;
	var errorColorVal = (that.errorColor);
	return F0.u_2.c(self.errorColor, errorColorVal);
}

@Override public int hashCode() {
	int raw = (F0.u_2.i);
	// result starts as hash(containerColor) * 31. Each s.k.e call folds in the next field with 31,
	// and errorColor is added last with no multiply.
	var result = Long.hashCode(containerColor) * (31);
	result = s.k.e(result, 31, thumbColor);
	result = s.k.e(result, 31, trackColor);
	result = s.k.e(result, 31, activeTickColor);
	result = s.k.e(result, 31, inactiveTrackColor);
	result = s.k.e(result, 31, contentColor);
	result = s.k.e(result, 31, disabledColor);
	result = s.k.e(result, 31, focusColor);
	result = s.k.e(result, 31, pressedColor);
	return Long.hashCode(errorColor) + result;
}
}
