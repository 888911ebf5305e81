/*
 * Base for the style classes: every instance wraps FeedComposables.defaultPrimary and
 * defaultSecondary with k0.s_2.y, and subclasses build their two style objects from a composer.
 */
package app.feed.ui;

import k0.j0_2;
import k0.m_2;

public abstract class ComponentStyle {
    public final j0_2 primaryState = k0.s_2.y(FeedComposables.defaultPrimary);
    public final j0_2 secondaryState = k0.s_2.y(FeedComposables.defaultSecondary);

    public abstract Object createPrimary(m_2 composer);

    public abstract Object createSecondary(m_2 composer);
}
