/*
 * Immutable set of five packed colors for a context menu, used as a value. equals compares each
 * color through ColorValue.areEqual, hashCode folds all five into one int, and toString prints
 * each color with its field label.
 */
package app.ui;

import app.content.MessageFormat;

import graphics.ColorValue;

import hashing.HashUtils;

public final class ContextMenuColors {
    public final long backgroundColor;
    public final long disabledIconColor;
    public final long disabledTextColor;
    public final long iconColor;
    public final long textColor;

    /**
     * Parameter order is background, text, icon, disabled text, disabled icon, which differs from
     * the field declaration order; positional callers must follow the parameters.
     */
    public ContextMenuColors(long backgroundColor, long textColor, long iconColor, long disabledTextColor, long disabledIconColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.disabledTextColor = disabledTextColor;
        this.disabledIconColor = disabledIconColor;
    }

    @Override
    public boolean equals( final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ContextMenuColors)) {
            return false;
        }
        ContextMenuColors contextMenuColors = (ContextMenuColors) obj;
        // All five colors must match, and the comparison stops at the first mismatch.
        return ColorValue.areEqual(this.backgroundColor, contextMenuColors.backgroundColor) && ColorValue.areEqual(this.textColor, contextMenuColors.textColor) && ColorValue.areEqual(this.iconColor, contextMenuColors.iconColor) && ColorValue.areEqual(this.disabledTextColor, contextMenuColors.disabledTextColor) && ColorValue.areEqual(this.disabledIconColor, contextMenuColors.disabledIconColor);
    }

    @Override
    public int hashCode() {
        int stability = ColorValue.stability;
        // Starts from the background's hash times 31, folds in text, icon and disabled text
        // through HashUtils.combine, passing 31 each time, then adds the disabled icon's hash.
        return Long.hashCode(this.disabledIconColor) + HashUtils.combine(HashUtils.combine(HashUtils.combine(Long.hashCode(this.backgroundColor) * 31, 31, this.textColor), 31, this.iconColor), 31, this.disabledTextColor);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ContextMenuColors(backgroundColor=");
        // Each appendColor call takes one color and the label of the next field, so the last color
        // is written separately through ColorValue.describe and closed with ')'.
        MessageFormat.appendColor(this.backgroundColor, ", textColor=", sb);
        MessageFormat.appendColor(this.textColor, ", iconColor=", sb);
        MessageFormat.appendColor(this.iconColor, ", disabledTextColor=", sb);
        MessageFormat.appendColor(this.disabledTextColor, ", disabledIconColor=", sb);
        sb.append((Object) ColorValue.describe(this.disabledIconColor));
        sb.append(')');
        return sb.toString();
    }
}
