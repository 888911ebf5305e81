package app.navigation

/**
 * A top-level tab of the main screen's bottom navigation. [tag] names it: the tag of the tab's
 * fragment, and, lowercased, its screen name in the statistics. [kind] is 1 for every tab.
 */
open class TabDestination(val kind: Int, val tag: Any)
