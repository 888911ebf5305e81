package viewmodels

/**
 * The icon of a contextual menu item (ContextualMenuItem.iconType). Nothing draws it yet, so its
 * entries are not known; a response that names one doesn't decode.
 */
enum class MenuItemIconType
