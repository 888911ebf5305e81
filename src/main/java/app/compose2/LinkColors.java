package app.compose2;

public final class LinkColors {
	/**
	 * Arguments are stored as textColor into primary, disabledTextColor into secondary,
	 * errorTextColor into tertiary, selectionContainerColor into disabled and errorContainerColor
	 * into errorColor.
	 */
	public LinkColors(long textColor, long disabledTextColor, long errorTextColor, long selectionContainerColor, long errorContainerColor) {
	this.primary = textColor;
	this.secondary = disabledTextColor;
	this.tertiary = errorTextColor;
	this.disabled = selectionContainerColor;
	this.errorColor = errorContainerColor;
}

public final long primary;
public final long secondary;
public final long tertiary;
public final long disabled;
public final long errorColor;

@Override public boolean equals(Object other) {
	if (this == (Object) other) return true;
	if (other == null || !(other instanceof LinkColors)) return false;
	var self = this;
	var that = (LinkColors) other;
	var textColorVal = (that.primary);
	if (!F0.u_2.c(self.primary, textColorVal)) return false;
	var disabledTextColorVal = (that.secondary);
	if (!F0.u_2.c(self.secondary, disabledTextColorVal)) return false;
	var errorTextColorVal = (that.tertiary);
	if (!F0.u_2.c(self.tertiary, errorTextColorVal)) return false;
	var selectionContainerColorVal = (that.disabled);
	if (!F0.u_2.c(self.disabled, selectionContainerColorVal)) return false;
	var errorContainerColorVal = (that.errorColor);
	return F0.u_2.c(self.errorColor, errorContainerColorVal);
}

@Override public int hashCode() {
	int raw = (F0.u_2.i);
	// This uses the same 31-multiplier chain as equals' field set, so instances that are equal
	// hash the same.
	var result = Long.hashCode(primary) * (31);
	result = s.k.e(result, 31, secondary);
	result = s.k.e(result, 31, tertiary);
	result = s.k.e(result, 31, disabled);
	return Long.hashCode(errorColor) + result;
}
}
