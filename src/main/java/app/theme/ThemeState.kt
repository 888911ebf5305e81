package app.theme

/**
 * The theme state that the history list is drawn with (the second value that
 * app.player.ui.ComposeContentLambda's case 1 captures and hands to app.ui3.drawArticleList, which
 * hands it to its content). Not in the first commit, written from those calls: they read none of
 * its members, so it holds none; the list takes its colours from the colour map.
 */
class ThemeState
