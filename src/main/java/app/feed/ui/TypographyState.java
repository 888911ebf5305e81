package app.feed.ui;

import ui.layout.c2_2;
import k0.j0_2;

public final class TypographyState {
    public final j0_2 typographyValue;

    /**
     * This holds the c2_2 that TextStyles.createSecondary builds and caches on the color scheme.
     */
    public TypographyState(c2_2 colors) {
        this.typographyValue = k0.s_2.y(colors);
    }
}
