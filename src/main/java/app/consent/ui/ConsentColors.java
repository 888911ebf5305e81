/*
 * Holds seventeen packed long color values for the consent dialog and gives them value semantics.
 * Every field is set once in the constructor and never changes afterwards. equals and toString
 * both go through ColorValue for each field, while hashCode mixes the raw long bits; all three
 * walk the fields in declaration order.
 */
package app.consent.ui;

import app.content.StringConcat;
import app.graphics.ColorValue;
import app.strings.StringBuilders;
import app.util.HashUtils;

/**
 * Color tokens for the consent dialog UI.
 */
public final class ConsentColors {
    /**
     * Each field is a long holding a color in the form ColorValue works with; nothing checks the
     * value, so any long is stored as given.
     */
    public final long primary;
    public final long background;
    public final long headingAccent;
    public final long onBackground;
    public final long onSurface;
    public final long buttonBackground;
    public final long buttonBackgroundFocused;
    public final long buttonContent;
    public final long surface;
    public final long surfaceVariant;
    public final long divider;
    public final long switchCheckedTrack;
    public final long switchUncheckedTrack;
    public final long overlayLight;
    public final long overlayMedium;
    public final long overlayDark;
    public final long logoTint;

    /**
     * Arguments are positional and follow the field order, so swapping two neighbouring longs
     * still compiles but swaps the colors; keep callers and this list in step when adding a token.
     */
    public ConsentColors(long primary, long background, long headingAccent, long onBackground, long onSurface, long buttonBackground, long buttonBackgroundFocused, long buttonContent, long surface, long surfaceVariant, long divider, long switchCheckedTrack, long switchUncheckedTrack, long overlayLight, long overlayMedium, long overlayDark, long logoTint) {
        this.primary = primary;
        this.background = background;
        this.headingAccent = headingAccent;
        this.onBackground = onBackground;
        this.onSurface = onSurface;
        this.buttonBackground = buttonBackground;
        this.buttonBackgroundFocused = buttonBackgroundFocused;
        this.buttonContent = buttonContent;
        this.surface = surface;
        this.surfaceVariant = surfaceVariant;
        this.divider = divider;
        this.switchCheckedTrack = switchCheckedTrack;
        this.switchUncheckedTrack = switchUncheckedTrack;
        this.overlayLight = overlayLight;
        this.overlayMedium = overlayMedium;
        this.overlayDark = overlayDark;
        this.logoTint = logoTint;
    }

    @Override // java.lang.Object
    public boolean equals(java.lang.Object obj) {
        // The same reference short-circuits, and instanceof also rejects null, so equals(null) is
        // false without a separate check.
        if (this == obj) return true;
        if (!(obj instanceof ConsentColors)) return false;
        ConsentColors other = (ConsentColors) obj;
        // Compares all seventeen tokens with ColorValue.areEqual rather than ==, stopping at the
        // first mismatch; a new field must be added here, in hashCode and in toString.
        return ColorValue.areEqual(this.primary, other.primary) && ColorValue.areEqual(this.background, other.background) && ColorValue.areEqual(this.headingAccent, other.headingAccent) && ColorValue.areEqual(this.onBackground, other.onBackground) && ColorValue.areEqual(this.onSurface, other.onSurface) && ColorValue.areEqual(this.buttonBackground, other.buttonBackground) && ColorValue.areEqual(this.buttonBackgroundFocused, other.buttonBackgroundFocused) && ColorValue.areEqual(this.buttonContent, other.buttonContent) && ColorValue.areEqual(this.surface, other.surface) && ColorValue.areEqual(this.surfaceVariant, other.surfaceVariant) && ColorValue.areEqual(this.divider, other.divider) && ColorValue.areEqual(this.switchCheckedTrack, other.switchCheckedTrack) && ColorValue.areEqual(this.switchUncheckedTrack, other.switchUncheckedTrack) && ColorValue.areEqual(this.overlayLight, other.overlayLight) && ColorValue.areEqual(this.overlayMedium, other.overlayMedium) && ColorValue.areEqual(this.overlayDark, other.overlayDark) && ColorValue.areEqual(this.logoTint, other.logoTint);
    }

    @Override // java.lang.Object
    public int hashCode() {
        int stable = ColorValue.STABLE;
        // Seeds the hash with primary's Long.hashCode times 31, then folds the next fifteen
        // fields, background through overlayDark, in through HashUtils.combine with the same
        // factor 31.
        int hash = Long.hashCode(this.primary) * 31;
        // logoTint is added outside the combine chain as the final step, unscaled.
        return Long.hashCode(this.logoTint) + HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(hash, 31, this.background), 31, this.headingAccent), 31, this.onBackground), 31, this.onSurface), 31, this.buttonBackground), 31, this.buttonBackgroundFocused), 31, this.buttonContent), 31, this.surface), 31, this.surfaceVariant), 31, this.divider), 31, this.switchCheckedTrack), 31, this.switchUncheckedTrack), 31, this.overlayLight), 31, this.overlayMedium), 31, this.overlayDark);
    }

    @Override // java.lang.Object
    public java.lang.String toString() {
        // Output reads like ConsentColors(primary=…, background=…, …, logoTint=…), with each value
        // rendered by ColorValue.format; StringConcat.begin seeds the builder with the first five
        // pieces.
        StringBuilder builder = StringConcat.begin("ConsentColors(primary=", ColorValue.format(this.primary), ", background=", ColorValue.format(this.background), ", headingAccent=");
        builder.append(ColorValue.format(this.headingAccent));
        builder.append(", onBackground=");
        builder.append(ColorValue.format(this.onBackground));
        builder.append(", onSurface=");
        builder.append(ColorValue.format(this.onSurface));
        builder.append(", buttonBackground=");
        builder.append(ColorValue.format(this.buttonBackground));
        builder.append(", buttonBackgroundFocused=");
        builder.append(ColorValue.format(this.buttonBackgroundFocused));
        builder.append(", buttonContent=");
        builder.append(ColorValue.format(this.buttonContent));
        builder.append(", surface=");
        builder.append(ColorValue.format(this.surface));
        builder.append(", surfaceVariant=");
        builder.append(ColorValue.format(this.surfaceVariant));
        builder.append(", divider=");
        builder.append(ColorValue.format(this.divider));
        builder.append(", switchCheckedTrack=");
        builder.append(ColorValue.format(this.switchCheckedTrack));
        builder.append(", switchUncheckedTrack=");
        builder.append(ColorValue.format(this.switchUncheckedTrack));
        builder.append(", overlayLight=");
        builder.append(ColorValue.format(this.overlayLight));
        builder.append(", overlayMedium=");
        builder.append(ColorValue.format(this.overlayMedium));
        builder.append(", overlayDark=");
        builder.append(ColorValue.format(this.overlayDark));
        builder.append(", logoTint=");
        // StringBuilders.finish receives the last formatted value and the closing parenthesis and
        // produces the returned string.
        return StringBuilders.finish(builder, ColorValue.format(this.logoTint), ")");
    }
}
