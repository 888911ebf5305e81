package app.ui.components

/**
 * Picks one option of a settings list by its position (written from its calls; no file of the
 * first commit holds it): a row of OptionListItemContent's text size list calls [select] with its
 * index when tapped, and MultiCaseLambda's option list hands it on to those rows.
 */
fun interface OptionSelection {
    fun select(index: Int)
}
