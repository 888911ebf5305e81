/*
 * Holds four values for a container style, each wrapped with k0.s_2.y when built;
 * ContainerStyles.createPrimary makes one for each new LinkColors.
 */
package app.feed.ui;

import app.compose2.LinkColors;
import k0.j0_2;
import s0.c_2;

public final class ColorsState {
    public final j0_2 colorsValue;
    public final j0_2 contentColorValue;
    public final j0_2 enabledValue;
    public final j0_2 visibleValue;

    public ColorsState(LinkColors linkColors) {
        c_2 content = FeedComposables.defaultContent;
        this.colorsValue = k0.s_2.y(linkColors);
        // Starts disabled and visible.
        this.enabledValue = k0.s_2.y(false);
        this.visibleValue = k0.s_2.y(true);
        // The content value is FeedComposables.defaultContent as it stands when the holder is
        // constructed.
        this.contentColorValue = k0.s_2.y(content);
    }
}
