package app.style;

/**
 * The colours of the app's own design system (the settings rows, sliders and text fields read them
 * through SwipeStyles' local): a dark flag and seven Compose colours, each a packed long
 * (Color.value) as the Java callers hold them. SwipeStyles.defaultBehavior is the light set of
 * ColorPalette.
 */
public final class SettingsItemData {
    public final boolean isDark;
    public final long accentColor;
    public final long textColor;
    public final long secondaryTextColor;
    public final long tertiaryColor;
    public final long separatorColor;
    public final long surfaceColor;
    public final long backgroundColor;

    public SettingsItemData(boolean isDark, long accentColor, long textColor, long secondaryTextColor, long tertiaryColor,
            long separatorColor, long surfaceColor, long backgroundColor) {
        this.isDark = isDark;
        this.accentColor = accentColor;
        this.textColor = textColor;
        this.secondaryTextColor = secondaryTextColor;
        this.tertiaryColor = tertiaryColor;
        this.separatorColor = separatorColor;
        this.surfaceColor = surfaceColor;
        this.backgroundColor = backgroundColor;
    }
}
