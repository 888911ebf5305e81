/*
 * Immutable set of five packed colour longs with value equality. TextFieldDefaults.textFieldColors
 * builds it, and it is passed through DialogPanelLambda and ContentLambdaWrapper to
 * ButtonRowContent.
 */
package app.compose2;

public final class LinkColors {
	/**
	 * Parameters land in fields by position: textColor goes to primary, disabledTextColor to
	 * secondary, errorTextColor to tertiary, selectionContainerColor to disabled and
	 * errorContainerColor to errorColor.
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
	if (self.primary != textColorVal) return false;
	var disabledTextColorVal = (that.secondary);
	if (self.secondary != disabledTextColorVal) return false;
	var errorTextColorVal = (that.tertiary);
	if (self.tertiary != errorTextColorVal) return false;
	var selectionContainerColorVal = (that.disabled);
	if (self.disabled != selectionContainerColorVal) return false;
	var errorContainerColorVal = (that.errorColor);
	return self.errorColor == errorContainerColorVal;
}

/**
 * Folds the five fields in the order equals uses, with multiplier 31 in int arithmetic that wraps
 * on overflow, so equal objects hash equal.
 */
@Override public int hashCode() {
	var result = Long.hashCode(primary) * (31);
	result = (result + Long.hashCode(secondary)) * 31;
	result = (result + Long.hashCode(tertiary)) * 31;
	result = (result + Long.hashCode(disabled)) * 31;
	return Long.hashCode(errorColor) + result;
}
}
