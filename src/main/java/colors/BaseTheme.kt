package colors

/**
 * A theme of built-in colors: every property a subclass declares is one named color (a
 * [app.theme.RawColor]), which ThemeColors reads by reflection.
 */
abstract class BaseTheme
