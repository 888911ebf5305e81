package ui

/**
 * A bar of a screen (toolbar, app bar) that lies under the status bar while it shows.
 */
interface SystemBarTarget {
    /** The color under the status bar while this bar shows. */
    val barColor: Int
}
