/*
 * Fixed tab destinations, each built with kind 1 and a text label: Start, Search, Local,
 * Categories and Menu. The public constructor also accepts other kinds and values.
 */
package app.player.ui;

import app.navigation.TabDestination;

public final class MainTab extends TabDestination {
    public static final MainTab START = new MainTab(1, "Start");
    public static final MainTab SEARCH = new MainTab(1, "Search");
    public static final MainTab LOCAL = new MainTab(1, "Local");
    public static final MainTab CATEGORIES = new MainTab(1, "Categories");
    public static final MainTab MENU = new MainTab(1, "Menu");

    public MainTab(int kind, Object object) {
        super(kind, object);
    }

}
